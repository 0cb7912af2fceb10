package code;

/**
 * One row that ItemAdapter shows: a category, a text or a choice, tagged by its key.
 */
public class SmsItem {
    public String key;
    public int id;
    public int interest;
    public String name;
    public int img;
    public ItemType type;

    public SmsItem(String key, int id, int interest, String name, int img, ItemType type) {
        this.key = key;
        this.id = id;
        this.interest = interest;
        this.name = name;
        this.img = img;
        this.type = type;
    }
}
