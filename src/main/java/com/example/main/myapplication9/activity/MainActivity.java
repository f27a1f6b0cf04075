/*
 * Runs the app's main screen: a toolbar, a navigation drawer, a floating image button and a frame
 * whose fragment is swapped by drawer taps. It also sells one-time in-app products through the
 * Play Billing client. A drawer tap either sets navItemIndex and CURRENT_TAG and then calls
 * loadHomeFragment, which checks the menu row, sets the title and posts the fragment swap, or it
 * picks a quote asset, stores a category number and opens the Quotes screen. Purchase results pass
 * from setupBillingClient through onPurchasesUpdated and handlePurchase into SharedPreferences
 * flags, and sku_type records which product is being bought. Several fields are static, so their
 * values outlive any one instance.
 */
package com.example.main.myapplication9.activity;

import android.app.AlertDialog;
import android.app.NotificationManager;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.ActionBarDrawerToggle;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.core.view.GravityCompat;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.BillingClientStateListener;
import com.android.billingclient.api.BillingFlowParams;
import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.ConsumeParams;
import com.android.billingclient.api.ConsumeResponseListener;
import com.android.billingclient.api.Purchase;
import com.android.billingclient.api.PurchasesUpdatedListener;
import com.android.billingclient.api.SkuDetails;
import com.android.billingclient.api.SkuDetailsParams;
import com.android.billingclient.api.SkuDetailsResponseListener;
import com.example.main.myapplication9.R;
import com.example.main.myapplication9.fragment.GiftFragment;
import com.example.main.myapplication9.fragment.HomeFragment;
import com.example.main.myapplication9.fragment.TechnicianFragment;
import com.google.android.material.navigation.NavigationView;

import java.util.ArrayList;
import java.util.List;

/**
 * Implements PurchasesUpdatedListener so that the billing client built in setupBillingClient,
 * which registers this instance through setListener(this), delivers every purchase result to
 * onPurchasesUpdated here.
 */
public class MainActivity extends AppCompatActivity implements PurchasesUpdatedListener {

    /**
     * Log tag for the consume-result message written in handlePurchase.
     */
    private static final String TAG = "Main";

    /**
     * Fragment tags. loadHomeFragment commits the new fragment under CURRENT_TAG and also uses
     * CURRENT_TAG to check whether that screen is already showing. Two screens that shared one tag
     * string would therefore be treated as the same screen.
     */
    private static final String TAG_HOME = "Funny Quotes";
    private static final String TAG_FEELING = "Advice Quotes";
    private static final String TAG_GOODNIGHT = "Attitude Quotes";
    private static final String TAG_GOODMORNING = "Annoying Quotes";
    private static final String TAG_HELPING = "Crazy Quotes";
    private static final String TAG_HUGS = "Hate Quotes";
    private static final String TAG_SMILE = "Insult Quotes";
    /**
     * Of these constants, the drawer listener and onBackPressed assign TAG_HOME, TAG_ABOUTUS and
     * TAG_GIFT to CURRENT_TAG.
     */
    private static final String TAG_ABOUTUS = "About Us";
    private static final String TAG_GIFT = "Gift and Offer";
    private static final String TAG_LINK = "Link";
    private static final String TAG_LINK2 = "Link2";

    /**
     * Static, so the current tag and index keep their values when the activity is recreated in the
     * same process. onCreate resets them only on a fresh start, when savedInstanceState is null.
     */
    public static String CURRENT_TAG = TAG_HOME;
    /**
     * Position in both the drawer menu and activityTitles. The values set in this class are 0 for
     * home, 1 for about and 4 for gift. getHomeFragment turns 1 and 4 into their own fragments and
     * every other value into a HomeFragment.
     */
    public static int navItemIndex = 0;
    private View navHeader;
    private NavigationView navigationView;
    private TextView txtName, txtWebsite;
    private ImageView imgNavHeaderBg, imgProfile;
    SharedPreferences pref;

    private Toolbar toolbar;
    ImageView fab;
    private String[] activityTitles;
    private Handler mHandler;
    SharedPreferences sharedPreferencesStopAd;
    /**
     * Stop-ads flag read from the payment preferences, with true as the default. A completed
     * purchase while sku_type is 1 sets it to false both here and in storage. Because the field is
     * static it is shared by every instance.
     */
    public static boolean check;
    int rate;
    private DrawerLayout drawer;
    String appname;
    /**
     * Screen width in pixels, captured in onCreate. Because it is static, it holds the value from
     * the most recently created instance.
     */
    public static int width;
    //---Category Unlock---//
    SharedPreferences sharedPreferencesCategory;
    /**
     * Category-unlock state. onCreate reloads it from check_cat, using the field's own initial 0
     * as the default. A purchase handled while sku_type is 2 stores 1 under that key.
     */
    int lock = 0;
    /**
     * Number of the last quote category picked from the drawer. Every drawer tap writes whatever
     * this field holds to the KeyCategory preferences.
     */
    int category = 0;

    //---Youtube Click----//
    SharedPreferences youtubeSf;
    /**
     * 2 means the Subscribe button in the dialog was pressed. Any other value, 0 by default, makes
     * the Subscribe menu action show the dialog first. onStart reloads it from storage.
     */
    int youtubeno;

    //----1-stop ads 2- get premium---//
    int sku_type = 0;

    /**
     * Never changed in this class, so onBackPressed always returns to home from another drawer
     * screen before it lets the activity go.
     */
    private boolean shouldLoadHomeFragOnBackPress = true;
    /**
     * Opened in a view intent by the Rate menu action.
     */
    String applink = "https://play.google.com/store/apps/details?id=YOUR_APP_ID";

