/*
 * Keeps one SQLiteOpenHelper for the whole process and replaces it only when initialize gets a
 * different context. initialize must run before getDatabase. onCreate builds both tables the first
 * time the file is opened, and later opens at version 1 leave them unchanged.
 */
package code;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

/**
 * The app's one database. category rows take their names, and mysms rows without a body their
 * texts, from array_category and array_subset by _id.
 */
public class DbHelper extends SQLiteOpenHelper {
    private static DbHelper instance;
    private final Context context;

    private DbHelper(Context context) {
        super(context, "texts.db", null, 1);
        this.context = context;
    }

    public static synchronized void initialize(Context context) {
        // Contexts are compared by reference. MsmsActivity passes the application context, so
        // every later screen keeps this helper.
        if (instance != null && instance.context == context)
            return;
        // The old helper is closed before it is replaced, so its open database is released.
        if (instance != null)
            instance.close();
        instance = new DbHelper(context);
    }

    public static SQLiteDatabase getDatabase() {
        // SQLiteOpenHelper opens the writable database once and hands back that same one until the
        // helper is closed.
        return instance.getWritableDatabase();
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        db.execSQL("CREATE TABLE category (_id INTEGER PRIMARY KEY, interest INTEGER, img INTEGER)");
        // liked and deleted are flipped with 1 - x by MsmsActivity, so they stay 0 or 1. sended
        // and shared are only ever set to 1.
        db.execSQL("CREATE TABLE mysms (_id INTEGER PRIMARY KEY, cat_id INTEGER, liked INTEGER, deleted INTEGER,"
                + " sended INTEGER, shared INTEGER, ready INTEGER, body TEXT)");
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
    }
}
