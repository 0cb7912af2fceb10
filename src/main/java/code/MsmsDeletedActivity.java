package code;

/**
 * Deleted texts; deleting one here again brings it back.
 */
public class MsmsDeletedActivity extends MsmsActivity {
    @Override
    String where() {
        return "deleted = 1";
    }

    @Override
    String[] whereArgs() {
        return null;
    }
}
