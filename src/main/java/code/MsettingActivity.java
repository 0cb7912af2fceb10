/*
 * Builds one SmsItem per colour from two parallel string arrays and shows them through ItemAdapter
 * in the shared list layout. A tap stores the colour and closes the screen.
 */
package code;

import android.graphics.Color;
import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.dolphingroup.englishtalkingtextlearn.R;

import java.util.ArrayList;

/**
 * Lists the background colours by name; the chosen one is stored as "ColorBackground", which
 * MainActivity.onResume applies.
 */
public class MsettingActivity extends AppCompatActivity implements OnItemClickListener {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_msms);
        String[] names = getResources().getStringArray(R.array.color_names);
        String[] values = getResources().getStringArray(R.array.color_values);
        ArrayList<SmsItem> items = new ArrayList<>();
        // Names and values are paired by index. color_values needs at least as many entries as
        // color_names, and each value must be a form that Color.parseColor accepts, or it throws.
        for (int i = 0; i < names.length; i++)
            items.add(new SmsItem(values[i], Color.parseColor(values[i]), 0, names[i], 0, ItemType.ITEM));
        RecyclerView recyclerView = findViewById(R.id.rvItems);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        ItemAdapter adapter = new ItemAdapter(this, this);
        recyclerView.setAdapter(adapter);
        adapter.setItems(items);
    }

    @Override
    public void onItemClick(int color, int img, int interest, String name) {
        // apply writes to disk in the background but updates the in-memory preferences at once, so
        // the colour can be read as soon as the main screen resumes.
        getSharedPreferences(getString(R.string.pref_settings), MODE_PRIVATE).edit()
                .putInt("ColorBackground", color).apply();
        finish();
    }
}