    /**
     * Looks up the views and preferences, installs the drawer handling, loads the home fragment on
     * a fresh start, and handles a launch from a notification. The view lookups must come before
     * setUpNavigationView, which uses drawer, toolbar and navigationView.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);

        // getMetrics reports the default display's size in its current orientation, so width
        // changes when a rotation recreates the activity.
        DisplayMetrics metrics = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(metrics);
        width = metrics.widthPixels;

        // The no-argument Handler binds to the calling thread's looper, here the main thread.
        // loadHomeFragment uses it to defer fragment swaps to a later pass of the message loop.
        mHandler = new Handler();
        drawer = findViewById(R.id.drawer_layout);
        navigationView = findViewById(R.id.nav_view);
        fab = findViewById(R.id.fab);
        appname = getString(R.string.app_name);
        // Header 0 is the first header view of the NavigationView. The name, website and image
        // views are looked up inside it, not in the activity layout.
        navHeader = navigationView.getHeaderView(0);
        txtName = navHeader.findViewById(R.id.name);

        txtWebsite = navHeader.findViewById(R.id.website);
        imgNavHeaderBg = navHeader.findViewById(R.id.img_header_bg);
        imgProfile = navHeader.findViewById(R.id.img_profile);
        pref = getSharedPreferences("My Pref", MODE_PRIVATE);
        rate = pref.getInt("key", 0);

        //------- Stop Adds---///
        sharedPreferencesStopAd = getSharedPreferences("payment", MODE_PRIVATE);
        // Stays true until a stop-ads purchase writes false under check.
        check = sharedPreferencesStopAd.getBoolean("check", true);

        //---Lock Category---//
        sharedPreferencesCategory = getSharedPreferences("payment_cat", MODE_PRIVATE);
        lock = sharedPreferencesCategory.getInt("check_cat", lock);

        //---Youtube----//
        youtubeSf = getSharedPreferences("Youtube", MODE_PRIVATE);
        // The same key is read again in onStart, so the value also refreshes each time the
        // activity becomes visible.
        youtubeno = youtubeSf.getInt("yTube", 0);

        // Titles indexed by navItemIndex. setToolbarTitle reads activityTitles[navItemIndex], so
        // the array needs at least five entries to cover the gift index 4.
        activityTitles = getResources().getStringArray(R.array.nav_item_activity_titles);

        // Shows the gift screen directly under the tag "gift", which differs from TAG_GIFT, and
        // leaves navItemIndex as it is. The drawer check and back handling therefore still treat
        // the screen as the current one. A later loadHomeFragment with index 4 will not find this
        // fragment by its tag and will commit a new one.
        fab.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                getSupportActionBar().setTitle(R.string.nav_gift);
                GiftFragment fragment = new GiftFragment();
                FragmentManager supportFragmentManager = getSupportFragmentManager();
                FragmentTransaction ft = supportFragmentManager.beginTransaction();
                ft.replace(R.id.frame, fragment, "gift");
                ft.commit();
                // INVISIBLE keeps the button's space in the layout. The About action uses GONE
                // instead, which removes that space.
                fab.setVisibility(View.INVISIBLE);

            }
        });
        loadNavHeader();
        // Installs the item listener and the drawer toggle before the first loadHomeFragment call,
        // so drawer taps are handled from the moment the screen appears.
        setUpNavigationView();
        // Runs only on a fresh start. After a recreation, the fragment manager restores the
        // previous fragment and the static index and tag still hold their last values, so nothing
        // needs to be reloaded.
        if (savedInstanceState == null) {
            navItemIndex = 0;
            CURRENT_TAG = TAG_HOME;
            loadHomeFragment();
        }

        //---For notification---//

        if (savedInstanceState == null) {
            // getExtras returns null when the launching intent carries no extras, and getBoolean
            // returns false when ChooseQuotes is absent. Only an explicit true takes this path.
            Bundle bundle = getIntent().getExtras();
            if (bundle != null) {
                boolean bool = bundle.getBoolean("ChooseQuotes");
                if (bool) {
                    // cancelAll removes every notification this app has posted, not just the one
                    // that was tapped.
                    NotificationManager notificationManager = (NotificationManager) getApplicationContext().getSystemService(NOTIFICATION_SERVICE);
                    notificationManager.cancelAll();
                    // Opens the same category as the first quote menu item: category 2 with
                    // amazing.json. Unlike the drawer path, this path does not write category to
                    // the KeyCategory preferences.
                    category = 2;
                    new LoadQuotesFromAssets(MainActivity.this).execute();
                    LoadQuotesFromAssets.QUOTES_NAME = "amazing.json";
                    DisplayActivity.Download_AppName = "/Amazing Quotes/";
                    Intent intent = new Intent(MainActivity.this, Quotes.class);
                    startActivity(intent);
                    drawer.closeDrawers();
                }
            }
        }
    }

    /***
     * Load navigation menu header information:
     * name, website and the dot action view
     */
    private void loadNavHeader() {
        // name, website
        txtName.setText("All in one Status Messages & Quotes");
        // The header text is fixed here. The next line attaches the dot layout to menu position 4,
        // which needs at least five items in the drawer menu.
        txtWebsite.setText("https://www.sample-site.example");
        // showing dot next to the fifth menu item
        navigationView.getMenu().getItem(4).setActionView(R.layout.menu_dot);
    }
    /**
     * Central screen switch. It reads navItemIndex and CURRENT_TAG, so callers must set both
     * first. For example, About Us sets 1 and TAG_ABOUTUS. If a fragment with that tag is already
     * attached, only the drawer closes and the fab updates; otherwise a new TechnicianFragment is
     * posted. The menu check and the title are updated in both cases.
     */
    private void loadHomeFragment() {
        // selecting appropriate nav menu item
        selectNavMenu();

        // set toolbar title
        setToolbarTitle();

        // if user select the current navigation menu again, don't reload it
        // just close the navigation drawer
        if (getSupportFragmentManager().findFragmentByTag(CURRENT_TAG) != null) {
            drawer.closeDrawers();

            // show or hide the fab button
            toggleFab();
            // This early return skips invalidateOptionsMenu, so the options menu keeps whatever it
            // showed before.
            return;
        }

        // The fragment is loaded through a runnable with a cross fade effect
        Runnable mPendingRunnable = new Runnable() {
            @Override
            public void run() {
                // update the main content by replacing fragments
                Fragment fragment = getHomeFragment();
                FragmentManager supportFragmentManager = getSupportFragmentManager();
                FragmentTransaction fragmentTransaction = supportFragmentManager.beginTransaction();
                // Custom animations apply only to operations added after this call, so it has to
                // come before replace().
                fragmentTransaction.setCustomAnimations(android.R.anim.fade_in,
                        android.R.anim.fade_out);
                fragmentTransaction.replace(R.id.frame, fragment, CURRENT_TAG);
                // Allows state loss because the posted runnable may run after onSaveInstanceState,
                // when commit() would throw an IllegalStateException. A swap made at that point is
                // left out of the saved state.
                fragmentTransaction.commitAllowingStateLoss();
            }
        };

        // add the fragment change to the message queue
        mHandler.post(mPendingRunnable);

        // show or hide the fab button
        toggleFab();

        //Closing drawer on item click
        drawer.closeDrawers();

        // refresh toolbar menu
        invalidateOptionsMenu();
    }

    /**
     * Builds a new fragment for navItemIndex on every call. An index with no case, such as 2 or 3,
     * falls through to a new HomeFragment, as index 0 does.
     */
    private Fragment getHomeFragment() {
        switch (navItemIndex) {
            case 0:
                // home
                HomeFragment homeFragment = new HomeFragment();
                return homeFragment;
            case 1:
                // about us
                TechnicianFragment aboutUsFragment = new TechnicianFragment();
                return aboutUsFragment;
            // Index 4 is set by the gift drawer item. The fab shows a GiftFragment without going
            // through this method.
            case 4:
                GiftFragment giftFragment = new GiftFragment();
                return giftFragment;
        }
        HomeFragment homeFragment = new HomeFragment();
        return homeFragment;
    }

    /**
     * Throws ArrayIndexOutOfBoundsException if navItemIndex falls outside activityTitles.
     */
    private void setToolbarTitle() {
        getSupportActionBar().setTitle(activityTitles[navItemIndex]);
    }

    /**
     * Uses the menu position, not an item id. Index 4 checks the fifth entry, so the order of the
     * drawer menu has to match the indexes used in this class.
     */
    private void selectNavMenu() {
        navigationView.getMenu().getItem(navItemIndex).setChecked(true);
    }

