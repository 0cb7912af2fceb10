package code;

/**
 * One row of the category table, with its name from array_category.
 */
public class CategoryRow {
    public int id;
    public int interest;
    public String name;
    public int img;

    public CategoryRow(int id, int interest, String name, int img) {
        this.id = id;
        this.interest = interest;
        this.name = name;
        this.img = img;
    }
}
