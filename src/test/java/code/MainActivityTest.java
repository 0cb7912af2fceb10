/*
 * Drives MainActivity through Robolectric and checks what it leaves behind: database rows,
 * preferences, dialogs, started intents and log lines. State is read through DbHelper and
 * AppTest's prefs(). Waiting for background seeding is done by idling the main looper in a loop.
 * The log checks read the FirebaseAnalytics, AdView and InterstitialActivity tags that ShadowLog
 * collects.
 */
package code;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.DialogInterface;
import android.content.Intent;
import android.database.Cursor;
import android.os.Looper;
import android.view.Gravity;

import androidx.appcompat.app.AlertDialog;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.dolphingroup.englishtalkingtextlearn.R;

import ir.tapsell.sdk.TapsellAd;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

public class MainActivityTest extends AppTest {

    /**
     * The table name is concatenated into the SQL, so callers pass a fixed name. The helper must
     * already be initialized.
     */
    static int count(String table) {
        Cursor cursor = DbHelper.getDatabase().rawQuery("SELECT count(*) FROM " + table, null);
        cursor.moveToFirst();
        int n = cursor.getInt(0);
        cursor.close();
        return n;
    }

    /**
     * Keeps only the message of each line logged under the tag, in logging order.
     */
    static List<String> logs(String tag) {
        List<String> messages = new ArrayList<>();
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag(tag))
            messages.add(item.msg);
        return messages;
    }

    @Test
    public void firstLaunchSeedsBothTablesBehindTheProgressDialogAndPagesTheCategories() throws Exception {
        MainActivity activity = launch();
        String[] categories = activity.getResources().getStringArray(R.array.array_category);
        // Seeding is expected to write one category row per array_category entry and one mysms row
        // per array_subset entry.
        assertEquals(categories.length, count("category"));
        assertEquals(activity.getResources().getStringArray(R.array.array_subset).length, count("mysms"));
        // The progress dialog must have been shown at some point and be closed once seeding has
        // ended.
        assertTrue(ShadowDialog.getShownDialogs().contains(activity.progressDialog));
        assertFalse(activity.progressDialog.isShowing());

        List<String> rows = rows(activity);
        // Before any scroll, the adapter holds 25 rows. Scrolling far down must bring every
        // category plus one trailing row.
        assertEquals(25, rows.size());
        assertEquals(categories[0], rows.get(0));

        RecyclerView recyclerView = activity.findViewById(R.id.rvItems);
        recyclerView.scrollBy(0, 100000);
        rows = rows(activity);
        assertEquals(categories.length + 1, rows.size());
        assertEquals(categories[categories.length - 1], rows.get(categories.length - 1));
        // The trailing row is a spacer made of six newlines.
        assertEquals("\n\n\n\n\n\n", rows.get(categories.length));
    }

    @Test
    public void failedSeedingClosesTheProgressDialogAndCommitsNothingSoTheNextLaunchSeedsAgain() throws Exception {
        // A mysms row with _id 5 is planted before MainActivity starts. The assertions below then
        // expect firstdb to stay 0 and that single row to be all that is left, so no seeded row is
        // committed.
        DbHelper.initialize(RuntimeEnvironment.getApplication());
        DbHelper.getDatabase().execSQL("INSERT INTO mysms (_id, cat_id) VALUES (5, 5)");
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        // Polls up to 500 times at 10 ms, about five seconds, until the progress dialog has been
        // shown and closed again.
        for (int i = 0; i < 500 && !(ShadowDialog.getShownDialogs().contains(activity.progressDialog)
                && !activity.progressDialog.isShowing()); i++) {
            Thread.sleep(10);
            idle();
        }
        assertFalse(activity.progressDialog.isShowing());
        assertEquals(0, prefs().getInt("firstdb", 0));
        assertEquals(1, count("mysms"));

        // With the planted row gone and firstdb still 0, the next launch is expected to seed the
        // full set.
        DbHelper.getDatabase().execSQL("DELETE FROM mysms");
        launch();
        assertEquals(activity.getResources().getStringArray(R.array.array_subset).length, count("mysms"));
    }

    @Test
    public void mostOpenedCategoryComesFirstOnTheNextLaunch() throws Exception {
        MainActivity activity = launch();
        // Remembers the fourth row's text and opens that category. A new MainActivity must then
        // list it first.
        String third = rows(activity).get(3);
        row(activity, 3).performClick();
        assertEquals(third, rows(Robolectric.buildActivity(MainActivity.class).setup().get()).get(0));
    }

    /** Runs the drawer's slide to its end. */
    static void settle(DrawerLayout drawer) {
        // Ten steps of 100 ms of looper time, one second in all. Each is followed by computeScroll
        // so the drawer's scroller moves forward.
        for (int i = 0; i < 10; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            drawer.computeScroll();
        }
    }

    @Test
    public void menuButtonAndBackKeyOpenAndCloseTheEndDrawer() throws Exception {
        MainActivity activity = launch();
        DrawerLayout drawer = activity.findViewById(R.id.drawer_layout);
        // The fab toggles the end drawer: the first tap opens it and the second closes it.
        activity.findViewById(R.id.fab).performClick();
        settle(drawer);
        assertTrue(drawer.isDrawerOpen(Gravity.END));
        activity.findViewById(R.id.fab).performClick();
        settle(drawer);
        assertFalse(drawer.isDrawerOpen(Gravity.END));
        activity.findViewById(R.id.fab).performClick();
        settle(drawer);
        assertTrue(drawer.isDrawerOpen(Gravity.END));
        // Back with the drawer open must only close the drawer, not finish the activity.
        activity.onBackPressed();
        settle(drawer);
        assertFalse(drawer.isDrawerOpen(Gravity.END));
        assertFalse(activity.isFinishing());
    }

    @Test
    public void ratePromptOpensOnTheRatePromptCountthCreateAndEachButtonMovesTheCounter() throws Exception {
        String counter = "get_5_star_from_user_dialog";
        // The counter is set one below the limit, so launch's create raises it from 4 to 5 without
        // a rate dialog. The first shown dialog is then not an AlertDialog.
        prefs().edit().putInt(counter, AdConfig.RATE_PROMPT_COUNT - 1).apply();
        MainActivity activity = launch();
        assertEquals(AdConfig.RATE_PROMPT_COUNT, prefs().getInt(counter, 0));
        assertFalse(ShadowDialog.getShownDialogs().get(0) instanceof AlertDialog);

        // The next create finds the counter at 5 and shows the prompt. The negative button must
        // leave the counter at 5 - 3 = 2.
        activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        assertTrue(latestDialog().isShowing());
        press(DialogInterface.BUTTON_NEGATIVE);
        assertEquals(AdConfig.RATE_PROMPT_COUNT - 3, prefs().getInt(counter, 0));

        // With the counter put back to 5, the positive button must leave it at 6, open this
        // package's store page and log the user property.
        prefs().edit().putInt(counter, AdConfig.RATE_PROMPT_COUNT).apply();
        activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        press(DialogInterface.BUTTON_POSITIVE);
        assertEquals(AdConfig.RATE_PROMPT_COUNT + 1, prefs().getInt(counter, 0));
        assertEquals("market://details?id=" + activity.getPackageName(),
                shadowOf(activity).getNextStartedActivity().getDataString());
        assertTrue(logs("FirebaseAnalytics").contains("property get_5star_user_dlg=btn_CommentToApp"));
    }

    @Test
    public void freeAppDialogOpensTheStorePage() throws Exception {
        MainActivity activity = launch();
        nav(R.id.nav_free);
        press(DialogInterface.BUTTON_POSITIVE);
        assertEquals("market://details?id=" + activity.getPackageName(),
                shadowOf(activity).getNextStartedActivity().getDataString());
    }

    @Test
    public void emailItemOpensAMailChooserOrSaysThereIsNoMailApp() throws Exception {
        MainActivity activity = launch();
        // nav returns the chooser. The intent it wraps must carry the email string as its first
        // recipient.
        Intent chooser = nav(R.id.nav_email);
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent mail = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(activity.getString(R.string.email), mail.getStringArrayExtra(Intent.EXTRA_EMAIL)[0]);

        // With activity checking on, a start that nothing resolves throws. So nav finds nothing
        // started and the email4 toast is shown instead.
        shadowOf(RuntimeEnvironment.getApplication()).checkActivities(true);
        assertNull(nav(R.id.nav_email));
        assertEquals(activity.getString(R.string.email4), ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void bannerAdFollowsTheLifecycleAndAnalyticsGetsTheScreenPropertiesAndEvents() throws Exception {
        launch();
        // The search tap must log the select_content event. The screen name and market property
        // are logged during start.
        main.get().findViewById(R.id.fabSearch).performClick();
        List<String> analytics = logs("FirebaseAnalytics");
        assertTrue(analytics.contains("screen MainActivity"));
        assertTrue(analytics.contains("property market=" + main.get().getString(R.string.market)));
        assertTrue(analytics.contains("event select_content search"));
        // Running the rest of the lifecycle makes the banner log pause and destroy. loadAd must
        // come first, resume before pause, and destroy last.
        main.pause().stop().destroy();
        List<String> banner = logs("AdView");
        assertEquals("loadAd", banner.get(0));
        assertTrue(banner.indexOf("resume") < banner.indexOf("pause"));
        assertEquals("destroy", banner.get(banner.size() - 1));
    }

    @Test
    public void oneInterstitialIsShownWithinTheLimits() throws Exception {
        MainActivity activity = launch();
        // After launch the stored count is 2, that is MAX_AD_SHOWN + 1, which matches the
        // activity's field, and no interstitial is held.
        assertEquals(2, prefs().getInt(PrefKeys.KEY_AD_SHOWN_COUNT, 0));
        assertEquals(AdConfig.MAX_AD_SHOWN + 1, activity.adShownCount);
        assertNull(activity.interstitialAd);

        // A second ad that arrives past the limit is kept in interstitialAd. It must not raise the
        // count, and the log must hold only one "on ad opened".
        TapsellAd second = new TapsellAd(activity.getString(R.string.tapsell_zone_interstitial));
        new InterstitialRequestListener(activity).onAdAvailable(second);
        assertEquals(second, activity.interstitialAd);
        assertEquals(2, prefs().getInt(PrefKeys.KEY_AD_SHOWN_COUNT, 0));
        assertEquals(1, logs("InterstitialActivity").stream().filter("on ad opened"::equals).count());
    }
}
