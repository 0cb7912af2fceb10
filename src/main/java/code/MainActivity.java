/*
 * Main screen that lists message categories from the SQLite database, with a navigation drawer on
 * the END side, banner and interstitial ads, and analytics events. onCreate seeds the category
 * table on first run and reads categories ordered by interest. It pages them 25 at a time into the
 * RecyclerView, then starts a background thread that fills the mysms table on every launch until
 * one fill succeeds. Clicking a category raises its interest in the database and opens the
 * matching list screen, so often-used categories move up on a later launch. SharedPreferences
 * counters, shared with the interstitial listeners and the rate dialog, decide when ads and the
 * rating prompt appear.
 */
package code;

import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.ActivityNotFoundException;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.Gravity;
import android.view.MenuItem;
import android.view.View;
import android.view.Window;

import androidx.appcompat.app.ActionBarDrawerToggle;
import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.dolphingroup.englishtalkingtextlearn.R;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.MobileAds;
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.google.android.material.navigation.NavigationView;
import com.google.firebase.analytics.FirebaseAnalytics;

import ir.tapsell.sdk.Tapsell;
import ir.tapsell.sdk.TapsellAd;

import java.util.ArrayList;

/**
 * Serves both as the drawer's item listener and as the click listener handed to ItemAdapter in
 * initRecyclerView.
 */
public class MainActivity extends AppCompatActivity implements NavigationView.OnNavigationItemSelectedListener, OnItemClickListener {

    /**
     * Category rows in interest order, built in onCreate. loadPage reads them by index, so this
     * list must exist before the first loadPage call.
     */
    ArrayList<CategoryRow> categories;
    ProgressDialog progressDialog;
    boolean searchRequested;
    /**
     * Settings preferences, assigned in onCreate before anything reads them and fetched again in
     * initAds. The interstitial listeners read and write the ad show count through this field.
     */
    SharedPreferences prefs;
    private AdView adView;
    private FirebaseAnalytics analytics;
    private RecyclerView recyclerView;
    private LinearLayoutManager layoutManager;
    private ItemAdapter adapter;
    /**
     * Grows by one page on each loadPage call, and the whole list is handed to the adapter every
     * time.
     */
    private ArrayList<SmsItem> items = new ArrayList<>();
    /**
     * Checked by the scroll listener before it starts a load; loadPage sets it back to false when
     * done.
     */
    private boolean loading = false;
    /**
     * Index of the last page loaded; the scroll listener pre-increments it before each load, so
     * the second page loaded is 1.
     */
    private int page = 0;
    /**
     * Set by InterstitialRequestListener when an ad arrives and cleared by
     * InterstitialShowListener on close.
     */
    TapsellAd interstitialAd = null;
    /**
     * Starts at the limit itself, so the <= check in InterstitialRequestListener lets an ad
     * through until the first close pushes the count past the limit.
     */
    int adShownCount = AdConfig.MAX_AD_SHOWN;

