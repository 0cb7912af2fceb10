/*
 * Works each drawer item through AppTest's nav and checks the screen, intent or toast it leads to.
 * Screens that nav reports as started are built with open, so their rows and views can be
 * inspected directly.
 */
package code;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.ViewGroup;
import android.widget.TextView;

import com.dolphingroup.englishtalkingtextlearn.R;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

public class MenuItemsTest extends AppTest {

    @Test
    public void eachChosenBackgroundColourPaintsTheMainScreenWhenItComesBack() throws Exception {
        MainActivity activity = launch();
        String[] colours = activity.getResources().getStringArray(R.array.color_values);
        // Positions 2 and 3 are tried in turn, so the second pass also shows that a later choice
        // replaces the earlier one.
        for (int position = 2; position < 4; position++) {
            Activity settings = open(nav(R.id.nav_settings));
            // The tap stores that row's colour and finishes the settings screen.
            row(settings, position).performClick();
            assertTrue(settings.isFinishing());
            // Pausing and resuming makes MainActivity's onResume read the stored colour again.
            main.pause().resume();
            ColorDrawable background = (ColorDrawable) activity.findViewById(R.id.MainParentView).getBackground();
            assertEquals(Color.parseColor(colours[position]), background.getColor());
        }
    }

    @Test
    public void sourcesScreenShowsTheSourcesText() throws Exception {
        launch();
        Activity sources = open(nav(R.id.nav_sources));
        // sources_Activity sets a bare TextView as its content, so it is the first child of the
        // content frame.
        TextView text = (TextView) ((ViewGroup) sources.findViewById(android.R.id.content)).getChildAt(0);
        assertEquals(sources.getString(R.string.sources_text), text.getText().toString());
    }

    @Test
    public void commentItemOpensTheStorePageOrSaysThereIsNoStoreApp() throws Exception {
        MainActivity activity = launch();
        assertEquals("market://details?id=" + activity.getPackageName(), nav(R.id.nav_comment).getDataString());
        // Once unresolved starts throw, CommentAppOpener catches the error, nav returns null, and
        // the no_store toast appears.
        shadowOf(RuntimeEnvironment.getApplication()).checkActivities(true);
        assertNull(nav(R.id.nav_comment));
        assertEquals(activity.getString(R.string.no_store), ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void otherAppsDialogOpensTheMakersPage() throws Exception {
        MainActivity activity = launch();
        nav(R.id.nav_other_app);
        press(DialogInterface.BUTTON_POSITIVE);
        // started() reads from the main screen, because the dialog opens its intent through that
        // activity.
        assertEquals(activity.getString(R.string.other_apps_uri), started().getDataString());
    }

    @Test
    public void recommendItemSharesTheStoreLink() throws Exception {
        MainActivity activity = launch();
        // nav returns the chooser. The send intent inside it must be text/plain and contain this
        // package's store link.
        Intent send = nav(R.id.nav_present_to_other).getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals("text/plain", send.getType());
        assertTrue(send.getStringExtra(Intent.EXTRA_TEXT).contains("details?id=" + activity.getPackageName()));
    }
}
