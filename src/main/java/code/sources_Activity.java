/*
 * Builds its whole screen in code: a padded TextView holding sources_text, set as the content view
 * without a layout file.
 */
package code;

import android.os.Bundle;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.dolphingroup.englishtalkingtextlearn.R;

/**
 * Shows where the texts come from.
 */
public class sources_Activity extends AppCompatActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        TextView text = new TextView(this);
        text.setPadding(32, 32, 32, 32);
        text.setText(R.string.sources_text);
        setContentView(text);
    }
}