    /**
     * These handlers are created with the activity on the main thread, so messages sent from
     * dbRegisterThread run their dialog calls on the main thread.
     */
    private Handler dbDoneHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            // Records that the mysms table is filled, so later launches skip the fill thread.
            prefs.edit().putInt("firstdb", 1).apply();
            progressDialog.dismiss();

        }
    };
    private Handler progressErrorHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            // Only dismisses the dialog; the failing path has already reset firstdb to 0, so the
            // fill is retried on the next launch.
            progressDialog.dismiss();

        }
    };
    /**
     * Lets the fill thread show the progress dialog before it starts inserting.
     */
    private Handler progressShowHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            progressDialog.show();
        }
    };

    /**
     * Appends categories page*25 through page*25+24 to items and refreshes the adapter. With 30
     * categories, page 1 adds indices 25 to 29. At index 30 the size check fails, so noMoreItems
     * is set and the loop stops. A later call for page 2 fails the check at i = 0 and returns
     * without touching the adapter.
     */
    private void loadPage(int currentPageIndex){
        final int pageSize = 25;
        for (int i = 0; i<pageSize; i++){
            int itemIndexOfPage =  (currentPageIndex *pageSize) + i;
            // itemIndexOfPage+1 <= size is the same as index < size, so every get call below stays
            // in range.
            if(itemIndexOfPage+1 <= categories.size()) {
                // The first argument is the category id as text; the other values are copied from
                // the same category row.
                SmsItem item =  new SmsItem(categories.get(itemIndexOfPage).id+"",
                        categories.get(itemIndexOfPage).id,
                        categories.get(itemIndexOfPage).interest,
                        categories.get(itemIndexOfPage).name,
                        categories.get(itemIndexOfPage).img,
                        ItemType.ITEM);
                items.add(item);
            }
            else {
                // the end of the list was already reached once: nothing more to show
                if (noMoreItems)
                    return;
                noMoreItems = true;
                break;
            }
        }
        // Reached both when a full page was added and when the end is hit for the first time, so a
        // final partial page still reaches the adapter.
        loading = false;
        updateAdapter();
    }
    /**
     * Set once loadPage first runs past the last category; from then on, loadPage returns early
     * whenever it reaches the end of the list.
     */
    public boolean noMoreItems = false;
    /**
     * Must run before loadPage, because updateAdapter posts through recyclerView and sets items on
     * adapter.
     */
    private void initRecyclerView(){
        recyclerView = findViewById(R.id.rvItems);
        layoutManager = new LinearLayoutManager(this);
        recyclerView.setLayoutManager(layoutManager);
        adapter = new ItemAdapter(this, this);
        recyclerView.setAdapter(adapter);
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
            }
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                if(dy < 0){     // scrolling up: do not load the next page
                    return;
                }
                // A load starts when the first visible position plus the visible count reaches the
                // item count, that is, when the last item is on screen. Example: 25 items, 8
                // visible, first visible 17 gives 25 >= 25 and loads page 1. totalItemCount >= 25
                // keeps a short first page from triggering loads, and pastVisibleItems >= 0
                // excludes the no-position result of -1.
                int visibleItemCount = layoutManager.getChildCount();
                int totalItemCount = layoutManager.getItemCount();
                int pastVisibleItems = layoutManager.findFirstVisibleItemPosition();
                if (!loading && visibleItemCount + pastVisibleItems >= totalItemCount && pastVisibleItems >= 0 && totalItemCount >= 25) {
                    // load next page
                    loadPage(++page);
                }
            }
        });
    }

    private void updateAdapter(){
        // Posting defers setItems until the current callback returns, because loadPage is also
        // called from inside onScrolled.
        recyclerView.post(new Runnable() {
            @Override
            public void run() {
                adapter.setItems(items);
            }
        });
    }

    /**
     * Called last in onCreate. It resets the stored ad show count to 1 for this launch before
     * requesting the interstitial, then loads the banner. Everything sits in one try block, so a
     * failure in an earlier call skips the banner load and leaves adView null; resumeAd, onPause
     * and onDestroy check for that.
     */
    public void initAds(){
        try {
            MobileAds.initialize(this, getString(R.string.admob_app_id));
            try {
                prefs = getSharedPreferences(getString(R.string.pref_settings), MODE_PRIVATE);
                if (prefs != null) {
                    prefs.edit().putInt(PrefKeys.KEY_AD_SHOWN_COUNT, 1).apply();
                }
            }catch (Exception err){}
            // The listener keeps this activity so its callbacks can store and show the ad and
            // check isDestroyed.
            Tapsell.requestAd(this, getString(R.string.tapsell_zone_interstitial), new InterstitialRequestListener(this));

            adView = findViewById(R.id.adView);
            AdRequest adRequest = new AdRequest.Builder().build();
            adView.loadAd(adRequest);

        }
        catch(Exception ex){
        }
    }

    /**
     * Rating prompt that onCreate shows when the launch counter equals RATE_PROMPT_COUNT. The
     * positive button opens the comment screen and moves the counter to RATE_PROMPT_COUNT + 1;
     * after that the counter only grows, so it never equals the trigger value again. The later
     * button sets the counter to RATE_PROMPT_COUNT - 3. onCreate then adds one per launch (R-2,
     * R-1, R), so the prompt shows again on the fourth launch after that.
     */
    void showRateDialog(){
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setMessage(R.string.dialog_star_app_str);
        builder.setTitle(getString(R.string.dialog_str_title));
        builder.setIcon(R.drawable.baseline_star_24);
        builder.setPositiveButton(getString(R.string.dialog_str_2), new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog,int which)
            {
                new CommentAppOpener(MainActivity.this);

                SharedPreferences prefs=getSharedPreferences(getString(R.string.pref_settings),MODE_PRIVATE);
                try{
                    // When the dialog was shown the counter held RATE_PROMPT_COUNT, so this writes
                    // RATE_PROMPT_COUNT + 1.
                    prefs.edit().putInt("get_5_star_from_user_dialog",
                            prefs.getInt("get_5_star_from_user_dialog",1) + 1
                    ).apply();
                }catch (Exception errr){}
                try{
                    // analytics is assigned later in onCreate than this dialog is shown, but it is
                    // normally set by click time. The try covers the case where getInstance failed
                    // and the field is null.
                    analytics.setUserProperty("get_5star_user_dlg", "btn_CommentToApp");
                }catch (Exception er){}

                dialog.dismiss();
            }
        });
        builder.setNegativeButton(getString(R.string.later), new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog,int which)
            {
                SharedPreferences prefs=getSharedPreferences(getString(R.string.pref_settings),MODE_PRIVATE);
                try{

                    // Three below the trigger, so the counter increments in onCreate bring it back
                    // to the trigger after three launches.
                    prefs.edit().putInt("get_5_star_from_user_dialog",
                            AdConfig.RATE_PROMPT_COUNT - 3
                    ).apply();
                }catch (Exception err){}

                dialog.dismiss();
            }
        });


        Dialog dialog = builder.create();
        dialog.show();
    }

    /**
     * adView is only assigned inside initAds, so it can still be null here.
     */
    public void resumeAd(){
        if(adView != null)
            adView.resume();
    }
    /**
     * Opened from the drawer's free item. Only the positive button does more than dismiss; it
     * opens the comment screen and records a user property.
     */
    public void showFreeAppDialog(){
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setMessage(R.string.dialog_free_app);
        builder.setTitle(getString(R.string.dialog_free1));
        builder.setIcon(R.drawable.sharp_cake_24);
        builder.setPositiveButton(getString(R.string.dialog_str_2), new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog,int which)
            {
                new CommentAppOpener(MainActivity.this);
                try{
                    analytics.setUserProperty("get_5_star_dialog", "btn_CommentToApp");
                }catch (Exception er){}
                dialog.dismiss();
            }
        });
        builder.setNegativeButton(getString(R.string.later), new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog,int which)
                    {
                        dialog.dismiss();
                    }
                });
        Dialog dialog = builder.create();
        dialog.show();
    }
    /**
     * Adds one to the clicked category's interest in the database, then opens the screen chosen by
     * cat_id, passing the img, id, interest and title extras. The new interest affects ordering
     * only when categories are reloaded in a later onCreate; the in-memory list stays as it is.
     * Database errors are swallowed, so navigation still happens.
     */
    @Override
    public void onItemClick(int cat_id,int imgid,int cat_interest,String category){
        try{
            Cursor cursor = DbHelper.getDatabase().rawQuery(" SELECT interest FROM category  where _id="+cat_id+"  ", null);
            if(cursor != null) {
                if(cursor.moveToFirst()){
                    int interest = cursor.getInt(0);
                    // Writes the value read above plus one; a category at interest 4 becomes 5.
                    DbHelper.getDatabase().execSQL(" update category set interest = +" + (interest + 1) + "  where _id="+cat_id+"  ");
                }
                cursor.close();
            }
        }catch (Exception er){}

        try{
            Intent newin;
            // Ids 2000, OWN_TEXTS, 4000, 5000 and 6000 each open a dedicated screen; every other
            // id opens MsmsActivity.
            if(cat_id == 2000){
                newin = new Intent(getApplicationContext(), MsmsFavActivity.class);
                newin.putExtra("img",imgid);
                newin.putExtra("id",cat_id);
                newin.putExtra("interest",cat_interest);
            }
            else if(cat_id == MsmsMyAddActivity.OWN_TEXTS){
                newin = new Intent(getApplicationContext(), MsmsMyAddActivity.class);
                newin.putExtra("img",imgid);
                newin.putExtra("id",cat_id);
                newin.putExtra("interest",cat_interest);
            }
            else if(cat_id == 4000){
                newin = new Intent(getApplicationContext(), MsmsSendedActivity.class);
                newin.putExtra("img",imgid);
                newin.putExtra("id",cat_id);
                newin.putExtra("interest",cat_interest);
            }
            else if(cat_id == 5000){
                newin = new Intent(getApplicationContext(), MsmsSharedActivity.class);
                newin.putExtra("img",imgid);
                newin.putExtra("id",cat_id);
                newin.putExtra("interest",cat_interest);
            }
            else if(cat_id == 6000){
                newin = new Intent(getApplicationContext(), MsmsDeletedActivity.class);
                newin.putExtra("img",imgid);
                newin.putExtra("id",cat_id);
                newin.putExtra("interest",cat_interest);
            }
            else{
                newin = new Intent(getApplicationContext(), MsmsActivity.class);
                newin.putExtra("img",imgid);
                newin.putExtra("id",cat_id);
                newin.putExtra("interest",cat_interest);
            }

            newin.putExtra("title",category);
            startActivity(newin);

        }catch (Exception er){}
    }
    /**
     * Each branch opens a screen or dialog and logs a SELECT_CONTENT event named after the menu
     * item. Whatever was chosen, the END-side drawer is then closed and true is returned, so the
     * item is shown as selected.
     */
    @Override
    public boolean onNavigationItemSelected(MenuItem item) {
        // Handle navigation view item clicks here.
        int id = item.getItemId();

        if (id == R.id.nav_favorite) {
            Intent newin = new Intent(getApplicationContext(), MsmsFavActivity.class);
            // These launches pass a string image key and the menu item's resource id as extras,
            // whereas onItemClick passes the numeric values it receives.
            newin.putExtra("img","im100");
            newin.putExtra("id",id);
            newin.putExtra("interest",1);
            newin.putExtra("title",getString(R.string.drawermenu8));
            startActivity(newin);

        try{
            Bundle params = new Bundle();
            params.putString(FirebaseAnalytics.Param.ITEM_ID, "id-" +"nav_favorite");
            params.putString(FirebaseAnalytics.Param.ITEM_NAME, "nav_favorite");
            params.putString(FirebaseAnalytics.Param.CONTENT_TYPE, "btn_nav_menu");
            analytics.logEvent(FirebaseAnalytics.Event.SELECT_CONTENT, params);
        }catch (Exception er){}
        }
        else if (id == R.id.nav_sended_list) {
            Intent newin = new Intent(getApplicationContext(), MsmsSendedActivity.class);
            newin.putExtra("img","im300");
            newin.putExtra("id",id);
            newin.putExtra("interest",1);
            newin.putExtra("title",getString(R.string.drawermenu11));
            startActivity(newin);

            try{
                Bundle params = new Bundle();
                params.putString(FirebaseAnalytics.Param.ITEM_ID, "id-" +"nav_sended_list");
                params.putString(FirebaseAnalytics.Param.ITEM_NAME, "nav_sended_list");
                params.putString(FirebaseAnalytics.Param.CONTENT_TYPE, "btn_nav_menu");
                analytics.logEvent(FirebaseAnalytics.Event.SELECT_CONTENT, params);
            }catch (Exception er){}

        }
        else if (id == R.id.nav_deleted_list) {
            Intent newin = new Intent(getApplicationContext(), MsmsDeletedActivity.class);
            newin.putExtra("img","im500");
            newin.putExtra("id",id);
            newin.putExtra("interest",1);
            newin.putExtra("title",getString(R.string.drawermenu12));
            startActivity(newin);

            try{
                Bundle params = new Bundle();
                params.putString(FirebaseAnalytics.Param.ITEM_ID, "id-" +"nav_deleted_list");
                params.putString(FirebaseAnalytics.Param.ITEM_NAME, "nav_deleted_list");
                params.putString(FirebaseAnalytics.Param.CONTENT_TYPE, "btn_nav_menu");
                analytics.logEvent(FirebaseAnalytics.Event.SELECT_CONTENT, params);
            }catch (Exception er){}

        }
        else if (id == R.id.nav_share_list) {
            Intent newin = new Intent(getApplicationContext(), MsmsSharedActivity.class);
            newin.putExtra("img","im400");
            newin.putExtra("id",id);
            newin.putExtra("interest",1);
            newin.putExtra("title",getString(R.string.drawermenu10));
            startActivity(newin);

            try{
                Bundle params = new Bundle();
                params.putString(FirebaseAnalytics.Param.ITEM_ID, "id-" +"nav_share_list");
                params.putString(FirebaseAnalytics.Param.ITEM_NAME, "nav_share_list");
                params.putString(FirebaseAnalytics.Param.CONTENT_TYPE, "btn_nav_menu");
                analytics.logEvent(FirebaseAnalytics.Event.SELECT_CONTENT, params);
            }catch (Exception er){}

        } else if (id == R.id.nav_search) {

            try {
                Intent newin = new Intent(getApplicationContext(), MsearchActivity.class);
                // Same extras as the search button set up in onCreate: image 300, id -1000,
                // interest 0 and title all.
                newin.putExtra("img", 300);
                newin.putExtra("id", -1000);
                newin.putExtra("interest", 0);
                newin.putExtra("title", "all");
                startActivity(newin);
            } catch (Exception er) {
            }
            try{
                Bundle params = new Bundle();
                params.putString(FirebaseAnalytics.Param.ITEM_ID, "id-" +"nav_search");
                params.putString(FirebaseAnalytics.Param.ITEM_NAME, "nav_search");
                params.putString(FirebaseAnalytics.Param.CONTENT_TYPE, "btn_nav_menu");
                analytics.logEvent(FirebaseAnalytics.Event.SELECT_CONTENT, params);
            }catch (Exception er){}

        } else if (id == R.id.nav_add_sms) {

            Intent newin = new Intent(getApplicationContext(), MsmsMyAddActivity.class);
            newin.putExtra("img","im200");
            newin.putExtra("id",id);
            newin.putExtra("interest",1);
            newin.putExtra("title",getString(R.string.drawermenu9));
            startActivity(newin);

            try{
                Bundle params = new Bundle();
                params.putString(FirebaseAnalytics.Param.ITEM_ID, "id-" +"nav_add_sms");
                params.putString(FirebaseAnalytics.Param.ITEM_NAME, "nav_add_sms");
                params.putString(FirebaseAnalytics.Param.CONTENT_TYPE, "btn_nav_menu");
                analytics.logEvent(FirebaseAnalytics.Event.SELECT_CONTENT, params);
            }catch (Exception er){}

        } else if (id == R.id.nav_comment) {

            new CommentAppOpener(MainActivity.this);

            try{
                Bundle params = new Bundle();
                params.putString(FirebaseAnalytics.Param.ITEM_ID, "id-" +"nav_comment");
                params.putString(FirebaseAnalytics.Param.ITEM_NAME, "nav_comment");
                params.putString(FirebaseAnalytics.Param.CONTENT_TYPE, "btn_nav_menu");
                analytics.logEvent(FirebaseAnalytics.Event.SELECT_CONTENT, params);
            }catch (Exception er){}

        } else if (id == R.id.nav_other_app) {

            new OtherAppsDialog(MainActivity.this);

            try{
                Bundle params = new Bundle();
                params.putString(FirebaseAnalytics.Param.ITEM_ID, "id-" +"nav_other_app");
                params.putString(FirebaseAnalytics.Param.ITEM_NAME, "nav_other_app");
                params.putString(FirebaseAnalytics.Param.CONTENT_TYPE, "btn_nav_menu");
                analytics.logEvent(FirebaseAnalytics.Event.SELECT_CONTENT, params);
            }catch (Exception er){}

        } else if (id == R.id.nav_email) {

            Intent sendIntent = new Intent(Intent.ACTION_SEND);
            sendIntent.setType("message/rfc822");
            // The recipient comes from a string resource named email, looked up by name at
            // runtime.
            sendIntent.putExtra(Intent.EXTRA_EMAIL  , new String[]{getResources().getString(getResources().getIdentifier("email","string", getPackageName()))});
            sendIntent.putExtra(Intent.EXTRA_SUBJECT, getString(R.string.email1));
            sendIntent.putExtra(Intent.EXTRA_TEXT, getString(R.string.email2));
            try {
                // If no app can handle the send intent, a toast is shown instead.
                startActivity(Intent.createChooser(sendIntent, getString(R.string.email3)));
            } catch (ActivityNotFoundException ex) {

                new ToastHelper().show(MainActivity.this,getString(R.string.email4));
            }

            try{
                Bundle params = new Bundle();
                params.putString(FirebaseAnalytics.Param.ITEM_ID, "id-" +"nav_email");
                params.putString(FirebaseAnalytics.Param.ITEM_NAME, "nav_email");
                params.putString(FirebaseAnalytics.Param.CONTENT_TYPE, "btn_nav_menu");
                analytics.logEvent(FirebaseAnalytics.Event.SELECT_CONTENT, params);
            }catch (Exception er){}

        } else if (id == R.id.nav_present_to_other) {

            new ShareAppDialog(MainActivity.this);

            try{
                Bundle params = new Bundle();
                params.putString(FirebaseAnalytics.Param.ITEM_ID, "id-" +"nav_present_to_other");
                params.putString(FirebaseAnalytics.Param.ITEM_NAME, "nav_present_to_other");
                params.putString(FirebaseAnalytics.Param.CONTENT_TYPE, "btn_nav_menu");
                analytics.logEvent(FirebaseAnalytics.Event.SELECT_CONTENT, params);
            }catch (Exception er){}
        } else if (id == R.id.nav_settings) {

            Intent newin = new Intent(this, MsettingActivity.class);
            startActivity(newin);

            try{
                Bundle params = new Bundle();
                params.putString(FirebaseAnalytics.Param.ITEM_ID, "id-" +"nav_settings");
                params.putString(FirebaseAnalytics.Param.ITEM_NAME, "nav_settings");
                params.putString(FirebaseAnalytics.Param.CONTENT_TYPE, "btn_nav_menu");
                analytics.logEvent(FirebaseAnalytics.Event.SELECT_CONTENT, params);
            }catch (Exception er){}

        } else if (id == R.id.nav_sources) {

            Intent newin = new Intent(this, sources_Activity.class);
            startActivity(newin);

            try{
                Bundle params = new Bundle();
                params.putString(FirebaseAnalytics.Param.ITEM_ID, "id-" +"nav_sources");
                params.putString(FirebaseAnalytics.Param.ITEM_NAME, "nav_sources");
                params.putString(FirebaseAnalytics.Param.CONTENT_TYPE, "btn_nav_menu");
                analytics.logEvent(FirebaseAnalytics.Event.SELECT_CONTENT, params);
            }catch (Exception er){}

        } else if (id == R.id.nav_free) {

            showFreeAppDialog();
            try{
                Bundle params = new Bundle();
                params.putString(FirebaseAnalytics.Param.ITEM_ID, "id-" +"nav_free");
                params.putString(FirebaseAnalytics.Param.ITEM_NAME, "nav_free");
                params.putString(FirebaseAnalytics.Param.CONTENT_TYPE, "btn_nav_menu");
                analytics.logEvent(FirebaseAnalytics.Event.SELECT_CONTENT, params);
            }catch (Exception er){}

        }
        // Runs after every branch, including ids that match none of them.
        DrawerLayout drawer = findViewById(R.id.drawer_layout);
        drawer.closeDrawer(Gravity.END);
        return true;
    }
    /**
     * Back first closes an open drawer and only leaves the activity when the drawer is already
     * closed.
     */
    @Override
    public void onBackPressed(){
        DrawerLayout drawer = findViewById(R.id.drawer_layout);
        if (drawer.isDrawerOpen(Gravity.END)) {
            drawer.closeDrawer(Gravity.END);
        } else {
            super.onBackPressed();
        }
    }

    /**
     * Order matters here. prefs must be set before the first-run checks, and DbHelper must be
     * initialised before any query. Categories must load before initRecyclerView and loadPage, and
     * the progress dialog must be built before the fill thread asks to show it.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        // requestWindowFeature has to be called before setContentView.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.activity_main);

        final Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        // The toolbar is hidden but still handed to the drawer toggle; the drawer is opened from
        // the floating button instead.
        toolbar.setVisibility(View.GONE);

        FloatingActionButton fab = findViewById(R.id.fab);
        fab.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                DrawerLayout drawer = findViewById(R.id.drawer_layout);
                // Toggles the drawer on the END side, the same side that onBackPressed and
                // onNavigationItemSelected close.
                if (!drawer.isDrawerOpen(Gravity.END)) {
                    drawer.openDrawer(Gravity.END);
                } else
                    drawer.closeDrawer(Gravity.END);
                try{
                    Bundle params = new Bundle();
                    params.putString(FirebaseAnalytics.Param.ITEM_ID, "id-" +"main_menu");
                    params.putString(FirebaseAnalytics.Param.ITEM_NAME, "main_menu");
                    params.putString(FirebaseAnalytics.Param.CONTENT_TYPE, "btn");
                    analytics.logEvent(FirebaseAnalytics.Event.SELECT_CONTENT, params);
                }catch (Exception er){}
            }
        });

        FloatingActionButton fab_search = findViewById(R.id.fabSearch);
        fab_search.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                searchRequested = true;
                try {
                    Intent newin = new Intent(getApplicationContext(), MsearchActivity.class);
                    newin.putExtra("img", 300);
                    newin.putExtra("id", -1000);
                    newin.putExtra("interest", 0);
                    newin.putExtra("title", "all");
                    startActivity(newin);
                } catch (Exception er) {
                }
                try{
                    Bundle params = new Bundle();
                    params.putString(FirebaseAnalytics.Param.ITEM_ID, "id-" +"search");
                    params.putString(FirebaseAnalytics.Param.ITEM_NAME, "search");
                    params.putString(FirebaseAnalytics.Param.CONTENT_TYPE, "btn");
                    analytics.logEvent(FirebaseAnalytics.Event.SELECT_CONTENT, params);
                }catch (Exception er){}

            }
        });

        DrawerLayout drawer = findViewById(R.id.drawer_layout);
        ActionBarDrawerToggle toggle = new ActionBarDrawerToggle(
                this, drawer, toolbar, R.string.app_name, R.string.app_name);
        drawer.addDrawerListener(toggle);
        toggle.syncState();

        final NavigationView navigationView = findViewById(R.id.nav_view);
        navigationView.setNavigationItemSelectedListener(this);

        // Assigned before the first-run and counter checks below read it.
        prefs = getSharedPreferences(getString(R.string.pref_settings), MODE_PRIVATE);

        //Initialize sql
        DbHelper.initialize(getApplicationContext());

        final String[] categoryNames =  getResources().getStringArray(R.array.array_category);

        //Check and store categories to sql
        if(prefs.getInt("firstrun",0) == 0) {
            // Inserts one category row per entry of categoryNames, with _id equal to the array
            // index; the load below relies on this to map an id back to its name. firstrun is set
            // to 1 only after the commit; on any error it stays 0, so seeding runs again on the
            // next launch.
            try {
                DbHelper.getDatabase().execSQL("begin transaction;");
                for (int i = 0; i < categoryNames.length; i++) {
                    DbHelper.getDatabase().execSQL("INSERT INTO category (_id , interest , img  ) VALUES ( " + i + ", 1 , 1  );");
                }
                DbHelper.getDatabase().execSQL("commit transaction;");
                prefs.edit().putInt("firstrun",1).apply();
            }catch (Exception er){
                prefs.edit().putInt("firstrun",0).apply();
            }
        }

        //Load categories from sql
        try {
            categories = new ArrayList<>();
            // Rows come back highest interest first, so categories clicked more often appear
            // earlier in the list.
            Cursor cursor = DbHelper.getDatabase().rawQuery("SELECT _id,interest,img FROM category order by interest DESC ", null);
            if(cursor != null) {
                if(cursor.moveToFirst()){
                    do{
                           // categoryNames is indexed by _id. An id outside the array throws, the
                           // outer catch ends the load, and categories keeps the rows read so far
                           // without the trailing row added below.
                           categories.add(new CategoryRow(cursor.getInt(0), //id
                            cursor.getInt(1),//interest
                            categoryNames[cursor.getInt(0)],//name
                            cursor.getInt(2) //img
                    ));
                    }while (cursor.moveToNext());
                }
                cursor.close();
            }
            try{
                cursor.close();
            }catch (NullPointerException errr){}

            // A final row with id 888888, interest 0 and a name of only line breaks is appended
            // after the database rows, so loadPage places it last in the list.
            categories.add(new CategoryRow(888888, //id
                    0,//interest
                    "\n\n\n\n\n\n",//name
                    1000 //img
            ));
        }catch (Exception er){
        }

        // loadPage(0) shows the first 25 categories; later pages come from the scroll listener.
        initRecyclerView();
        loadPage(0);

        // setCancelable(false) keeps the dialog up until dbDoneHandler or progressErrorHandler
        // dismisses it.
        progressDialog = new ProgressDialog(this);
        progressDialog.setCancelable(false);
        progressDialog.setTitle(getString(R.string.txtprogress1));
        progressDialog.setIcon(R.drawable.ic_search_metro);
        progressDialog.setMessage(getString(R.string.txtprogress2));
        progressDialog.setProgressStyle(ProgressDialog.STYLE_HORIZONTAL);
        progressDialog.setProgress(0);
        progressDialog.setMax(100);

        final Thread dbRegisterThread=new Thread(new Runnable() {
            @Override
            public void run() {
                progressShowHandler.sendEmptyMessage(0);
                try {

                    // Inserts one mysms row per entry of array_subset in a single transaction,
                    // with _id and cat_id both set to the index and every flag 0.
                    String[] texts =  getResources().getStringArray(R.array.array_subset);
                    DbHelper.getDatabase().execSQL("begin transaction;");
                    try {
                        int arraysize = texts.length;
                        for (int i = 0; i < arraysize; i++) {
                            DbHelper.getDatabase().execSQL("INSERT INTO mysms (_id , cat_id , liked , deleted , sended , shared  , ready ) VALUES ( " + i + " , " + i + " , 0 , 0 , 0 , 0 , 0 );");
                            try{
                                // Percentage of rows inserted so far; with 200 texts, i = 50 gives
                                // 50 * 100 / 200 = 25.
                                progressDialog.setProgress(i * 100 / arraysize);
                            } catch (Exception err){
                            }
                        }
                    } catch (Exception err){
                        // A failed insert rolls back every row of this run and resets firstdb to
                        // 0, so the next launch starts the fill again from index 0.
                        DbHelper.getDatabase().execSQL("rollback transaction;");
                        prefs.edit().putInt("firstdb",0).apply();
                        progressErrorHandler.sendEmptyMessage(0);
                        return;
                    }
                    DbHelper.getDatabase().execSQL("commit transaction;");
                    // dbDoneHandler, on the main thread, records firstdb = 1 and dismisses the
                    // dialog.
                    dbDoneHandler.sendEmptyMessage(11);


                } catch (Exception err){
                    // Failures outside the insert loop, such as in the begin or commit statement,
                    // reset firstdb here, so the fill is retried on the next launch.
                    prefs.edit().putInt("firstdb",0).apply();
                    progressErrorHandler.sendEmptyMessage(0);
                }
            }
        });
        // The fill runs on every launch until dbDoneHandler has stored firstdb = 1.
        if(prefs.getInt("firstdb",0) == 0) {
            try {
                dbRegisterThread.start();
            } catch (Exception err){
            }
        }

        // Each launch either shows the rating prompt, when the counter equals RATE_PROMPT_COUNT,
        // or adds one to the counter. Starting from the default 1, launch n reads n, so with no
        // other writes the prompt first appears on launch number RATE_PROMPT_COUNT.
        if(prefs.getInt("get_5_star_from_user_dialog",1) ==
                AdConfig.RATE_PROMPT_COUNT){
            showRateDialog();
        }
        else
            try{
                prefs.edit().putInt("get_5_star_from_user_dialog",
                        prefs.getInt("get_5_star_from_user_dialog",1) + 1
                ).apply();
            }catch (Exception errr){}

        //[analytics
        try {
            // Obtain the FirebaseAnalytics instance.
             analytics = FirebaseAnalytics.getInstance(this);
        }catch (Exception err){}

        // Click handlers registered earlier in onCreate use analytics only when tapped, after the
        // assignment above; each use is wrapped in try in case the field is null.
        try{
            analytics.setCurrentScreen(this, MainActivity.class.getSimpleName(), null);
        }catch (Exception errr){}
        try {
            // The market name is read from a string resource looked up by name and stored as a
            // user property.
            String market = getResources().getString(getResources().getIdentifier("market", "string", getPackageName()));
            analytics.setUserProperty("market", market);
        }catch (Exception errr){}
        //]analytics
        initAds();
    }

    /**
     * adView may be null when initAds failed before assigning it.
     */
    @Override public void onDestroy() {
        if(adView!=null)
            adView.destroy();
        super.onDestroy();
    }

    @Override public void onPause() {
        // Same null check as in onDestroy, because onPause can run after an initAds failure.
        if(adView != null)
            adView.pause();
        super.onPause();
    }
    /**
     * Applies the stored background colour on every resume, so a colour saved while this screen
     * was away takes effect on return. The default is the opaque light grey #FFeeeeee.
     */
    @Override protected void onResume() {
        this.findViewById(R.id.MainParentView).setBackgroundColor(
            prefs.getInt("ColorBackground",Color.parseColor("#FFeeeeee"))
        );
        super.onResume();
        // Resumes the banner after super.onResume, mirroring the pause that onPause issues before
        // super.onPause.
        this.resumeAd();
    }


}
