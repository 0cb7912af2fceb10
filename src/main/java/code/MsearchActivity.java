/*
 * Reuses MsmsActivity's query with a where() that picks every row that is not deleted. The
 * matching is then done in Java through shows(), because the text to match may come from
 * array_subset rather than from the database.
 */
package code;

import android.os.Bundle;
import android.view.View;

import com.dolphingroup.englishtalkingtextlearn.R;

/**
 * Every text, seeded or own, that is not deleted and contains the query, ignoring case. An empty
 * query lists nothing.
 */
public class MsearchActivity extends MsmsActivity {
    /**
     * Starts empty, so the load that runs in super.onCreate lists nothing until a search is made.
     */
    private String query = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        showInput(R.string.drawermenu1, new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The query is lower-cased once here, so shows() only lowers each text. trim makes
                // a blank entry count as empty.
                query = input.getText().toString().trim().toLowerCase();
                if (query.isEmpty())
                    new ToastHelper().show(MsearchActivity.this, getString(R.string.empty_text));
                // This runs even for an empty query, which clears the earlier results.
                load();
            }
        });
    }

    @Override
    String where() {
        return "deleted = 0";
    }

    @Override
    String[] whereArgs() {
        return null;
    }

    @Override
    boolean shows(String text) {
        return !query.isEmpty() && text.toLowerCase().contains(query);
    }
}