    /**
     * Must run after onCreate has assigned drawer, toolbar and navigationView, since the listener
     * and the toggle both use them.
     */
    private void setUpNavigationView() {
        //Setting Navigation View Item Selected Listener to handle the item click of the navigation menu
        navigationView.setNavigationItemSelectedListener(new NavigationView.OnNavigationItemSelectedListener() {

            // This method will trigger on item Click of navigation menu
            @Override
            public boolean onNavigationItemSelected(MenuItem menuItem) {

                //Check to see which item was being clicked and perform appropriate action
                switch (menuItem.getItemId()) {
                    // Screen items only set the index and the tag. The code after the switch then
                    // stores category and calls loadHomeFragment to show the screen.
                    case R.id.nav_about_us:
                        navItemIndex = 1;
                        CURRENT_TAG = TAG_ABOUTUS;
                        break;
                    case R.id.nav_gift:
                        navItemIndex = 4;
                        CURRENT_TAG = TAG_GIFT;
                        break;
                    // Link items open a view intent and leave the index and tag unchanged. The
                    // loadHomeFragment call after the switch then re-checks the menu item at the
                    // current index.
                    case R.id.nav_link:
                        Uri url = Uri.parse("https://www.sample-site.example");
                        Intent intent = new Intent(Intent.ACTION_VIEW, url);
                        startActivity(intent);
                        break;
                    case R.id.nav_link2:
                        Uri web = Uri.parse("https://www.other-tool.example");
                        Intent intent1 = new Intent(Intent.ACTION_VIEW, web);
                        startActivity(intent1);
                        break;
                    // Only starts the stop-ads purchase. The outcome arrives later, in
                    // onPurchasesUpdated.
                    case R.id.nav_stopads:
                        addsUnlock();
                        break;
                    // Returning home resets both values, so loadHomeFragment shows HomeFragment
                    // under TAG_HOME, or only closes the drawer if that fragment is already
                    // attached.
                    case R.id.nav_home:
                        navItemIndex = 0;
                        CURRENT_TAG = TAG_HOME;
                        break;
                    // Every quotesN case follows one pattern. category becomes N+1 (quotes1 gives
                    // 2, quotes66 gives 67), a LoadQuotesFromAssets task is started, QUOTES_NAME
                    // receives the asset file name, Download_AppName receives a label wrapped in
                    // slashes, Quotes is started and the drawer closes. The index and tag are not
                    // touched.
                    case R.id.quotes1:
                        category = 2;
                        new LoadQuotesFromAssets(MainActivity.this).execute();
                        LoadQuotesFromAssets.QUOTES_NAME = "amazing.json";
                        DisplayActivity.Download_AppName = "/Amazing Quotes/";
                        Intent intent1122 = new Intent(MainActivity.this, Quotes.class);
                        startActivity(intent1122);
                        drawer.closeDrawers();
                        break;
                    case R.id.quotes2:
                        category = 3;
                        new LoadQuotesFromAssets(MainActivity.this).execute();
                        LoadQuotesFromAssets.QUOTES_NAME = "anniversary.json";
                        DisplayActivity.Download_AppName = "/Anniversary Quotes/";
                        Intent intent13 = new Intent(MainActivity.this, Quotes.class);
                        startActivity(intent13);
                        drawer.closeDrawers();
                        break;
                    case R.id.quotes3:
                        category = 4;
                        new LoadQuotesFromAssets(MainActivity.this).execute();
                        LoadQuotesFromAssets.QUOTES_NAME = "aprilfool.json";
                        DisplayActivity.Download_AppName = "/April Fool Quotes/";
                        Intent intent14 = new Intent(MainActivity.this, Quotes.class);
                        startActivity(intent14);
                        drawer.closeDrawers();
                        break;
                    case R.id.quotes4:
                        category = 5;
                        new LoadQuotesFromAssets(MainActivity.this).execute();
                        LoadQuotesFromAssets.QUOTES_NAME = "beautiful.json";
                        DisplayActivity.Download_AppName = "/Beautiful Quotes/";
                        Intent intent15 = new Intent(MainActivity.this, Quotes.class);
                        startActivity(intent15);
                        drawer.closeDrawers();
                        break;
                    case R.id.quotes5:
                        category = 6;
                        new LoadQuotesFromAssets(MainActivity.this).execute();
                        LoadQuotesFromAssets.QUOTES_NAME = "bestfriends.json";
                        DisplayActivity.Download_AppName = "/Best Friends Quotes/";
                        Intent intent16 = new Intent(MainActivity.this, Quotes.class);
                        startActivity(intent16);
                        drawer.closeDrawers();
                        break;
                    case R.id.quotes6:
                        category = 7;
                        new LoadQuotesFromAssets(MainActivity.this).execute();
                        LoadQuotesFromAssets.QUOTES_NAME = "beyourself.json";
                        DisplayActivity.Download_AppName = "/Be Youself Quotes/";
                        Intent intent17 = new Intent(MainActivity.this, Quotes.class);
                        startActivity(intent17);
                        drawer.closeDrawers();
                        break;
                    case R.id.quotes7:
                        category = 8;
                        new LoadQuotesFromAssets(MainActivity.this).execute();
                        LoadQuotesFromAssets.QUOTES_NAME = "birthday.json";
                        DisplayActivity.Download_AppName = "/Birthday Quotes/";
                        Intent intent18 = new Intent(MainActivity.this, Quotes.class);
                        startActivity(intent18);
                        drawer.closeDrawers();
                        break;
                    case R.id.quotes8:
                        category = 9;
                        new LoadQuotesFromAssets(MainActivity.this).execute();
                        LoadQuotesFromAssets.QUOTES_NAME = "breakup.json";
                        DisplayActivity.Download_AppName = "/Breakup Quotes/";
                        Intent intent19 = new Intent(MainActivity.this, Quotes.class);
                        startActivity(intent19);
                        drawer.closeDrawers();
                        break;
                    case R.id.quotes9:
                        category = 10;
                        new LoadQuotesFromAssets(MainActivity.this).execute();
                        LoadQuotesFromAssets.QUOTES_NAME = "brokenheart.json";
                        DisplayActivity.Download_AppName = "/Broken Heart Quotes/";
                        Intent intent110 = new Intent(MainActivity.this, Quotes.class);
                        startActivity(intent110);
                        drawer.closeDrawers();
                        break;
                    case R.id.quotes10:
                        category = 11;
                        new LoadQuotesFromAssets(MainActivity.this).execute();
                        LoadQuotesFromAssets.QUOTES_NAME = "cheating.json";
                        DisplayActivity.Download_AppName = "/Cheating Quotes/";
                        Intent intent111 = new Intent(MainActivity.this, Quotes.class);
                        startActivity(intent111);
                        drawer.closeDrawers();
                        break;

                    // Same pattern: quotes11 gives category 12 with christmas.json. Only the
                    // number, asset name and label differ from case to case.
                    case R.id.quotes11:
                        category = 12;
                        new LoadQuotesFromAssets(MainActivity.this).execute();
                        LoadQuotesFromAssets.QUOTES_NAME = "christmas.json";
                        DisplayActivity.Download_AppName = "/Christmas Quotes/";

                        Intent intent112 = new Intent(MainActivity.this, Quotes.class);
                        startActivity(intent112);
                        drawer.closeDrawers();
                        break;

                    case R.id.quotes12:
                        category = 13;
                        new LoadQuotesFromAssets(MainActivity.this).execute();
                        LoadQuotesFromAssets.QUOTES_NAME = "clever.json";
                        DisplayActivity.Download_AppName = "/Clever Quotes/";

                        Intent intent113 = new Intent(MainActivity.this, Quotes.class);
                        startActivity(intent113);
                        drawer.closeDrawers();
                        break;

                    case R.id.quotes13:
                        category = 14;
                        new LoadQuotesFromAssets(MainActivity.this).execute();
                        LoadQuotesFromAssets.QUOTES_NAME = "cool.json";
                        DisplayActivity.Download_AppName = "/Cool Quotes/";

                        Intent intent114 = new Intent(MainActivity.this, Quotes.class);
                        startActivity(intent114);
                        drawer.closeDrawers();
                        break;
                    case R.id.quotes14:
                        category = 15;
                        new LoadQuotesFromAssets(MainActivity.this).execute();
                        LoadQuotesFromAssets.QUOTES_NAME = "creative.json";
                        DisplayActivity.Download_AppName = "/Creative Quotes/";

                        Intent intent115 = new Intent(MainActivity.this, Quotes.class);
                        startActivity(intent115);
                        drawer.closeDrawers();
                        break;

                    case R.id.quotes15:
                        category = 16;
                        new LoadQuotesFromAssets(MainActivity.this).execute();
                        LoadQuotesFromAssets.QUOTES_NAME = "crush.json";
                        DisplayActivity.Download_AppName = "/Crush Quotes/";

                        Intent intent116 = new Intent(MainActivity.this, Quotes.class);
                        startActivity(intent116);
                        drawer.closeDrawers();
                        break;

                    case R.id.quotes16:
                        category = 17;
                        new LoadQuotesFromAssets(MainActivity.this).execute();
                        LoadQuotesFromAssets.QUOTES_NAME = "angry.json";
                        DisplayActivity.Download_AppName = "/Angry Quotes/";

                        Intent intent117 = new Intent(MainActivity.this, Quotes.class);
                        startActivity(intent117);
                        drawer.closeDrawers();
                        break;
                    case R.id.quotes17:
                        category = 18;
                        new LoadQuotesFromAssets(MainActivity.this).execute();
                        LoadQuotesFromAssets.QUOTES_NAME = "decent.json";
                        DisplayActivity.Download_AppName = "/Decent Quotes/";

                        Intent intent118 = new Intent(MainActivity.this, Quotes.class);
                        startActivity(intent118);
                        drawer.closeDrawers();
                        break;
                    case R.id.quotes18:
                        category = 19;
                        new LoadQuotesFromAssets(MainActivity.this).execute();
                        LoadQuotesFromAssets.QUOTES_NAME = "dirty.json";
                        DisplayActivity.Download_AppName = "/Dirty Quotes/";

                        Intent intent119 = new Intent(MainActivity.this, Quotes.class);
                        startActivity(intent119);
                        drawer.closeDrawers();
                        break;
                    case R.id.quotes19:
                        category = 20;
                        new LoadQuotesFromAssets(MainActivity.this).execute();
                        LoadQuotesFromAssets.QUOTES_NAME = "emotional.json";
                        DisplayActivity.Download_AppName = "/Emotional Quotes/";

                        Intent intent120 = new Intent(MainActivity.this, Quotes.class);
                        startActivity(intent120);
                        drawer.closeDrawers();
                        break;
                    case R.id.quotes20:
                        category = 21;
                        new LoadQuotesFromAssets(MainActivity.this).execute();
                        LoadQuotesFromAssets.QUOTES_NAME = "engagement.json";
                        DisplayActivity.Download_AppName = "/Engagement Quotes/";

                        Intent intent121 = new Intent(MainActivity.this, Quotes.class);
                        startActivity(intent121);
                        drawer.closeDrawers();
                        break;
                    case R.id.quotes21:
                        category = 22;
                        new LoadQuotesFromAssets(MainActivity.this).execute();
                        LoadQuotesFromAssets.QUOTES_NAME = "exam.json";
                        DisplayActivity.Download_AppName = "/Exam Quotes/";

                        Intent intent122 = new Intent(MainActivity.this, Quotes.class);
                        startActivity(intent122);
                        drawer.closeDrawers();
                        break;
                    case R.id.quotes22:
                        category = 23;
                        new LoadQuotesFromAssets(MainActivity.this).execute();
                        LoadQuotesFromAssets.QUOTES_NAME = "experience.json";
                        DisplayActivity.Download_AppName = "/Experience Quotes/";

                        Intent intent123 = new Intent(MainActivity.this, Quotes.class);
                        startActivity(intent123);
                        drawer.closeDrawers();
                        break;
                    case R.id.quotes23:
                        category = 24;
                        new LoadQuotesFromAssets(MainActivity.this).execute();
                        LoadQuotesFromAssets.QUOTES_NAME = "facebook.json";
                        DisplayActivity.Download_AppName = "/Facebook Quotes/";

                        Intent intent124 = new Intent(MainActivity.this, Quotes.class);
                        startActivity(intent124);
                        drawer.closeDrawers();
                        break;
                    case R.id.quotes24:

                        category = 25;
                        new LoadQuotesFromAssets(MainActivity.this).execute();
                        LoadQuotesFromAssets.QUOTES_NAME = "flirt.json";
                        DisplayActivity.Download_AppName = "/Flirt Quotes/";

                        Intent intent125 = new Intent(MainActivity.this, Quotes.class);
                        startActivity(intent125);
                        drawer.closeDrawers();

                        break;
                    case R.id.quotes25:
                        category = 26;
                        new LoadQuotesFromAssets(MainActivity.this).execute();
                        LoadQuotesFromAssets.QUOTES_NAME = "food.json";
                        DisplayActivity.Download_AppName = "/Food Quotes/";

                        Intent intent126 = new Intent(MainActivity.this, Quotes.class);
                        startActivity(intent126);
                        drawer.closeDrawers();
                        break;
                    case R.id.quotes26:
                        category = 27;
                        new LoadQuotesFromAssets(MainActivity.this).execute();
                        LoadQuotesFromAssets.QUOTES_NAME = "friendship.json";
                        DisplayActivity.Download_AppName = "/Friendship Quotes/";

                        Intent intent127 = new Intent(MainActivity.this, Quotes.class);
                        startActivity(intent127);
                        drawer.closeDrawers();
                        break;
                    case R.id.quotes27:
                        category = 28;
                        new LoadQuotesFromAssets(MainActivity.this).execute();
                        LoadQuotesFromAssets.QUOTES_NAME = "funny.json";
                        DisplayActivity.Download_AppName = "/Funny Quotes/";

                        Intent intent128 = new Intent(MainActivity.this, Quotes.class);
                        startActivity(intent128);
                        drawer.closeDrawers();
                        break;
                    case R.id.quotes28:
                        category = 29;
                        new LoadQuotesFromAssets(MainActivity.this).execute();
                        LoadQuotesFromAssets.QUOTES_NAME = "girlsboys.json";
                        DisplayActivity.Download_AppName = "/Girls Boys Quotes/";

                        Intent intent129 = new Intent(MainActivity.this, Quotes.class);
                        startActivity(intent129);
                        drawer.closeDrawers();
                        break;
                    case R.id.quotes29:
                        category = 30;
                        new LoadQuotesFromAssets(MainActivity.this).execute();
                        LoadQuotesFromAssets.QUOTES_NAME = "goodluck.json";
                        DisplayActivity.Download_AppName = "/Goodluck Quotes/";

                        Intent intent130 = new Intent(MainActivity.this, Quotes.class);
                        startActivity(intent130);
                        drawer.closeDrawers();
                        break;
                    // Asset names are case-sensitive on Android, so this mixed-case file name has
                    // to match the packaged asset exactly, unlike its lowercase neighbours.
                    case R.id.quotes30:
                        category = 31;
                        new LoadQuotesFromAssets(MainActivity.this).execute();
                        LoadQuotesFromAssets.QUOTES_NAME = "adviceQuotes.json";
                        DisplayActivity.Download_AppName = "/Advice Quotes/";

                        Intent intent131 = new Intent(MainActivity.this, Quotes.class);
                        startActivity(intent131);
                        drawer.closeDrawers();
                        break;
                    case R.id.quotes31:
                        category = 32;
                        new LoadQuotesFromAssets(MainActivity.this).execute();
                        LoadQuotesFromAssets.QUOTES_NAME = "annoying.json";
                        DisplayActivity.Download_AppName = "/Annoying Quotes/";

                        Intent intent132 = new Intent(MainActivity.this, Quotes.class);
                        startActivity(intent132);
                        drawer.closeDrawers();
                        break;
                    case R.id.quotes32:
                        category = 33;
                        new LoadQuotesFromAssets(MainActivity.this).execute();
                        LoadQuotesFromAssets.QUOTES_NAME = "hello.json";
                        DisplayActivity.Download_AppName = "/Hello Quotes/";

                        Intent intent133 = new Intent(MainActivity.this, Quotes.class);
                        startActivity(intent133);
                        drawer.closeDrawers();
                        break;
                    case R.id.quotes33:
                        category = 34;
                        new LoadQuotesFromAssets(MainActivity.this).execute();
                        LoadQuotesFromAssets.QUOTES_NAME = "karma.json";
                        DisplayActivity.Download_AppName = "/Karma Quotes/";

                        Intent intent134 = new Intent(MainActivity.this, Quotes.class);
                        startActivity(intent134);
                        drawer.closeDrawers();
                        break;
                    case R.id.quotes34:
                        category = 35;
                        new LoadQuotesFromAssets(MainActivity.this).execute();
                        LoadQuotesFromAssets.QUOTES_NAME = "kindness.json";
                        DisplayActivity.Download_AppName = "/Kindness Quotes/";

                        Intent intent135 = new Intent(MainActivity.this, Quotes.class);
                        startActivity(intent135);
                        drawer.closeDrawers();
                        break;
                    case R.id.quotes35:
                        category = 36;
                        new LoadQuotesFromAssets(MainActivity.this).execute();
                        LoadQuotesFromAssets.QUOTES_NAME = "kiss.json";
                        DisplayActivity.Download_AppName = "/Kiss Quotes/";

                        Intent intent136 = new Intent(MainActivity.this, Quotes.class);
                        startActivity(intent136);
                        drawer.closeDrawers();
                        break;
                    case R.id.quotes36:
                        category = 37;
                        new LoadQuotesFromAssets(MainActivity.this).execute();
                        LoadQuotesFromAssets.QUOTES_NAME = "life.json";
                        DisplayActivity.Download_AppName = "/Life Quotes/";

                        Intent intent137 = new Intent(MainActivity.this, Quotes.class);
                        startActivity(intent137);
                        drawer.closeDrawers();
                        break;
                    case R.id.quotes37:
                        category = 38;
                        new LoadQuotesFromAssets(MainActivity.this).execute();
                        LoadQuotesFromAssets.QUOTES_NAME = "longdistance.json";
                        DisplayActivity.Download_AppName = "/Long Distance Quotes/";

                        Intent intent138 = new Intent(MainActivity.this, Quotes.class);
                        startActivity(intent138);
                        drawer.closeDrawers();
                        break;
                    case R.id.quotes38:
                        category = 39;
                        new LoadQuotesFromAssets(MainActivity.this).execute();
                        LoadQuotesFromAssets.QUOTES_NAME = "lonliness.json";
                        DisplayActivity.Download_AppName = "/Loneliness Quotes/";

                        Intent intent139 = new Intent(MainActivity.this, Quotes.class);
                        startActivity(intent139);
                        drawer.closeDrawers();
                        break;
                    case R.id.quotes39:
                        category = 40;
                        new LoadQuotesFromAssets(MainActivity.this).execute();
                        LoadQuotesFromAssets.QUOTES_NAME = "lostlove.json";
                        DisplayActivity.Download_AppName = "/Lost Love Quotes/";

                        Intent intent140 = new Intent(MainActivity.this, Quotes.class);
                        startActivity(intent140);
                        drawer.closeDrawers();
                        break;
                    case R.id.quotes40:
                        category = 41;
                        new LoadQuotesFromAssets(MainActivity.this).execute();
                        LoadQuotesFromAssets.QUOTES_NAME = "love.json";
                        DisplayActivity.Download_AppName = "/Love Quotes/";

                        Intent intent141 = new Intent(MainActivity.this, Quotes.class);
                        startActivity(intent141);
                        drawer.closeDrawers();

                        break;
                    case R.id.quotes41:
                        category = 42;
                        new LoadQuotesFromAssets(MainActivity.this).execute();
                        LoadQuotesFromAssets.QUOTES_NAME = "men.json";
                        DisplayActivity.Download_AppName = "/Men Quotes/";

                        Intent intent142 = new Intent(MainActivity.this, Quotes.class);
                        startActivity(intent142);
                        drawer.closeDrawers();
                        break;

                    // Still category N+1: quotes43 gives 44. Each case takes its number from its
                    // own menu id.
                    case R.id.quotes43:
                        category = 44;
                        new LoadQuotesFromAssets(MainActivity.this).execute();
                        LoadQuotesFromAssets.QUOTES_NAME = "motivation.json";
                        DisplayActivity.Download_AppName = "/Motivation Quotes/";

                        Intent intent144 = new Intent(MainActivity.this, Quotes.class);
                        startActivity(intent144);
                        drawer.closeDrawers();
                        break;
                    case R.id.quotes44:
                        category = 45;
                        new LoadQuotesFromAssets(MainActivity.this).execute();
                        LoadQuotesFromAssets.QUOTES_NAME = "moveon.json";
                        DisplayActivity.Download_AppName = "/Moveon Quotes/";

                        Intent intent145 = new Intent(MainActivity.this, Quotes.class);
                        startActivity(intent145);
                        drawer.closeDrawers();
                        break;
                    case R.id.quotes45:
                        category = 46;
                        new LoadQuotesFromAssets(MainActivity.this).execute();
                        LoadQuotesFromAssets.QUOTES_NAME = "naughty.json";
                        DisplayActivity.Download_AppName = "/Naughty Quotes/";

                        Intent intent146 = new Intent(MainActivity.this, Quotes.class);
                        startActivity(intent146);
                        drawer.closeDrawers();
                        break;
                    case R.id.quotes46:
                        category = 47;
                        new LoadQuotesFromAssets(MainActivity.this).execute();
                        LoadQuotesFromAssets.QUOTES_NAME = "nice.json";
                        DisplayActivity.Download_AppName = "/Nice Quotes/";

                        Intent intent147 = new Intent(MainActivity.this, Quotes.class);
                        startActivity(intent147);
                        drawer.closeDrawers();
                        break;
                    case R.id.quotes47:
                        category = 48;
                        new LoadQuotesFromAssets(MainActivity.this).execute();
                        LoadQuotesFromAssets.QUOTES_NAME = "oneliners.json";
                        DisplayActivity.Download_AppName = "/Onelinears Quotes/";

                        Intent intent148 = new Intent(MainActivity.this, Quotes.class);
                        startActivity(intent148);
                        drawer.closeDrawers();
                        break;
                    case R.id.quotes48:

                        category = 49;
                        new LoadQuotesFromAssets(MainActivity.this).execute();
                        LoadQuotesFromAssets.QUOTES_NAME = "proverbs.json";
                        DisplayActivity.Download_AppName = "/Proverbs Quotes/";

                        Intent intent149 = new Intent(MainActivity.this, Quotes.class);
                        startActivity(intent149);
                        drawer.closeDrawers();

                        break;
                    case R.id.quotes49:
                        category = 50;
                        new LoadQuotesFromAssets(MainActivity.this).execute();
                        LoadQuotesFromAssets.QUOTES_NAME = "relationship.json";
                        DisplayActivity.Download_AppName = "/Relationship Quotes/";

                        Intent intent150 = new Intent(MainActivity.this, Quotes.class);
                        startActivity(intent150);
                        drawer.closeDrawers();
                        break;
                    case R.id.quotes50:
                        category = 51;
                        new LoadQuotesFromAssets(MainActivity.this).execute();
                        LoadQuotesFromAssets.QUOTES_NAME = "romance.json";
                        DisplayActivity.Download_AppName = "/Romance Quotes/";

                        Intent intent151 = new Intent(MainActivity.this, Quotes.class);
                        startActivity(intent151);
                        drawer.closeDrawers();
                        break;
                    case R.id.quotes51:
                        category = 52;
                        new LoadQuotesFromAssets(MainActivity.this).execute();
                        LoadQuotesFromAssets.QUOTES_NAME = "sad.json";
                        DisplayActivity.Download_AppName = "/Sad Quotes/";

                        Intent intent152 = new Intent(MainActivity.this, Quotes.class);
                        startActivity(intent152);
                        drawer.closeDrawers();
                        break;
                    case R.id.quotes52:
                        category = 53;
                        new LoadQuotesFromAssets(MainActivity.this).execute();
                        LoadQuotesFromAssets.QUOTES_NAME = "seduction.json";
                        DisplayActivity.Download_AppName = "/Seduction Quotes/";

                        Intent intent153 = new Intent(MainActivity.this, Quotes.class);
                        startActivity(intent153);
                        drawer.closeDrawers();
                        break;

                    case R.id.quotes53:
                        category = 54;
                        new LoadQuotesFromAssets(MainActivity.this).execute();
                        LoadQuotesFromAssets.QUOTES_NAME = "attitude.json";
                        DisplayActivity.Download_AppName = "/Attitude Quotes/";

                        Intent intent154 = new Intent(MainActivity.this, Quotes.class);
                        startActivity(intent154);
                        drawer.closeDrawers();
                        break;
                    case R.id.quotes54:
                        category = 55;
                        new LoadQuotesFromAssets(MainActivity.this).execute();
                        LoadQuotesFromAssets.QUOTES_NAME = "sometimes.json";
                        DisplayActivity.Download_AppName = "/Sometimes Quotes/";

                        Intent intent155 = new Intent(MainActivity.this, Quotes.class);
                        startActivity(intent155);
                        drawer.closeDrawers();

                        break;
                    case R.id.quotes55:
                        category = 56;
                        new LoadQuotesFromAssets(MainActivity.this).execute();
                        LoadQuotesFromAssets.QUOTES_NAME = "sorry.json";
                        DisplayActivity.Download_AppName = "/Sorry Quotes/";

                        Intent intent156 = new Intent(MainActivity.this, Quotes.class);
                        startActivity(intent156);
                        drawer.closeDrawers();
                        break;
                    case R.id.quotes56:
                        category = 57;
                        new LoadQuotesFromAssets(MainActivity.this).execute();
                        LoadQuotesFromAssets.QUOTES_NAME = "sweet.json";
                        DisplayActivity.Download_AppName = "/Sweet Quotes/";

                        Intent intent157 = new Intent(MainActivity.this, Quotes.class);
                        startActivity(intent157);
                        drawer.closeDrawers();
                        break;
                    case R.id.quotes57:
                        category = 58;
                        new LoadQuotesFromAssets(MainActivity.this).execute();
                        LoadQuotesFromAssets.QUOTES_NAME = "tears.json";
                        DisplayActivity.Download_AppName = "/Tears Quotes/";

                        Intent intent158 = new Intent(MainActivity.this, Quotes.class);
                        startActivity(intent158);
                        drawer.closeDrawers();
                        break;
                    case R.id.quotes58:
                        category = 59;
                        new LoadQuotesFromAssets(MainActivity.this).execute();
                        LoadQuotesFromAssets.QUOTES_NAME = "topquotes.json";
                        DisplayActivity.Download_AppName = "/Top Quotes Quotes/";

                        Intent intent159 = new Intent(MainActivity.this, Quotes.class);
                        startActivity(intent159);
                        drawer.closeDrawers();
                        break;
                    case R.id.quotes59:
                        category = 60;
                        new LoadQuotesFromAssets(MainActivity.this).execute();
                        LoadQuotesFromAssets.QUOTES_NAME = "topstatus.json";
                        DisplayActivity.Download_AppName = "/Top Status Quotes/";

                        Intent intent160 = new Intent(MainActivity.this, Quotes.class);
                        startActivity(intent160);
                        drawer.closeDrawers();

                        break;
                    case R.id.quotes60:
                        category = 61;
                        new LoadQuotesFromAssets(MainActivity.this).execute();
                        LoadQuotesFromAssets.QUOTES_NAME = "truelove.json";
                        DisplayActivity.Download_AppName = "/True Love Quotes/";

                        Intent intent161 = new Intent(MainActivity.this, Quotes.class);
                        startActivity(intent161);
                        drawer.closeDrawers();


                        break;
                    // The same pattern holds in every remaining case down to quotes66. Adding a
                    // category means adding a menu id, a case with its number, an asset name and a
                    // label.
                    case R.id.quotes61:
                        category = 62;
                        new LoadQuotesFromAssets(MainActivity.this).execute();
                        LoadQuotesFromAssets.QUOTES_NAME = "wise.json";
                        DisplayActivity.Download_AppName = "/Wise Quotes/";

                        Intent intent162 = new Intent(MainActivity.this, Quotes.class);
                        startActivity(intent162);
                        drawer.closeDrawers();


                        break;
                    case R.id.quotes62:
                        category = 63;
                        new LoadQuotesFromAssets(MainActivity.this).execute();
                        LoadQuotesFromAssets.QUOTES_NAME = "women.json";
                        DisplayActivity.Download_AppName = "/Women Quotes/";

                        Intent intent163 = new Intent(MainActivity.this, Quotes.class);
                        startActivity(intent163);
                        drawer.closeDrawers();


                        break;
                    case R.id.quotes63:
                        category = 64;
                        new LoadQuotesFromAssets(MainActivity.this).execute();
                        LoadQuotesFromAssets.QUOTES_NAME = "crazy.json";
                        DisplayActivity.Download_AppName = "/Crazy Quotes/";

                        Intent intent164 = new Intent(MainActivity.this, Quotes.class);
                        startActivity(intent164);
                        drawer.closeDrawers();
                        break;
                    case R.id.quotes64:
                        category = 65;
                        new LoadQuotesFromAssets(MainActivity.this).execute();
                        LoadQuotesFromAssets.QUOTES_NAME = "hate.json";
                        DisplayActivity.Download_AppName = "/Hate Quotes/";

                        Intent intent165 = new Intent(MainActivity.this, Quotes.class);
                        startActivity(intent165);
                        drawer.closeDrawers();

                        break;
                    case R.id.quotes65:
                        category = 66;
                        new LoadQuotesFromAssets(MainActivity.this).execute();
                        LoadQuotesFromAssets.QUOTES_NAME = "insult.json";
                        DisplayActivity.Download_AppName = "/Insult Quotes/";

                        Intent intent166 = new Intent(MainActivity.this, Quotes.class);
                        startActivity(intent166);
                        drawer.closeDrawers();
                        break;
                    case R.id.quotes66:
                        category = 67;
                        new LoadQuotesFromAssets(MainActivity.this).execute();
                        LoadQuotesFromAssets.QUOTES_NAME = "rude.json";
                        DisplayActivity.Download_AppName = "/Rude Quotes/";

                        Intent intent167 = new Intent(MainActivity.this, Quotes.class);
                        startActivity(intent167);
                        drawer.closeDrawers();

                        break;

                    // Any menu id without a case falls back to index 0. CURRENT_TAG is left as it
                    // was, so loadHomeFragment checks the first menu item and shows the home
                    // title.
                    default:
                        navItemIndex = 0;
                }
                // Runs after every handled tap, including screen and link items, and stores
                // whatever category holds. For example, tapping quotes5 stores 6, and a later
                // About Us tap stores 6 again.
                SharedPreferences sharedPreferences = getSharedPreferences("KeyCategory", MODE_PRIVATE);
                SharedPreferences.Editor editor = sharedPreferences.edit();
                editor.putInt("category", category);
                editor.apply();

                //Checking if the item is in checked or not, if not make it in checked state
                if (menuItem.isChecked()) {
                    menuItem.setChecked(false);
                } else {
                    menuItem.setChecked(true);
                }
                // Leaves the tapped item checked, whichever branch of the toggle above ran.
                menuItem.setChecked(true);

                // Called for every tap. For quote and link items it re-applies the current screen,
                // which only closes the drawer and updates the fab when that screen's tagged
                // fragment is already attached.
                loadHomeFragment();

                // Returning true tells NavigationView to display the tapped item as the selected
                // one.
                return true;
            }
        });
        // Links the toolbar's navigation icon to the drawer: tapping the icon opens or closes the
        // drawer, and the icon animates as the drawer slides. The two string ids are the
        // accessibility descriptions for opening and closing.
        ActionBarDrawerToggle actionBarDrawerToggle = new ActionBarDrawerToggle(this, drawer, toolbar, R.string.openDrawer, R.string.closeDrawer) {

            @Override
            public void onDrawerClosed(View drawerView) {
                // Triggered once the drawer closes; only the default handling runs
                super.onDrawerClosed(drawerView);
            }

            @Override
            public void onDrawerOpened(View drawerView) {
                // Triggered once the drawer opens; only the default handling runs
                super.onDrawerOpened(drawerView);
            }
        };

        //Setting the actionbarToggle to drawer layout
        drawer.setDrawerListener(actionBarDrawerToggle);

        //sync the drawer indicator with the drawer state
        actionBarDrawerToggle.syncState();
    }

