/*
 * Robolectric tests that drive the main screen and its text-list screens by clicks, then check
 * titles, listed rows, started intents, toasts and the database's interest column. Each test
 * launches the main screen first. openCategory, enter and interest are shared helpers. Across the
 * tests, the action index passed to act is 0 to favourite, 1 to share, 2 to send by SMS and 3 to
 * delete.
 */
package code;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.database.Cursor;
import android.widget.EditText;

import com.dolphingroup.englishtalkingtextlearn.R;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class TextsTest extends AppTest {

    /**
     * Clicks the main screen's row at this position and opens the activity that the click started.
     */
    MsmsActivity openCategory(int position) throws Exception {
        row(main.get(), position).performClick();
        return open(started());
    }

    /**
     * Reads the interest column for one category id. The result of moveToFirst is not checked, so
     * an id with no row makes getInt fail rather than return a default.
     */
    static int interest(int category) {
        Cursor cursor = DbHelper.getDatabase().rawQuery("SELECT interest FROM category WHERE _id = ?",
                new String[]{"" + category});
        cursor.moveToFirst();
        int interest = cursor.getInt(0);
        cursor.close();
        return interest;
    }

    /** Types into the screen's field and presses its button. */
    static void enter(MsmsActivity screen, String text) {
        ((EditText) screen.findViewById(R.id.etInput)).setText(text);
        screen.findViewById(R.id.btnInput).performClick();
    }

    @Test
    public void eachCategoryListsItsOwnTextAndGainsInterest() throws Exception {
        MainActivity activity = launch();
        // Only the first two categories are checked.
        for (int position = 0; position < 2; position++) {
            row(activity, position).performClick();
            Intent intent = started();
            // A missing extra yields -1, which would then fail as an array index on the next
            // lines.
            int id = intent.getIntExtra("id", -1);
            MsmsActivity texts = open(intent);
            // The title must be the entry at index id of array_category.
            assertEquals(activity.getResources().getStringArray(R.array.array_category)[id], texts.getTitle());
            assertEquals(Arrays.asList(text(id)), rows(texts));
            // Each category is opened once here, so the expected value is the interest after a
            // single opening.
            assertEquals(2, interest(id));
        }
    }

    @Test
    public void theSpecialIdsOpenTheirOwnScreens() throws Exception {
        MainActivity activity = launch();
        // Each id is paired with the screen class at the same index.
        int[] ids = {2000, 3000, 4000, 5000, 6000};
        Class<?>[] screens = {MsmsFavActivity.class, MsmsMyAddActivity.class, MsmsSendedActivity.class,
                MsmsSharedActivity.class, MsmsDeletedActivity.class};
        for (int i = 0; i < ids.length; i++) {
            // The id is passed straight to onItemClick, so no list row is needed for these
            // entries.
            activity.onItemClick(ids[i], 0, 0, "title");
            assertEquals(screens[i].getName(), started().getComponent().getClassName());
        }
    }

    @Test
    public void favouritingATextListsItUnderFavouritesUntilItIsFavouritedAgain() throws Exception {
        launch();
        MsmsActivity texts = openCategory(0);
        act(texts, 0, 0);
        MsmsActivity favourites = open(nav(R.id.nav_favorite));
        assertEquals(rows(texts), rows(favourites));
        act(favourites, 0, 0);
        assertEquals(0, rows(favourites).size());
        // Reopening the favourites screen shows that the removal was stored, not only shown on the
        // open screen.
        assertEquals(0, rows(open(nav(R.id.nav_favorite))).size());
    }

    @Test
    public void sharingAndSendingOpenTheirIntentsAndListTheText() throws Exception {
        launch();
        MsmsActivity texts = openCategory(0);
        List<String> text = rows(texts);
        act(texts, 0, 1);
        // Sharing starts a chooser that wraps the share intent in EXTRA_INTENT.
        Intent chooser = shadowOf(texts).getNextStartedActivity();
        Intent share = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(text.get(0), share.getStringExtra(Intent.EXTRA_TEXT));
        assertEquals(text, rows(open(nav(R.id.nav_share_list))));
        // Sharing must not add the text to the sent list.
        assertEquals(0, rows(open(nav(R.id.nav_sended_list))).size());

        act(texts, 0, 2);
        Intent sms = shadowOf(texts).getNextStartedActivity();
        assertEquals(Intent.ACTION_SENDTO, sms.getAction());
        assertEquals(text.get(0), sms.getStringExtra("sms_body"));
        assertEquals(text, rows(open(nav(R.id.nav_sended_list))));
    }

    @Test
    public void deletingMovesATextToTheDeletedListAndDeletingItThereBringsItBack() throws Exception {
        launch();
        MsmsActivity texts = openCategory(0);
        List<String> text = rows(texts);
        // The text is favourited before deletion, so the test can check that deleting hides it
        // from favourites and that restoring brings the favourite back.
        act(texts, 0, 0);
        act(texts, 0, 3);
        assertEquals(0, rows(texts).size());
        assertEquals(0, rows(open(nav(R.id.nav_favorite))).size());
        MsmsActivity deleted = open(nav(R.id.nav_deleted_list));
        assertEquals(text, rows(deleted));

        act(deleted, 0, 3);
        assertEquals(0, rows(deleted).size());
        assertEquals(text, rows(openCategory(0)));
        assertEquals(text, rows(open(nav(R.id.nav_favorite))));
    }

    @Test
    public void ownTextsAreAddedKeptAndHaveTheActions() throws Exception {
        launch();
        Intent start = nav(R.id.nav_add_sms);
        MsmsActivity own = open(start);
        enter(own, "See you at the cafe");
        enter(own, "Call me when you land");
        // A single space counts as empty. It shows the empty_text toast and, as the next check
        // shows, is not stored.
        enter(own, " ");
        assertEquals(own.getString(R.string.empty_text), ShadowToast.getTextOfLatestToast());

        // Opening the same intent again shows that the two texts persisted, in the order they were
        // entered.
        own = open(start);
        assertEquals(Arrays.asList("See you at the cafe", "Call me when you land"), rows(own));
        act(own, 1, 0);
        assertEquals(Arrays.asList("Call me when you land"), rows(open(nav(R.id.nav_favorite))));
    }

    @Test
    public void searchListsTheTextsThatHoldTheQueryIgnoringCaseButNotDeletedOnes() throws Exception {
        launch();
        List<String> expected = new ArrayList<>();
        for (String text : main.get().getResources().getStringArray(R.array.array_subset))
            if (text.toLowerCase().contains("help"))
                expected.add(text);
        // The data must hold exactly two matches, so that deleting the second one still leaves one
        // built-in result.
        assertEquals(2, expected.size());
        main.get().findViewById(R.id.fabSearch).performClick();
        MsmsActivity search = open(started());
        enter(search, "HELP");
        assertEquals(expected, rows(search));

        // Deletes the second match, then adds an own text holding "help". The new expected order
        // is the remaining built-in text, then the own text.
        act(search, 1, 3);
        enter(open(nav(R.id.nav_add_sms)), "Can you help me?");
        enter(search, "hElp");
        assertEquals(Arrays.asList(expected.get(0), "Can you help me?"), rows(search));

        // An empty query shows the toast and leaves the list with no rows.
        enter(search, "");
        assertEquals(main.get().getString(R.string.empty_text), ShadowToast.getTextOfLatestToast());
        assertEquals(0, rows(search).size());
    }
}
