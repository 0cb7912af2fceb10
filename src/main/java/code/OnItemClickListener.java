package code;

/**
 * Receives taps on the rows of an ItemAdapter.
 */
public interface OnItemClickListener {
    void onItemClick(int id, int img, int interest, String name);
}
