package code;

/**
 * Texts that were shared, deleted ones left out.
 */
public class MsmsSharedActivity extends MsmsActivity {
    @Override
    String where() {
        return "shared = 1 AND deleted = 0";
    }

    @Override
    String[] whereArgs() {
        return null;
    }
}
