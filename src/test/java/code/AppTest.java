package code;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Looper;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.RecyclerView;

import com.dolphingroup.englishtalkingtextlearn.R;
import com.google.android.material.navigation.NavigationView;

import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.List;

/** Launches the app as its launcher would and works its screens as a user does. */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTest {
    ActivityController<MainActivity> main;

    static SharedPreferences prefs() {
        return RuntimeEnvironment.getApplication().getSharedPreferences(
                RuntimeEnvironment.getApplication().getString(R.string.pref_settings), 0);
    }

    static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Starts MainActivity as the launcher does and waits until its first launch has seeded the texts. */
    MainActivity launch() throws InterruptedException {
        Context app = RuntimeEnvironment.getApplication();
        Intent launcher = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        assertEquals(MainActivity.class.getName(), launcher.getComponent().getClassName());
        main = Robolectric.buildActivity(MainActivity.class, launcher).setup();
        for (int i = 0; i < 500 && prefs().getInt("firstdb", 0) == 0; i++) {
            Thread.sleep(10);
            idle();
        }
        assertTrue(prefs().getInt("firstdb", 0) == 1);
        return main.get();
    }

    /** Taps a drawer item and returns the activity that it started, or null. */
    Intent nav(int id) {
        NavigationView navigationView = main.get().findViewById(R.id.nav_view);
        navigationView.getMenu().performIdentifierAction(id, 0);
        idle();
        return shadowOf(main.get()).getNextStartedActivity();
    }

    /** The activity that the main screen started last. */
    Intent started() {
        return shadowOf(main.get()).getNextStartedActivity();
    }

    @SuppressWarnings("unchecked")
    static <T extends Activity> T open(Intent intent) throws ClassNotFoundException {
        Class<T> type = (Class<T>) Class.forName(intent.getComponent().getClassName());
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    /** The row at the position, as the screen's list shows it. */
    static TextView row(Activity activity, int position) {
        RecyclerView recyclerView = activity.findViewById(R.id.rvItems);
        ItemAdapter adapter = (ItemAdapter) recyclerView.getAdapter();
        ItemAdapter.Holder holder = adapter.createViewHolder(recyclerView, 0);
        adapter.bindViewHolder(holder, position);
        return (TextView) holder.itemView;
    }

    static List<String> rows(Activity activity) {
        idle();
        RecyclerView recyclerView = activity.findViewById(R.id.rvItems);
        List<String> rows = new ArrayList<>();
        for (int i = 0; i < recyclerView.getAdapter().getItemCount(); i++)
            rows.add(row(activity, i).getText().toString());
        return rows;
    }

    static AlertDialog latestDialog() {
        return (AlertDialog) ShadowDialog.getLatestDialog();
    }

    /** Presses a button of the dialog shown last. */
    static void press(int button) {
        latestDialog().getButton(button).performClick();
        idle();
    }

    /** Taps a text and picks one of its actions: 0 favourite, 1 share, 2 send, 3 delete. */
    static void act(Activity texts, int position, int action) {
        row(texts, position).performClick();
        latestDialog().getListView().performItemClick(null, action, 0);
        idle();
    }

    static String text(int index) {
        return RuntimeEnvironment.getApplication().getResources().getStringArray(R.array.array_subset)[index];
    }
}
