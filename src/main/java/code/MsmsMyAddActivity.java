/*
 * Adds an input bar to the category screen. Each non-empty entry becomes a new mysms row, and the
 * list is then reloaded from the database.
 */
package code;

import android.os.Bundle;
import android.view.View;

import com.dolphingroup.englishtalkingtextlearn.R;

/**
 * The user's own texts: mysms rows with cat_id 3000 that keep their words in body.
 */
public class MsmsMyAddActivity extends MsmsActivity {
    /**
     * Category id for own texts. The inherited where() matches it through whereArgs.
     */
    static final int OWN_TEXTS = 3000;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        showInput(R.string.add, new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                String body = input.getText().toString().trim();
                if (body.isEmpty()) {
                    new ToastHelper().show(MsmsMyAddActivity.this, getString(R.string.empty_text));
                    return;
                }
                // _id is left out, so SQLite assigns the next rowid. All flags start at 0, and
                // because body is set, load never looks this row up in array_subset.
                DbHelper.getDatabase().execSQL("INSERT INTO mysms (cat_id, liked, deleted, sended, shared, ready, body)"
                        + " VALUES (?, 0, 0, 0, 0, 0, ?)", new Object[]{OWN_TEXTS, body});
                // The field is emptied only after a successful insert, ready for the next text.
                input.setText("");
                load();
            }
        });
    }

    @Override
    String[] whereArgs() {
        return new String[]{"" + OWN_TEXTS};
    }
}
