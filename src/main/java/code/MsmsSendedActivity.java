package code;

/**
 * Texts that were sent, deleted ones left out.
 */
public class MsmsSendedActivity extends MsmsActivity {
    @Override
    String where() {
        return "sended = 1 AND deleted = 0";
    }

    @Override
    String[] whereArgs() {
        return null;
    }
}
