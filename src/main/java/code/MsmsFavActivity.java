package code;

/**
 * Texts whose liked flag is set, deleted ones left out.
 */
public class MsmsFavActivity extends MsmsActivity {
    @Override
    String where() {
        return "liked = 1 AND deleted = 0";
    }

    @Override
    String[] whereArgs() {
        return null;
    }
}
