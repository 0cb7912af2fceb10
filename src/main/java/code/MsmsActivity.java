package code;

import android.content.ActivityNotFoundException;
import android.content.DialogInterface;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.dolphingroup.englishtalkingtextlearn.R;

import java.util.ArrayList;

/**
 * Lists the texts of the category given by the "id" extra, deleted ones left out. Subclasses list
 * other texts by giving their own where() and whereArgs(). A row's text is its body, or else the
 * array_subset entry at its _id. Tapping a text offers its actions, each kept in a mysms flag.
 */
public class MsmsActivity extends AppCompatActivity implements OnItemClickListener {
    ItemAdapter adapter;
    String[] texts;
    EditText input;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_msms);
        setTitle(getIntent().getStringExtra("title"));
        DbHelper.initialize(getApplicationContext());
        texts = getResources().getStringArray(R.array.array_subset);
        RecyclerView recyclerView = findViewById(R.id.rvItems);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        adapter = new ItemAdapter(this, this);
        recyclerView.setAdapter(adapter);
        load();
    }

    /** The condition on mysms that picks this screen's texts; its parameters are whereArgs(). */
    String where() {
        return "cat_id = ? AND deleted = 0";
    }

    String[] whereArgs() {
        return new String[]{"" + getIntent().getIntExtra("id", 0)};
    }

    /** Whether a text that where() picked is listed. */
    boolean shows(String text) {
        return true;
    }

    void load() {
        ArrayList<SmsItem> items = new ArrayList<>();
        Cursor cursor = DbHelper.getDatabase().rawQuery("SELECT _id, body FROM mysms WHERE " + where() + " ORDER BY _id", whereArgs());
        while (cursor.moveToNext()) {
            String text = cursor.isNull(1) ? texts[cursor.getInt(0)] : cursor.getString(1);
            if (shows(text))
                items.add(new SmsItem(cursor.getInt(0) + "", cursor.getInt(0), 0, text, 0, ItemType.ITEM));
        }
        cursor.close();
        adapter.setItems(items);
    }

    /** Shows the input field and its button above the list. */
    void showInput(int buttonText, View.OnClickListener onClick) {
        findViewById(R.id.inputBar).setVisibility(View.VISIBLE);
        Button button = findViewById(R.id.btnInput);
        button.setText(buttonText);
        button.setOnClickListener(onClick);
        input = findViewById(R.id.etInput);
    }

    /** Offers favourite, share, send and delete for the text, then lists the texts again. */
    @Override
    public void onItemClick(final int id, int img, int interest, final String text) {
        new AlertDialog.Builder(this)
                .setTitle(R.string.text_actions)
                .setItems(R.array.text_actions, new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {
                        if (which == 0) {
                            update("liked = 1 - liked", id);
                        } else if (which == 3) {
                            update("deleted = 1 - deleted", id);
                        } else {
                            Intent intent = which == 1
                                    ? Intent.createChooser(new Intent(Intent.ACTION_SEND).setType("text/plain")
                                            .putExtra(Intent.EXTRA_TEXT, text), null)
                                    : new Intent(Intent.ACTION_SENDTO, Uri.parse("smsto:")).putExtra("sms_body", text);
                            try {
                                startActivity(intent);
                                update(which == 1 ? "shared = 1" : "sended = 1", id);
                            } catch (ActivityNotFoundException er) {
                                new ToastHelper().show(MsmsActivity.this, getString(R.string.no_app));
                            }
                        }
                        load();
                    }
                }).show();
    }

    private void update(String set, int id) {
        DbHelper.getDatabase().execSQL("UPDATE mysms SET " + set + " WHERE _id = ?", new Object[]{id});
    }
}