    /**
     * Checks in this order. A static SelectionActivity.backdisplay of 2 starts SelectionActivity
     * with clearing flags. Otherwise an open drawer closes, a non-home screen returns to home, and
     * the default back action runs only on home. Example: on About (index 1) with the drawer shut,
     * back sets index 0 and reloads home.
     */
    @Override
    public void onBackPressed() {
        if (SelectionActivity.backdisplay == 2) {
            Intent intent = new Intent(this, SelectionActivity.class);
            intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_CLEAR_TASK);
            startActivity(intent);
        } else {

            // Handles the back press itself when the start-edge drawer is open, and goes no
            // further.
            if (drawer.isDrawerOpen(GravityCompat.START)) {
                drawer.closeDrawers();
                return;
            }

            if (shouldLoadHomeFragOnBackPress) {

                // Index 0 counts as home even when the fab or the About action has replaced the
                // frame, since neither changes navItemIndex. In that case back goes straight to
                // the default action.
                if (navItemIndex != 0) {
                    navItemIndex = 0;
                    CURRENT_TAG = TAG_HOME;
                    loadHomeFragment();
                    return;
                }
            }
            // Reached only on home, or when the index is 0 after a screen was shown without
            // changing it.
            super.onBackPressed();
        }
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflates main1 only while the index is 0, so other screens get an empty options menu.
        // The invalidateOptionsMenu call in loadHomeFragment makes this run again after a screen
        // change.
        if (navItemIndex == 0) {
            getMenuInflater().inflate(R.menu.main1, menu);
        }
        return true;
    }

    /**
     * Handles the main1 items. About, Subscribe and Rate return true. Share has no return of its
     * own, so control continues through the remaining checks and ends in the superclass call.
     */
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {

        // Shows TechnicianFragment under the tag "about" without changing navItemIndex, hides the
        // fab, and greys out and disables this menu item. The item comes back enabled when
        // onCreateOptionsMenu inflates a fresh menu.
        if (item.getItemId() == R.id.action_About) {
            getSupportActionBar().setTitle(R.string.nav_about);
            TechnicianFragment fragment = new TechnicianFragment();
            FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
            transaction.replace(R.id.frame, fragment, "about");
            transaction.commit();
            SpannableString abtus = new SpannableString("About Us");
            // The span covers the whole title, from 0 to its length. Grey text plus
            // setEnabled(false) marks the item as already chosen.
            abtus.setSpan(new ForegroundColorSpan(Color.GRAY), 0, abtus.length(), 0);
            fab.setVisibility(View.GONE);
            item.setTitle(abtus);
            item.setEnabled(false);
            return true;
        }
        // Sends plain text with the app name as the subject. The text is a newline, the share_text
        // string, a blank line, then the applink string, a space and two newlines.
        if (item.getItemId() == R.id.action_ShareApp) {
            try {
                Intent shareIntent = new Intent(Intent.ACTION_SEND);
                shareIntent.setType("text/plain");
                shareIntent.putExtra(android.content.Intent.EXTRA_SUBJECT, appname);
                String shareMessage = "\n" + getString(R.string.share_text) + "\n\n";
                shareMessage = shareMessage + getString(R.string.applink) + " " + "\n\n";
                shareIntent.putExtra(android.content.Intent.EXTRA_TEXT, shareMessage);
                // The chooser asks for a target app every time instead of using a remembered
                // default.
                startActivity(Intent.createChooser(shareIntent, "Share App"));
            } catch (Exception e) {

            }
        }
        if (item.getItemId() == R.id.action_Subscribe) {

            // 2 is stored by the dialog's Subscribe button. From then on, this action opens the
            // channel page directly.
            if (youtubeno == 2) {
                Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("https://www.youtube.com/ExampleChannel"));
                startActivity(intent);

            } else {
                youTubeSubscribe();
            }
            return true;
        }
        if (item.getItemId() == R.id.action_Rate) {
            // Opens applink in whatever app handles view intents for that address.
            Uri uri = Uri.parse(applink);
            Intent intent1 = new Intent(Intent.ACTION_VIEW, uri);
            startActivity(intent1);
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    /**
     * The fab is visible only on index 0. Every other index makes it INVISIBLE, keeping its layout
     * space.
     */
    private void toggleFab() {
        if (navItemIndex == 0)
            fab.setVisibility(View.VISIBLE);
        else
            fab.setVisibility(View.INVISIBLE);
    }

    //------ Billing Client (Stop Ads)-------//
    private BillingClient mBillingClient;
    /**
     * Product ids that setupBillingClient queries as in-app products. addsUnlock passes ITEM_SKU.
     */
    static final String ITEM_SKU = "stop.ads";
    static final String ITEM_SKU_CAT = "unlock.pro";

    /**
     * sku_type must be set before billing starts, because onPurchasesUpdated and the consume
     * listener read it to decide which preference to write. An IllegalStateException while
     * starting billing is turned into a short toast.
     */
    public void addsUnlock() {
        try {
            sku_type = 1;
            setupBillingClient(ITEM_SKU);
        } catch (IllegalStateException e) {
            e.printStackTrace();
            Toast.makeText(MainActivity.this,"Please add your google account",Toast.LENGTH_SHORT).show();
        }
    }

    //------Youtube Click------//

    private void youTubeSubscribe() {
        // Shows a dialog with a custom layout that cannot be cancelled. show() comes before
        // setContentView because AlertDialog installs its own content when first shown, which
        // would replace a layout set earlier.
        try {
            final AlertDialog dialog = new AlertDialog.Builder(MainActivity.this).create();
            dialog.show();
            dialog.setContentView(R.layout.youtube_sucscribe);
            // With cancellation off, back presses and outside taps leave the dialog open, so only
            // its two buttons close it.
            dialog.setCancelable(false);
            // The buttons exist only once setContentView has run, so these lookups must follow it.
            // If either id is not in the layout the lookup returns null, and the
            // setOnClickListener call throws into the catch below, which prints the stack trace.
            Button subscribe = (Button) dialog.findViewById(R.id.youtubeSubscribeButton);
            Button yLater = (Button) dialog.findViewById(R.id.youtubeLaterButton);

            subscribe.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Stores 2 so that later Subscribe taps skip the dialog. The field is updated
                    // too, so this instance agrees with storage before the next onStart reload.
                    dialog.dismiss();
                    youtubeno = 2;
                    youtubeSf = getSharedPreferences("Youtube", MODE_PRIVATE);
                    SharedPreferences.Editor editor = youtubeSf.edit();
                    editor.putInt("yTube", youtubeno);
                    editor.apply();
                    Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("https://www.youtube.com/ExampleChannel"));
                    startActivity(intent);
                }
            });
            yLater.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Only dismisses, so the dialog appears again on the next Subscribe tap.
                    dialog.dismiss();
                }
            });

        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    /**
     * Rereads youtubeno each time the activity becomes visible, so a value stored by another
     * instance is picked up here.
     */
    @Override
    protected void onStart() {

        youtubeSf = getSharedPreferences("Youtube", MODE_PRIVATE);
        youtubeno = youtubeSf.getInt("yTube", 0);
        Log.e("YoutubeNo", "Value: " + youtubeno);
        super.onStart();
    }

    //=======Starting Billing_Client======//
    private void setupBillingClient(final String skuID) {
        // A new client is built on every call and registers this activity as its purchase
        // listener, which is how results reach onPurchasesUpdated. enablePendingPurchases lets the
        // library report purchases still awaiting payment; onPurchasesUpdated skips those by
        // checking for the PURCHASED state.
        mBillingClient = BillingClient.newBuilder(this).enablePendingPurchases().setListener(this).build();
        // startConnection is asynchronous, so the product query starts only after setup reports
        // back in onBillingSetupFinished.
        mBillingClient.startConnection(new BillingClientStateListener() {
            @Override
            public void onBillingSetupFinished(BillingResult responseCode) {
                // Asks only for skuID, as an in-app one-time product, so the returned list holds
                // only that product's details.
                List<String> skuList = new ArrayList<>();
                skuList.add(skuID);
                SkuDetailsParams.Builder params = SkuDetailsParams.newBuilder();
                params.setSkusList(skuList).setType(BillingClient.SkuType.INAPP);
                mBillingClient.querySkuDetailsAsync(params.build(),
                        new SkuDetailsResponseListener() {
                            @Override
                            public void onSkuDetailsResponse(BillingResult billingResult,
                                                             List<SkuDetails> skuDetailsList) {
                                // 0 is BillingResponseCode.OK. On success the first entry, the
                                // requested product, opens the purchase screen. On any other code,
                                // or a null list, nothing is shown.
                                if (billingResult.getResponseCode() == 0 && skuDetailsList != null) {
                                    BillingFlowParams flowParams = BillingFlowParams.newBuilder()
                                            .setSkuDetails(skuDetailsList.get(0))
                                            .build();
                                    // The purchase outcome is not returned here. It is delivered
                                    // to onPurchasesUpdated through the listener registered at
                                    // build time.
                                    mBillingClient.launchBillingFlow(MainActivity.this, flowParams);
                                }
                            }
                        });
            }

            // Nothing reconnects here. The next addsUnlock call builds and connects a fresh
            // client.
            @Override
            public void onBillingServiceDisconnected() {
            }
        });
    }

    //----Purchase Client---//
    @Override
    public void onPurchasesUpdated(BillingResult billingResult, @Nullable List<Purchase> purchases) {

        // On OK, purchased becomes true if any entry is in the PURCHASED state. For example, a
        // list with one PURCHASED and one PENDING entry counts, while a list of PENDING entries
        // only does not.
        if (billingResult.getResponseCode() == BillingClient.BillingResponseCode.OK) {
            boolean purchased = false;
            if (purchases != null) {
                for (Purchase purchase : purchases) {
                    if (purchase.getPurchaseState() == Purchase.PurchaseState.PURCHASED) {
                        purchased = true;
                    }
                }
            }
            // sku_type selects which flag to set: 1 writes check false, and 2 writes check_cat as
            // 1, which onCreate later reads into lock.
            if (purchased) {
                if (sku_type == 1) {
                    // Skips the write when the static flag is already false, so repeated results
                    // do not rewrite it.
                    if (check) {
                        SharedPreferences.Editor editor = sharedPreferencesStopAd.edit();
                        editor.putBoolean("check", false);
                        editor.apply();
                        check = false;
                    }
                } else if (sku_type == 2) {
                    SharedPreferences.Editor editor = sharedPreferencesCategory.edit();
                    editor.putInt("check_cat", 1);
                    editor.apply();
                }
            }
            // Recreates the activity from its own intent so that onCreate reloads the flags. This
            // happens on every OK result, even one with no PURCHASED entry.
            finish();
            startActivity(getIntent());
            // Each purchase is passed on for consumption. The consume callback arrives
            // asynchronously, after the restart has been requested.
            if (purchases != null) {
                for (Purchase purchase : purchases) {
                    handlePurchase(purchase);
                }
            }
        } else if (billingResult.getResponseCode() == BillingClient.BillingResponseCode.USER_CANCELED) {
        } else if (billingResult.getResponseCode() == BillingClient.BillingResponseCode.ITEM_ALREADY_OWNED) {
            // An already-owned product gets the same flag write as a new purchase, but without the
            // restart, so this instance's lock field keeps its old value. check is updated
            // directly, though.
            if (sku_type == 1) {
                if (check) {
                    SharedPreferences.Editor editor = sharedPreferencesStopAd.edit();
                    editor.putBoolean("check", false);
                    editor.apply();
                    check = false;
                }
            } else if (sku_type == 2) {
                SharedPreferences.Editor editor = sharedPreferencesCategory.edit();
                editor.putInt("check_cat", 1);
                editor.apply();
            }
        }
    }

    //----Handling Purchase------//
    void handlePurchase(Purchase purchase) {
        // Only PURCHASED entries are consumed, and pending ones are left untouched. Consuming a
        // purchase makes the product available to buy again.
        if (purchase.getPurchaseState() == Purchase.PurchaseState.PURCHASED) {
            ConsumeParams consumeParams =
                    ConsumeParams.newBuilder()
                            .setPurchaseToken(purchase.getPurchaseToken())
                            .build();
            // On a response code of 0, the flag write is repeated. For sku_type 1, the check guard
            // skips it when onPurchasesUpdated has already set the static flag to false. For
            // sku_type 2, check_cat is written as 1 again.
            ConsumeResponseListener listener = new ConsumeResponseListener() {
                @Override
                public void onConsumeResponse(@NonNull BillingResult billingResult, @NonNull String s) {
                    // Logs the library's debug message for every consume result, whether or not it
                    // succeeded.
                    Log.i(TAG, billingResult.getDebugMessage());
                    if (billingResult.getResponseCode() == 0) {
                        if (sku_type == 1) {
                            if (check) {
                                SharedPreferences.Editor editor = sharedPreferencesStopAd.edit();
                                editor.putBoolean("check", false);
                                editor.apply();
                                check = false;
                            }
                        } else if (sku_type == 2) {
                            SharedPreferences.Editor editor = sharedPreferencesCategory.edit();
                            editor.putInt("check_cat", 1);
                            editor.apply();
                        }

                    }
                }
            };

            // Uses mBillingClient, which is the client built by the most recent setupBillingClient
            // call.
            mBillingClient.consumeAsync(consumeParams, listener);
        }
    }

}
