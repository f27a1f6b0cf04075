/*
 * Shows one category of quotes as a paged list with per-quote actions, and sells an in-app item
 * that turns off ads. onCreate copies each "quotes" string from the static mJson_Quotes_Array into
 * the static list_Quotes. Under 25 quotes, it binds them all through MyAdapter1. Otherwise it
 * splits them into 25-slot pages, chosen by a spinner and the first, last, next and prev buttons,
 * and binds each page through MyAdapter. If list_Quotes is still empty at onStart, loadQuotes
 * starts an asset-loading task for the stored category and restarts the activity, so onCreate runs
 * again. Billing callbacks persist the "check" flag in the "payment" preferences, and row views
 * and handlers read that flag.
 */
package com.example.main.myapplication9.activity;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.ActivityNotFoundException;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Handler;
import android.provider.MediaStore;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListPopupWindow;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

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
import com.startapp.sdk.ads.banner.Banner;
import com.startapp.sdk.ads.banner.BannerListener;
import com.startapp.sdk.adsbase.StartAppAd;
import com.startapp.sdk.adsbase.StartAppSDK;

import java.io.OutputStream;
import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Implements PurchasesUpdatedListener so the billing client built in setupBillingClient, which
 * registers this activity with setListener(this), delivers purchase results to onPurchasesUpdated.
 */
public class Quotes extends Activity implements PurchasesUpdatedListener{

    static String mPreviousQuote;
    /**
     * check stays true until the ad-removal purchase is recorded. It is loaded from
     * "payment"/"check" with a default of true, and the billing callbacks set it to false. While
     * it is true, rows show the bulk-SMS button, and navigation and row taps cancel countDownTimer
     * and set stopadscount to 2.
     */
    public static boolean check;
    static ArrayList<String> mPreviousQuotes = new ArrayList<>();
    /**
     * Static, so every instance shares one list of the category's quote strings in JSON order. It
     * is cleared and refilled in each onCreate, and MyAdapter1 binds it directly rather than a
     * copy.
     */
    public static ArrayList<String> list_Quotes = new ArrayList<>();
    /**
     * Static source array; onCreate expects each element to be an object with a "quotes" string.
     * When it is null, onCreate leaves list_Quotes empty, and onStart then calls loadQuotes.
     */
    public static JSONArray mJson_Quotes_Array;
    /**
     * Preference files used here: "My Pref" holds the rating state, "payment" holds the check flag
     * and "payment_cat" holds the lock value. The activity reads and writes them directly, so
     * nothing else caches their values.
     */
    SharedPreferences pref, youtubeSf, sharedPreferencesStopAd, sharedPreferencesCategory;
    private BillingClient mBillingClient;
    ListView list;
    TextView header;
    ImageView fav, next, prev, first, last;
    String objname, name;
    Spinner spin;
    String key;
    ImageView stopAds;
    FavoutiteDatabase mydbhelpertwo;
    SQLiteDatabase database;
    Cursor cursor;
    JSONObject jsonObj = null;
    /**
     * One 25-element String array per page, built once in onCreate. The spinner position indexes
     * it directly, and the next, prev and last handlers use its size for their bounds and
     * wrap-around.
     */
    ArrayList<String[]> arraycount = new ArrayList<String[]>();
    /**
     * Page labels "1" to pageCount shown in the spinner, one per entry of arraycount. Label i+1
     * therefore names page index i.
     */
    String count[];
    /**
     * page is the zero-based spinner position of the page on screen. MyAdapter handlers add
     * page*25 to a row index to get the quote's index in list_Quotes. pageItemIndex is the loop
     * counter used while filling the page arrays.
     */
    int youtubeno,toolbar_text, pageItemIndex, page = 1, offset, quoteCount, pageCount;
    /**
     * rate is the rating state loaded from "My Pref"/"key". A value of 0 lets ratingApp be
     * offered, and both positive dialog buttons store 2. ratecount is counted up by the next and
     * prev buttons and reset when page 0 is selected.
     */
    int rate, ratecount = 0;
    int youtubrcount = 0;
    ArrayList<String> list_fav = new ArrayList<String>();
    /**
     * Row positions whose save-image icon MyAdapter shows disabled. Every page change resets it to
     * the single value 50000. Rows run from 0 to 24, so that value keeps the list non-empty while
     * matching no row.
     */
    ArrayList<Integer> downloadedPositions = new ArrayList<Integer>();
    /**
     * Product id queried in loadAllSKUs as an in-app (INAPP) product. The SkuDetails returned for
     * it drive the purchase flow launched from stopAds and AdsLiner1.
     */
    final static String ITEM_SKU = "stop.ads";
    int dailogopencount = 0;
    String appname;
    MyAdapter1 adapter1;

    CountDownTimer countDownTimer;
    /**
     * Requested together, with request code 1, when saving a quote image finds
     * WRITE_EXTERNAL_STORAGE not granted on API 23 or later.
     */
    private static String[] PERMISSIONS_STORAGE = {
            "android.permission.READ_EXTERNAL_STORAGE",
            "android.permission.WRITE_EXTERNAL_STORAGE",
            "android.permission.INTERNET"
    };

    private Handler mHandler;
    SharedPreferences quoteseditsprefno;
    /**
     * Mirrors "effectno"/"key3". Rows switch it to 2 (edit icon) or 3 (text tap) before opening
     * OwnQuotes, each time writing it back to the preferences. onStart reloads it.
     */
    int quotesEditno = 0;
    /**
     * Static, so both adapters' favourite and save handlers can refresh the paged list through
     * Quotes.adapter. Each spinner selection replaces it with a new MyAdapter built on that page's
     * array.
     */
    public static MyAdapter adapter;
    LoadQuotesFromAssets loadQuotesFromAssets;
    Banner banner1;
    LinearLayout AdsLiner1,spinner_linear;
    int sku_type = 0;
    /**
     * lock is read from "payment_cat"/"check_cat", with the field's own 0 as the default.
     * stopadscount is set to 2 by navigation and row taps while check is true.
     */
    int lock = 0, stopadscount = 0, stopadsshow=0,proitemshow=0;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Initialises the ad SDK and turns off its splash, return and automatic interstitial ads,
        // which leaves the banner below as the only ad on this screen.
        StartAppSDK.init(this, "YOUR_STARTAPP_APP_ID", false);
        StartAppSDK.enableReturnAds(false);
        StartAppAd.disableSplash();
        StartAppAd.disableAutoInterstitial();
        setContentView(R.layout.activity_quotes);
        // Connects the billing client asynchronously. When setup succeeds, loadAllSKUs replaces
        // the click listeners that this method later puts on stopAds and AdsLiner1. Those
        // listeners therefore only hold until the product details arrive.
        setupBillingClient();
        // Seeds the list with the 50000 value that every page change also restores, so no row
        // starts with a disabled save icon.
        downloadedPositions.add(50000);
        AdsLiner1 = (LinearLayout) findViewById(R.id.AdViewLayout1);
        // The ad container stays hidden until the banner listener reports a received ad, so a
        // failed or absent ad takes no space.
        AdsLiner1.setVisibility(View.GONE);
        appname = getString(R.string.app_name);
        stopAds = (ImageView) findViewById(R.id.Stop_ads);
        list = (ListView) findViewById(R.id.list);
        fav = (ImageView) findViewById(R.id.fav);
        next = (ImageView) findViewById(R.id.next);
        prev = (ImageView) findViewById(R.id.prev);
        first = (ImageView) findViewById(R.id.first);
        last = (ImageView) findViewById(R.id.last);
        spin = (Spinner) findViewById(R.id.spin);
        spinner_linear = (LinearLayout) findViewById(R.id.spinner_linear);
        header = (TextView) findViewById(R.id.header);
        // Category number stored under "KeyCategory"/"category". The field starts at 0, so 0 is
        // the default, and 0 matches no branch in the header chain or in loadQuotes.
        SharedPreferences preferences = getSharedPreferences("KeyCategory", 0);
        toolbar_text = preferences.getInt("category", toolbar_text);
        pref = getSharedPreferences("My Pref", 0);
        rate = pref.getInt("key", 0);
        youtubeSf = getSharedPreferences("Youtube", 0);
        youtubeno = youtubeSf.getInt("yTube", 0);
        // Read through the application context; the row handlers later write the same
        // "effectno"/"key3" pair back through getApplication().
        quoteseditsprefno = getApplicationContext().getSharedPreferences("effectno", 0);
        quotesEditno = quoteseditsprefno.getInt("key3", 0);
        Log.e("Rolf Berg", "Quotes edit no:=" + quotesEditno);

        sharedPreferencesStopAd = getSharedPreferences("payment", 0);
        // Default true: with no stored value, the app treats the ad-removal item as not bought.
        check = sharedPreferencesStopAd.getBoolean("check", true);
        mydbhelpertwo = new FavoutiteDatabase(Quotes.this);
        fav.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(Quotes.this, Fav_list.class);
                startActivity(intent);
            }
        });
        getString(R.string.stop_ad_key);

        sharedPreferencesStopAd = getSharedPreferences("payment", 0);
        check = sharedPreferencesStopAd.getBoolean("check", true);
        sharedPreferencesCategory = getSharedPreferences("payment_cat", 0);
        lock = sharedPreferencesCategory.getInt("check_cat", lock);
        // Placeholder listener. loadAllSKUs swaps in one that launches the purchase flow once
        // product details are available.
        AdsLiner1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

            }
        });
        // The banner is wired only when MainActivity's static check is true. Otherwise no listener
        // is set, and AdsLiner1 stays GONE from the line above.
        if (MainActivity.check) {
            banner1 = (Banner) findViewById(R.id.adView);
            banner1.setBannerListener(new BannerListener() {
                @Override
                public void onReceiveAd(View view) {
                    // A received ad makes both the banner and its container visible. A failed load
                    // hides both again, so the layout never keeps an empty ad slot.
                    banner1.setVisibility(View.VISIBLE);
                    AdsLiner1.setVisibility(View.VISIBLE);
                }

                @Override
                public void onFailedToReceiveAd(View view) {
                    banner1.setVisibility(View.GONE);
                    AdsLiner1.setVisibility(View.GONE);

                }

                @Override
                public void onClick(View view) {

                }

                @Override
                public void onImpression(View view) {

                }
            });
        }
        // Until loadAllSKUs replaces it, tapping the stop-ads icon only sets sku_type to 1 and
        // starts no purchase.
        stopAds.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                try {
                    sku_type=1;
                } catch (IllegalStateException e) {
                    e.printStackTrace();
                    Toast.makeText(Quotes.this, "Please add your google account", Toast.LENGTH_SHORT).show();
                }
            }
        });

        // Both static lists are cleared because a previous instance may have filled them; without
        // this, quotes from the last run would be appended again.
        mPreviousQuotes.clear();
        list_Quotes.clear();

        // Copies each element's "quotes" string in array order. A malformed element, one that is
        // not an object or lacks the key, throws JSONException. That element is logged and
        // skipped, so the later ones still load.
        if (mJson_Quotes_Array != null) {
            for (int i = 0; i < mJson_Quotes_Array.length(); i++) {
                try {
                    jsonObj = mJson_Quotes_Array.getJSONObject(i);
                    objname = jsonObj.getString("quotes");
                    Log.d(name,"Quote is" + objname);
                    list_Quotes.add(objname);
                } catch (JSONException e) {
                    Log.d(name, "In JSONEXception");
                    e.printStackTrace();
                    e.getMessage();
                } catch (NullPointerException e) {
                    e.printStackTrace();
                    e.getMessage();
                }

            }
        }
        mydbhelpertwo = new FavoutiteDatabase(this);
        mydbhelpertwo.createDatabase();

        // Maps the stored category number to a title string. The same number picks the asset file
        // and folder name in loadQuotes, so both chains must change together when a category is
        // added. With no match, the header keeps its layout text.
        if (toolbar_text == 1) {
            header.setText(R.string.nav_home);
        }
        else if (toolbar_text == 2) {
            header.setText(R.string.quotes_amazing);
        } else if (toolbar_text == 3) {
            header.setText(R.string.quotes_anniversary);
        } else if (toolbar_text == 4) {
            header.setText(R.string.quotes_aprilfool);
        } else if (toolbar_text == 5) {
            header.setText(R.string.quotes_beautiful);
        } else if (toolbar_text == 6) {
            header.setText(R.string.quotes_bestfriends);
        } else if (toolbar_text == 7) {
            header.setText(R.string.quotes_beyourself);
        } else if (toolbar_text == 8) {
            header.setText(R.string.quotes_birthday);
        } else if (toolbar_text == 9) {
            header.setText(R.string.quotes_breakup);
        } else if (toolbar_text == 10) {
            header.setText(R.string.quotes_brokenheart);
        } else if (toolbar_text == 11) {
            header.setText(R.string.quotes_cheating);
        } else if (toolbar_text == 12) {
            header.setText(R.string.quotes_christmas);
        } else if (toolbar_text == 13) {
            header.setText(R.string.quotes_clever);
        } else if (toolbar_text == 14) {
            header.setText(R.string.quotes_cool);
        } else if (toolbar_text == 15) {
            header.setText(R.string.quotes_creative);
        } else if (toolbar_text == 16) {
            header.setText(R.string.quotes_crush);
        } else if (toolbar_text == 17) {
            header.setText(R.string.quotes_angry);
        } else if (toolbar_text == 18) {
            header.setText(R.string.quotes_decent);
        } else if (toolbar_text == 19) {
            header.setText(R.string.quotes_dirty);
        } else if (toolbar_text == 20) {
            header.setText(R.string.quotes_emotional);
        } else if (toolbar_text == 21) {
            header.setText(R.string.quotes_engagement);
        } else if (toolbar_text == 22) {
            header.setText(R.string.quotes_exam);
        } else if (toolbar_text == 23) {
            header.setText(R.string.quotes_experience);
        } else if (toolbar_text == 24) {
            header.setText(R.string.quotes_facebook);
        } else if (toolbar_text == 25) {
            header.setText(R.string.quotes_flirt);
        } else if (toolbar_text == 26) {
            header.setText(R.string.quotes_food);
        } else if (toolbar_text == 27) {
            header.setText(R.string.quotes_friendship);
        } else if (toolbar_text == 28) {
            header.setText(R.string.quotes_funny);
        } else if (toolbar_text == 29) {
            header.setText(R.string.quotes_girlsboys);
        } else if (toolbar_text == 30) {
            header.setText(R.string.quotes_goodluck);
        } else if (toolbar_text == 31) {
            header.setText(R.string.quotes_advice);
        } else if (toolbar_text == 32) {
            header.setText(R.string.quotes_annoying);
        } else if (toolbar_text == 33) {
            header.setText(R.string.quotes_hello);
        } else if (toolbar_text == 34) {
            header.setText(R.string.quotes_karma);
        } else if (toolbar_text == 35) {
            header.setText(R.string.quotes_kindness);
        } else if (toolbar_text == 36) {
            header.setText(R.string.quotes_kiss);
        } else if (toolbar_text == 37) {
            header.setText(R.string.quotes_life);
        } else if (toolbar_text == 38) {
            header.setText(R.string.quotes_longdistance);
        } else if (toolbar_text == 39) {
            header.setText(R.string.quotes_lonliness);
        } else if (toolbar_text == 40) {
            header.setText(R.string.quotes_lostlove);
        } else if (toolbar_text == 41) {
            header.setText(R.string.quotes_love);
        } else if (toolbar_text == 42) {
            header.setText(R.string.quotes_men);
        } else if (toolbar_text == 44) {
            header.setText(R.string.quotes_motivation);
        } else if (toolbar_text == 45) {
            header.setText(R.string.quotes_moveon);
        } else if (toolbar_text == 46) {
            header.setText(R.string.quotes_naughty);
        } else if (toolbar_text == 47) {
            header.setText(R.string.quotes_nice);
        } else if (toolbar_text == 48) {
            header.setText(R.string.quotes_oneliners);
        } else if (toolbar_text == 49) {
            header.setText(R.string.quotes_proverbs);
        } else if (toolbar_text == 50) {
            header.setText(R.string.quotes_relationship);
        } else if (toolbar_text == 51) {
            header.setText(R.string.quotes_romance);
        } else if (toolbar_text == 52) {
            header.setText(R.string.quotes_sad);
        } else if (toolbar_text == 53) {
            header.setText(R.string.quotes_seduction);
        } else if (toolbar_text == 54) {
            header.setText(R.string.quotes_attitude);
        } else if (toolbar_text == 55) {
            header.setText(R.string.quotes_sometimes);
        } else if (toolbar_text == 56) {
            header.setText(R.string.quotes_sorry);
        } else if (toolbar_text == 57) {
            header.setText(R.string.quotes_sweet);
        } else if (toolbar_text == 58) {
            header.setText(R.string.quotes_tears);
        } else if (toolbar_text == 59) {
            header.setText(R.string.quotes_topquotes);
        } else if (toolbar_text == 60) {
            header.setText(R.string.quotes_topstatus);
        } else if (toolbar_text == 61) {
            header.setText(R.string.quotes_truelove);
        } else if (toolbar_text == 62) {
            header.setText(R.string.quotes_wise);
        } else if (toolbar_text == 63) {
            header.setText(R.string.quotes_women);
        } else if (toolbar_text == 64) {
            header.setText(R.string.quotes_crazy);
        }else if (toolbar_text == 65) {
            header.setText(R.string.quotes_hate);
        }else if (toolbar_text == 66) {
            header.setText(R.string.quotes_insult);
        }else if (toolbar_text == 67) {
            header.setText(R.string.quotes_rude);
        }


        // Short categories get one unpaged list: the spinner row is hidden and MyAdapter1 binds
        // list_Quotes itself. The page arrays below are still built from the same list.
        if (list_Quotes.size() < 25) {
            spinner_linear.setVisibility(View.GONE);
            adapter1 = new MyAdapter1(this, R.layout.custom_quoteslist, list_Quotes);
            list.setAdapter(adapter1);
            list.setItemsCanFocus(true);
            adapter1.notifyDataSetChanged();
        }

        // Ceiling division by the page size. For 60 quotes, 60/25 is 2 with remainder 10, so
        // pageCount becomes 3. For 50 quotes the remainder is 0, and it stays 2. For 0 quotes both
        // loops below run zero times.
        quoteCount = list_Quotes.size();
        pageCount = quoteCount / 25;
        if (quoteCount % 25 != 0){
            pageCount = pageCount + 1;
        }
        count = new String[pageCount];

        // Each page array has exactly 25 slots. Slot j of page i takes list_Quotes index i*25+j
        // when that index exists. For 60 quotes, page index 2 takes indices 50 to 59 in slots 0 to
        // 9, and slots 10 to 24 get the placeholder string.
        for(int i = 0; i<count.length; i++) {
            count[i] = String.valueOf(i+1);

            String arr[] = new String[25];
            try {
                for (pageItemIndex = 0; pageItemIndex < 25; pageItemIndex++) {
                    // The size check replaces the quotes past the end with the placeholder, so
                    // MyAdapter can hide those rows instead of the page being shorter than 25.
                    if (list_Quotes.size() > (i * 25) + pageItemIndex) {
                        arr[pageItemIndex] = "" + list_Quotes.get((i * 25) + pageItemIndex);
                    } else {
                        // placeholder entry filling up the last page; its row is hidden in MyAdapter
                        arr[pageItemIndex] = "Rolf";
                    }
                    Log.d("Rolf", "\n" + (i * 25 + offset));
                }

            } catch (Exception e) {
            }
            // Pages are appended in order, so arraycount index i matches spinner label i+1.
            arraycount.add(arr);
        }
        // Same layout for the closed spinner and its dropdown rows; each label is a page number
        // string from count.
        ArrayAdapter<String> adapter = new ArrayAdapter<String>(this, R.layout.spinner_item, count);
        adapter.setDropDownViewResource(R.layout.spinner_item);
        spin.setAdapter(adapter);
        // Reaches the spinner's private mPopup field to cap the dropdown height: 500 px normally,
        // and 300 px when there are 5 pages or fewer. If the field can't be read, or the popup
        // isn't a ListPopupWindow, as in dialog mode, the empty catch blocks leave the default
        // height.
        try {
            Field popup = Spinner.class.getDeclaredField("mPopup");
            popup.setAccessible(true);
            ListPopupWindow popupWindow = (ListPopupWindow) popup.get(spin);
            popupWindow.setHeight(500);
            if (count.length <=5) {
                popupWindow.setHeight(300);
            }
        } catch (NoSuchFieldException e) {
        } catch (ClassCastException e) {
        } catch (IllegalAccessException e) {
        } catch (NoClassDefFoundError error){

        }
        // The spinner drives page changes; the first, last, next and prev buttons only call
        // setSelection and let this listener rebuild the list. Android also calls it for the
        // initial selection, which puts page 0 on screen.
        spin.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            public void onItemSelected(AdapterView<?> parent, View view,
                                       int position, long id){
                System.gc();
                Runtime.getRuntime().gc();
                clearCache();
                // A new MyAdapter is built on the chosen page's array. page is set before the list
                // is bound, so the row handlers compute quote indices from the page being shown.
                String[] myarray = arraycount.get(position);
                Quotes.adapter = new MyAdapter(Quotes.this, R.layout.custom_quoteslist, myarray);
                page = position;
                list.setAdapter(Quotes.adapter);
                list.setItemsCanFocus(true);
                Quotes.adapter.notifyDataSetChanged();
                if (page == 0) {
                    ratecount = 0;
                }
                // page is zero-based, so the rating dialog can appear on the 6th, 11th, 16th, 21st
                // and 26th pages. It only appears while rate is still 0, and either positive
                // answer in ratingApp stores 2 and stops it.
                if (page == 5 || page == 10 || page == 15 || page == 20 || page == 25) {
                    if (rate == 0) {
                        ratingApp();
                    }
                }
            }
            @Override
            public void onNothingSelected(AdapterView<?> parent) {
            }
        });


        // Jumps to page index 0 and resets the disabled-save list to its 50000 value, because row
        // positions recorded on another page mean nothing here.
        first.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                System.gc();
                Runtime.getRuntime().gc();
                clearCache();
                spin.setSelection(0);
                downloadedPositions.clear();
                downloadedPositions.add(50000);

            }
        });
        // Selects the last page, arraycount.size()-1. With one page, that is index 0 again.
        last.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                System.gc();
                Runtime.getRuntime().gc();
                clearCache();
                spin.setSelection(arraycount.size() - 1);
                downloadedPositions.clear();
                downloadedPositions.add(50000);
            }
        });
        // Advances one page. If the selected position then equals arraycount.size(), it is set
        // back by that size, which lands on 0. For 3 pages at index 2, the check compares the
        // position against 3, and a position of 3 would become 0.
        next.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View arg0) {
                System.gc();
                Runtime.getRuntime().gc();
                prev.setEnabled(true);
                clearCache();
                ratecount++;
                try {
                    int loc = spin.getSelectedItemPosition();
                    spin.setSelection(spin.getSelectedItemPosition() + 1);
                    if (spin.getSelectedItemPosition() == arraycount.size()) {
                        loc = spin.getSelectedItemPosition();
                        spin.setSelection(spin.getSelectedItemPosition() - arraycount.size());
                    }
                    if (spin.getSelectedItemPosition() == arraycount.size()) {
                        next.setEnabled(false);
                    }
                } catch (Exception e) {
                }
                downloadedPositions.clear();
                downloadedPositions.add(50000);
                // The condition holds for every page value except 1. On a match, while the ad flag
                // is set, it cancels any running countDownTimer and sets stopadscount to 2.
                if (page >= 2 || page < 1) {
                    if (check) {
                        if (countDownTimer != null)
                            countDownTimer.cancel();

                        stopadscount = 2;
                    }
                }
            }
        });

        // Moves back one page. From page index 0 it wraps to the last page, for example index 2
        // when there are 3 pages. Re-enabling next undoes any earlier disable by the next handler.
        prev.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View arg0) {
                System.gc();
                Runtime.getRuntime().gc();
                next.setEnabled(true);
                clearCache();
                try {
                    if (spin.getSelectedItemPosition() > 0) {
                        prev.setEnabled(true);
                        int loc = spin.getSelectedItemPosition();
                        spin.setSelection(spin.getSelectedItemPosition() - 1);
                    } else if (spin.getSelectedItemPosition() == 0) {
                        spin.setSelection(arraycount.size() - 1);
                    }
                } catch (Exception ex) {
                }
                downloadedPositions.clear();
                downloadedPositions.add(50000);
                ratecount++;
                // Same rule as the next button: for any page except 1, and only while check is
                // true, the timer is cancelled and stopadscount set to 2.
                if (page >= 2 || page < 1) {
                    if (check) {
                        if (countDownTimer != null)
                            countDownTimer.cancel();

                        stopadscount = 2;
                    }
                }
            }
        });


    }

    @Override

    protected void onResume() {

        // Refreshes the unpaged list so favourite icons are re-read from the database after
        // returning from another screen. If adapter1 was never created because the category was
        // paged, the NullPointerException is caught and nothing changes.
        super.onResume();

        try {
            adapter1.notifyDataSetChanged();
        } catch (Exception e) {

        }
    }

    /**
     * Builds the rate-us dialog from R.layout.rate_us. Any exception while building it, such as a
     * button id missing from that layout, is printed and no dialog logic runs.
     */
    public void ratingApp() {
        try {
            final android.app.AlertDialog dialog = new android.app.AlertDialog.Builder(this).create();
            dialog.show();
            dialog.setContentView(R.layout.rate_us);
            // Not cancelable, so the user must pick one of the three buttons to close it.
            dialog.setCancelable(false);

            Button bawesome, blater, breason;

            bawesome = (Button) dialog.findViewById(R.id.bawesome);
            breason = (Button) dialog.findViewById(R.id.breason);
            blater = (Button) dialog.findViewById(R.id.blater);

            // Stores rate 2 under "My Pref"/"key" before opening the store link. The next onCreate
            // or onStart reads 2, so the dialog is not offered again.
            bawesome.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dialog.dismiss();
                    rate = 2;
                    pref = Quotes.this.getSharedPreferences("My Pref", 0);
                    SharedPreferences.Editor editor = pref.edit();
                    editor.putInt("key", rate);
                    editor.apply();
                    Uri uri = Uri.parse(getString(R.string.applink));
                    Intent gotoPlaystore = new Intent(Intent.ACTION_VIEW, uri);
                    startActivity(gotoPlaystore);
                }
            });
            // Also stores rate 2, then opens a mail chooser with a prefilled recipient, subject
            // and body that include the app name. If no app can handle ACTION_SENDTO, a toast is
            // shown instead.
            breason.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dialog.dismiss();
                    rate = 2;
                    pref = Quotes.this.getSharedPreferences("My Pref", 0);
                    SharedPreferences.Editor editor = pref.edit();
                    editor.putInt("key", rate);
                    editor.apply();

                    Intent emailIntent = new Intent(Intent.ACTION_SENDTO);
                    emailIntent.setData(Uri.parse("mailto:"));
                    emailIntent.putExtra(Intent.EXTRA_EMAIL, new String[]{"support@feedback-desk.example"});
                    emailIntent.putExtra(Intent.EXTRA_SUBJECT, "I did not like your App : " + appname);
                    emailIntent.putExtra(Intent.EXTRA_TEXT, "Hey There! \nI downloaded your App " + appname + " and it doesn\u2019t merit a 5 star rating from me due to following reasons. Please help:");

                    try {
                        startActivity(Intent.createChooser(emailIntent, "Send mail..."));
                    } catch (ActivityNotFoundException ex) {
                        Toast.makeText(Quotes.this, "There are no email clients installed.", Toast.LENGTH_SHORT).show();
                    }
                }
            });
            // Only dismisses: rate stays 0, so the dialog returns on the next qualifying page.
            blater.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dialog.dismiss();

                }
            });
        } catch (Exception ex) {
            ex.printStackTrace();

        }
    }


    /**
     * Binds one 25-slot page array into the list. Each row carries text, favourite, edit, share,
     * copy, share-app, bulk-SMS and a hidden save button. Handlers use the enclosing activity's
     * page field to turn a row position into a list_Quotes index.
     */
    class MyAdapter extends BaseAdapter {

        Context context;
        String[] items;
        int resource;


        /**
         * Stores the context and the page array; getView always inflates
         * R.layout.custom_quoteslist whatever id is passed.
         */
        public MyAdapter(Context context, int resource, String[] items) {
            super();
            this.context = context;
            this.items = items;
        }

        @Override
        public int getCount() {
            // Always 25 for page arrays built in onCreate, because placeholder slots count as rows
            // even though getView hides them.
            return items.length;
        }

        @Override
        public Object getItem(int position) {
            return items[position];
        }

        @Override
        public long getItemId(int position) {
            return position;
        }


        @Override
        public View getView(final int position, View convertView, ViewGroup parent) {
            final ViewHolder viewHolder;
            // Inflates and caches the child views on first use; reused rows take their holder from
            // the tag. The bulk-SMS visibility is decided only here, so a reused row keeps what
            // check was when it was inflated.
            if (convertView == null) {
                convertView = LayoutInflater.from(context).inflate(R.layout.custom_quoteslist, parent, false);
                viewHolder = new ViewHolder();

                viewHolder.ll1 = (LinearLayout) convertView.findViewById(R.id.linearcard);
                viewHolder.quotes = (TextView) convertView.findViewById(R.id.quotes);
                viewHolder.favourite = (ImageView) convertView.findViewById(R.id.favourite);
                viewHolder.quotesTextLayout = (LinearLayout) convertView.findViewById(R.id.QuotesTextLayout);
                viewHolder.like = (ImageView) convertView.findViewById(R.id.like);
                // The save button starts hidden on every inflated row, so its handler below only
                // runs if something makes the view visible again.
                viewHolder.like.setVisibility(View.GONE);
                viewHolder.edit1 = (ImageView) convertView.findViewById(R.id.edit1);
                viewHolder.share = (ImageView) convertView.findViewById(R.id.share);
                viewHolder.copy = (ImageView) convertView.findViewById(R.id.copy);
                viewHolder.shareapp = (ImageView) convertView.findViewById(R.id.shareapp);
                viewHolder.bulksms = (ImageView) convertView.findViewById(R.id.BulkSmsButton);
                viewHolder.LinkButtonLayout = (RelativeLayout) convertView.findViewById(R.id.LinkButtonLayout);

                if (!check) {
                    viewHolder.bulksms.setVisibility(View.GONE);
                } else {
                    viewHolder.bulksms.setVisibility(View.VISIBLE);
                }

                convertView.setTag(viewHolder);

            } else {
                viewHolder = (ViewHolder) convertView.getTag();
                convertView.setTag(viewHolder);
            }

            // All listeners are re-attached on every bind because a recycled row may now show a
            // different position; the closures capture the current position and holder.
            viewHolder.bulksms.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(Quotes.this, GiftsAndOffers.class);
                    startActivity(intent);
                }
            });

            viewHolder.quotesTextLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Text taps set the edit state to 3, but only from 0 or 2, and write it to
                    // "effectno"/"key3" before OwnQuotes opens, so the new screen can read it from
                    // the preferences.
                    if (quotesEditno == 0 || quotesEditno == 2) {
                        quoteseditsprefno = getApplication().getSharedPreferences("effectno", 0);
                        SharedPreferences.Editor editor = quoteseditsprefno.edit();
                        quotesEditno = 3;
                        editor.putInt("key3", quotesEditno);

                        editor.apply();
                    }
                    if (check) {
                        if (countDownTimer != null)
                            countDownTimer.cancel();

                        stopadscount = 2;
                    }
                    Intent intent = new Intent(Quotes.this, OwnQuotes.class);
                    intent.putExtra("quotes1", "" + items[position]);
                    // The list_Quotes index of this quote: page index 2, row 3 gives 2*25+3 = 53.
                    // The text goes under "quotes1" and the index under "mira1"; the edit icon
                    // uses "quotes" and "mira".
                    intent.putExtra("mira1", (page * 25) + position);
                    startActivity(intent);

                }
            });
            // Positions already saved on this page show the disabled download icon. The 50000
            // value never matches, so a fresh page shows every row enabled.
            if (downloadedPositions.contains(position)) {
                viewHolder.like.setImageResource(R.drawable.list_download_dis);
                viewHolder.like.setEnabled(false);

            } else {
                viewHolder.like.setImageResource(R.drawable.list_download);
                viewHolder.like.setEnabled(true);
            }


            viewHolder.quotes.setText(items[position]);
            // The placeholder rows that pad the last page are hidden by collapsing the card. Since
            // the check is an exact string match, a real quote with the same text would be hidden
            // too.
            try {
                // hide the placeholder rows that fill up the last page
                if (items[position].equals("Rolf")) {
                    viewHolder.ll1.setVisibility(View.GONE);
                } else
                    viewHolder.ll1.setVisibility(View.VISIBLE);
            } catch (Exception e) {

            }

            viewHolder.edit1.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The edit icon sets the state to 2, but only from 0 or 3, so text taps and
                    // edit taps switch it back and forth.
                    if (quotesEditno == 0 || quotesEditno == 3) {
                        quoteseditsprefno = getApplication().getSharedPreferences("effectno", 0);
                        SharedPreferences.Editor editor = quoteseditsprefno.edit();
                        quotesEditno = 2;
                        editor.putInt("key3", quotesEditno);
                        editor.apply();
                    }

                    if (check) {
                        if (countDownTimer != null)
                            countDownTimer.cancel();

                        stopadscount = 2;
                    }
                    Intent intent = new Intent(Quotes.this, OwnQuotes.class);
                    intent.putExtra("quotes", "" + items[position]);
                    intent.putExtra("mira", (page * 25) + position);
                    startActivity(intent);
                }
            });

            // Shares the quote as plain text with the app name as subject. The quote text is
            // followed by a separator and link block before the chooser opens.
            viewHolder.share.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View arg0) {
                    System.gc();
                    Runtime.getRuntime().gc();
                    clearCache();
                    Intent sharingIntent = new Intent(android.content.Intent.ACTION_SEND);
                    sharingIntent.setType("text/plain");
                    sharingIntent.putExtra(android.content.Intent.EXTRA_SUBJECT, appname);
                    sharingIntent.putExtra(android.content.Intent.EXTRA_TEXT, items[position] + "\n----------------\nhttps://www.quotes-link.example\n----------------\n ");
                    startActivity(Intent.createChooser(sharingIntent, "Share Status"));

                }
            });

            // Shares the app itself rather than the quote: share_text followed by the applink
            // string resource.
            viewHolder.shareapp.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    System.gc();
                    Runtime.getRuntime().gc();
                    clearCache();

                    Intent sharingIntent = new Intent(android.content.Intent.ACTION_SEND);
                    sharingIntent.setType("text/plain");
                    sharingIntent.putExtra(android.content.Intent.EXTRA_SUBJECT, appname);
                    String shareBody = "\n" + getString(R.string.share_text) + "\n\n";
                    sharingIntent.putExtra(android.content.Intent.EXTRA_TEXT, shareBody + getString(R.string.applink));
                    startActivity(Intent.createChooser(sharingIntent, "choose one"));
                }
            });

            // Copies the quote with the same separator and link block used for sharing, then shows
            // a title-free confirmation dialog that the user can also cancel by tapping outside.
            viewHolder.copy.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View arg0) {
                    System.gc();
                    Runtime.getRuntime().gc();
                    clearCache();
                    ClipboardManager clipboard = (ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE);
                    ClipData clip = ClipData.newPlainText("Quotes", items[position] + "\n----------------\nhttps://www.quotes-link.example\n----------------\n ");
                    clipboard.setPrimaryClip(clip);
                    final AlertDialog alertDialog = new AlertDialog.Builder(Quotes.this).create();
                    alertDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
                    alertDialog.show();
                    alertDialog.setContentView(R.layout.copydailogbox);
                    alertDialog.setCancelable(true);
                    alertDialog.setTitle("");

                    Button Ok = (Button) alertDialog.findViewById(R.id.OkButton);

                    Ok.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            alertDialog.dismiss();

                        }
                    });

                }

            });


            // Reloads every favourite from the database on each bind and keeps the result in
            // list_fav. The favourite handler below then decides from the list loaded by the most
            // recent bind.
            try
            {
                list_fav = mydbhelpertwo.getAllFavourite();
                if (list_fav.contains(items[position].toString())) {
                    viewHolder.favourite.setImageResource(R.drawable.list_fav_fill);
                }
                if (!list_fav.contains(items[position].toString())) {
                    viewHolder.favourite.setImageResource(R.drawable.list_fav_blank);

                }
            } catch (Exception e) {
                e.printStackTrace();

            }

            // Toggles this quote as a favourite. It deletes the quote if it was in list_fav and
            // inserts it otherwise. The icon is updated directly because notifyDataSetChanged,
            // called first, only rebinds on the next layout pass.
            viewHolder.favourite.setOnClickListener(new View.OnClickListener()

            {
                @Override
                public void onClick (View view){
                    System.gc();
                    Runtime.getRuntime().gc();
                    clearCache();
                    adapter.notifyDataSetChanged();
                    if (list_fav.contains(items[position].toString())) {
                        viewHolder.favourite.setImageResource(R.drawable.list_fav_blank);
                        mydbhelpertwo.delete(items[position].toString());
                    } else {
                        if (!list_fav.contains(items[position].toString())) {
                            mydbhelpertwo.insertFavourite(items[position].toString());
                        }
                        Log.e("Quote", "Rolf" + items[position].toString());
                        viewHolder.favourite.setImageResource(R.drawable.list_fav_fill);
                    }

                }
            });

            // Saves the row as an image. It renders quotesTextLayout into a bitmap and writes it
            // as a JPEG through MediaStore under the display name "Draw On Me".
            viewHolder.like.setOnClickListener(new View.OnClickListener()

            {
                @Override
                public void onClick (View v) {
                    System.gc();
                    Runtime.getRuntime().gc();
                    clearCache();

                    adapter.notifyDataSetChanged();
                    // Without the storage permission on API 23 or later, this asks for it and
                    // returns. The user must tap again after granting, because no result callback
                    // resumes the save.
                    if (Build.VERSION.SDK_INT >= 23) {
                        if (ContextCompat.checkSelfPermission(getApplicationContext(), Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
                            // We don't have permission so prompt the user
                            ActivityCompat.requestPermissions(
                                    Quotes.this,
                                    PERMISSIONS_STORAGE,
                                    1
                            );
                            return;
                        }
                    }
                    // The position is recorded before the write, so the row shows as saved on the
                    // next bind even if writing fails below.
                    downloadedPositions.add(position);
                    // Uses the layout's current on-screen size. A row not yet laid out has width
                    // or height 0, and createBitmap then throws outside the try block.
                    Bitmap bitmap = Bitmap.createBitmap(viewHolder.quotesTextLayout.getWidth(), viewHolder.quotesTextLayout.getHeight(), Bitmap.Config.ARGB_8888);
                    Canvas canvas = new Canvas(bitmap);
                    viewHolder.quotesTextLayout.draw(canvas);
                    ContentValues values = new ContentValues(3);
                    values.put(MediaStore.Images.Media.DISPLAY_NAME, "Draw On Me");
                    Uri uri = getContentResolver().insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values);
                    try (OutputStream outStream = getContentResolver().openOutputStream(uri)) {

                        // Quality 90 of 100. The try-with-resources statement closes the stream
                        // even when compress or openOutputStream throws, and the icon is disabled
                        // only when no exception occurs.
                        bitmap.compress(Bitmap.CompressFormat.JPEG, 90, outStream);

                        viewHolder.like.setImageResource(R.drawable.list_download_dis);

                        viewHolder.like.setEnabled(false);

                    } catch (Exception e) {
                        Log.v("EXCEPTION", String.valueOf(e.getMessage()));
                    }
                    Log.e("statusPosition", "position " + position);

                }

            });

            return convertView;
        }

        /**
         * Caches the row's child views so findViewById runs once per inflated row instead of on
         * every bind.
         */
        public class ViewHolder {
            public LinearLayout ll1;
            public TextView quotes;
            public ImageView favourite, like, edit1, bulksms, share, copy, shareapp;
            public LinearLayout quotesTextLayout;
            public RelativeLayout LinkButtonLayout;

        }


    }

    /**
     * Binds the whole unpaged list for categories with fewer than 25 quotes. It has the same row
     * actions as MyAdapter, but positions are direct list_Quotes indices, and the save button
     * stays visible.
     */
    private class MyAdapter1 extends BaseAdapter {
        /**
         * Rows always come from the static list_Quotes, bound by this initializer; the constructor
         * keeps only the context, so later changes to that list show here.
         */
        private ArrayList<String> items = list_Quotes;
        Context context;
        int resource;

        public MyAdapter1(Context context, int resource, ArrayList<String> items) {
            super();
            this.context = context;
        }

        @Override
        public int getCount() {
            return items.size();
        }

        @Override
        public Object getItem(int position) {
            return items.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(final int position, View convertView, ViewGroup parent) {
            final ViewHolder viewHolder;
            // The holder's constructor finds every child view and sets the bulk-SMS visibility
            // from check, so that choice is made once per inflated row.
            if (convertView == null) {
                convertView = LayoutInflater.from(context).inflate(R.layout.custom_quoteslist, parent, false);
                viewHolder = new ViewHolder(convertView);
                convertView.setTag(viewHolder);
            } else {
                viewHolder = (ViewHolder) convertView.getTag();
            }
            viewHolder.quotes.setText(items.get(position));

            viewHolder.bulksms1.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(Quotes.this, GiftsAndOffers.class);
                    startActivity(intent);
                }
            });

            viewHolder.quotesTextLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Here the edit state only moves from 0. Once set to 2 or 3, these handlers
                    // leave it as it is, unlike MyAdapter, which switches between the two.
                    if (quotesEditno == 0) {
                        quoteseditsprefno = getApplication().getSharedPreferences("effectno", 0);
                        SharedPreferences.Editor editor = quoteseditsprefno.edit();
                        quotesEditno = 3;
                        editor.putInt("key3", quotesEditno);

                        editor.apply();
                    }

                    if (check) {
                        if (countDownTimer != null)
                            countDownTimer.cancel();

                        stopadscount = 2;
                    }
                    Intent intent = new Intent(Quotes.this, OwnQuotes.class);
                    intent.putExtra("quotes1", "" + items.get(position));
                    // mira1 still adds page*25 to the row position; mira on the edit icon below
                    // passes the position alone.
                    intent.putExtra("mira1", (page * 25) + position);
                    startActivity(intent);

                }
            });
            viewHolder.edit1.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (quotesEditno == 0) {
                        quoteseditsprefno = getApplication().getSharedPreferences("effectno", 0);
                        SharedPreferences.Editor editor = quoteseditsprefno.edit();
                        quotesEditno = 2;
                        editor.putInt("key3", quotesEditno);
                        // commit writes synchronously, before OwnQuotes starts; the other handlers
                        // use apply, which writes in the background.
                        editor.commit();
                    }

                    if (check) {
                        if (countDownTimer != null)
                            countDownTimer.cancel();

                        stopadscount = 2;
                    }
                    Intent intent = new Intent(Quotes.this, OwnQuotes.class);
                    intent.putExtra("quotes", "" + items.get(position));
                    intent.putExtra("mira", position);
                    startActivity(intent);
                }
            });

            viewHolder.copy.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View arg0) {
                    System.gc();
                    Runtime.getRuntime().gc();
                    clearCache();
                    ClipboardManager clipboard = (ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE);
                    ClipData clip = ClipData.newPlainText("Quotes", items.get(position) + "\n----------------\nhttps://www.quotes-link.example\n----------------\n ");
                    clipboard.setPrimaryClip(clip);
                    final AlertDialog alertDialog = new AlertDialog.Builder(Quotes.this).create();
                    alertDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
                    alertDialog.show();
                    alertDialog.setContentView(R.layout.copydailogbox);
                    alertDialog.setCancelable(true);
                    alertDialog.setTitle("");

                    final Button Ok = (Button) alertDialog.findViewById(R.id.OkButton);

                    Ok.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            alertDialog.dismiss();

                        }
                    });
                }

            });

            viewHolder.share.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View arg0) {
                    System.gc();
                    Runtime.getRuntime().gc();
                    clearCache();
                    Intent sharingIntent = new Intent(android.content.Intent.ACTION_SEND);
                    sharingIntent.setType("text/plain");
                    sharingIntent.putExtra(android.content.Intent.EXTRA_SUBJECT,appname);
                    sharingIntent.putExtra(android.content.Intent.EXTRA_TEXT, items.get(position) + "\n----------------\nhttps://www.quotes-link.example\n----------------\n ");

                    startActivity(Intent.createChooser(sharingIntent, "Share Status"));

                }
            });

            viewHolder.shareapp.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    System.gc();
                    Runtime.getRuntime().gc();
                    clearCache();
                    try {
                        Intent sharingIntent = new Intent(android.content.Intent.ACTION_SEND);
                        sharingIntent.setType("text/plain");
                        sharingIntent.putExtra(android.content.Intent.EXTRA_SUBJECT, appname);
                        String shareBody = "\n" + getString(R.string.share_text) + "\n\n";
                        sharingIntent.putExtra(android.content.Intent.EXTRA_TEXT, shareBody + getString(R.string.applink));
                        startActivity(Intent.createChooser(sharingIntent, "share link"));
                    }
                    catch (Exception e){

                    }
                }
            });
            // This first pass uses list_fav as left by the previous bind or the earlier paged
            // adapter. The icon is set again further down after a fresh database read.
            if (list_fav.contains(items.get(position).toString())) {
                viewHolder.favourite.setImageResource(R.drawable.list_fav_fill);
            }

            if (!list_fav.contains(items.get(position).toString())) {
                viewHolder.favourite.setImageResource(R.drawable.list_fav_blank);

            }

            // Same save-as-image steps as MyAdapter, but without recording the position in
            // downloadedPositions. The disabled icon is therefore not restored when the row is
            // rebound.
            viewHolder.like.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                    System.gc();
                    Runtime.getRuntime().gc();
                    clearCache();
                    adapter.notifyDataSetChanged();
                    if (android.os.Build.VERSION.SDK_INT >= 23) {
                        if (ContextCompat.checkSelfPermission(getApplicationContext(), Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
                            // We don't have permission so prompt the user
                            ActivityCompat.requestPermissions(
                                    Quotes.this,
                                    PERMISSIONS_STORAGE,
                                    1
                            );
                            return;
                        }
                    }

                    Bitmap bitmap = Bitmap.createBitmap(viewHolder.quotesTextLayout.getWidth(), viewHolder.quotesTextLayout.getHeight(), Bitmap.Config.ARGB_8888);
                    Canvas canvas = new Canvas(bitmap);
                    viewHolder.quotesTextLayout.draw(canvas);
                    ContentValues values = new ContentValues(3);
                    values.put(MediaStore.Images.Media.DISPLAY_NAME, "Draw On Me");
                    Uri uri = getContentResolver().insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values);
                    try (OutputStream outStream = getContentResolver().openOutputStream(uri)) {
                        bitmap.compress(Bitmap.CompressFormat.JPEG, 90, outStream);

                    } catch (Exception e) {
                        Log.v("EXCEPTION", String.valueOf(e.getMessage()));
                    }
                    Log.e("statusPosition", "position " + position);
                    // The icon is disabled after the try block, so it turns grey whether or not
                    // the JPEG was written.
                    viewHolder.like.setImageResource(R.drawable.list_download_dis);
                    viewHolder.like.setEnabled(false);

                }
            });

            try
            {
                // Fresh read of all favourites for this bind; the favourite handler below decides
                // from this list.
                list_fav = mydbhelpertwo.getAllFavourite();
                if (list_fav.contains(items.get(position).toString())) {
                    viewHolder.favourite.setImageResource(R.drawable.list_fav_fill);
                }
                if (!list_fav.contains(items.get(position).toString())) {
                    viewHolder.favourite.setImageResource(R.drawable.list_fav_blank);

                }
            } catch (Exception e) {
                e.printStackTrace();
            }

            // Toggles the favourite as in MyAdapter, but refreshes adapter1, the adapter actually
            // bound in the unpaged case.
            viewHolder.favourite.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View view)
                {
                    System.gc();
                    Runtime.getRuntime().gc();
                    clearCache();
                    adapter1.notifyDataSetChanged();
                    if (list_fav.contains(items.get(position).toString())) {
                        viewHolder.favourite.setImageResource(R.drawable.list_fav_blank);
                        mydbhelpertwo.delete(items.get(position).toString());
                    } else {
                        if (!list_fav.contains(items.get(position).toString())) {
                            mydbhelpertwo.insertFavourite(items.get(position).toString());
                        }
                        Log.e("Quote", "Rolf" + items.get(position).toString());
                        viewHolder.favourite.setImageResource(R.drawable.list_fav_fill);
                    }

                }
            });

            return convertView;
        }

        private class ViewHolder {
            TextView quotes;
            ImageView favourite, like, edit1, bulksms1, share, copy, shareapp;
            public LinearLayout quotesTextLayout;

            /**
             * Looks up every child view once at inflation. Hiding the bulk-SMS button when check
             * is false removes it from rows created after the ad-removal purchase.
             */
            public ViewHolder(View convertView) {
                quotes = (TextView) convertView.findViewById(R.id.quotes);
                favourite = (ImageView) convertView.findViewById(R.id.favourite);
                like = (ImageView) convertView.findViewById(R.id.like);
                edit1 = (ImageView) convertView.findViewById(R.id.edit1);
                share = (ImageView) convertView.findViewById(R.id.share);
                copy = (ImageView) convertView.findViewById(R.id.copy);
                shareapp = (ImageView) convertView.findViewById(R.id.shareapp);
                quotesTextLayout = (LinearLayout) convertView.findViewById(R.id.QuotesTextLayout);
                bulksms1 = (ImageView) convertView.findViewById(R.id.BulkSmsButton);
                if (!check) {
                    bulksms1.setVisibility(View.GONE);
                } else {
                    bulksms1.setVisibility(View.VISIBLE);
                }
            }

        }
    }

    @Override
    protected void onStart() {
        // Re-reads the rating and edit states before the activity becomes visible, so the fields
        // match what was last persisted before any row handler uses them.
        pref = getSharedPreferences("My Pref", 0);
        rate = pref.getInt("key", 0);

        quoteseditsprefno = getApplicationContext().getSharedPreferences("effectno", 0);
        quotesEditno = quoteseditsprefno.getInt("key3", 0);

        Log.e("Quotes Name", "Quotes jason Name:-" + toolbar_text);
        Log.e("No of Quotes", "No of Quotes:-" + list_Quotes.size());

        // An empty list means the static JSON array held no usable quotes for this instance, so
        // the assets are loaded and the activity restarts. With quotes present, onStart only
        // refreshes the two fields above.
        if (list_Quotes.size() == 0){
            pref = getSharedPreferences("My Pref", 0);
            rate = pref.getInt("key", 0);

            loadQuotes();
        }

        super.onStart();
    }

    /**
     * For the stored category, this starts a LoadQuotesFromAssets task and sets the static asset
     * file name and download folder name. It then restarts this activity in every case, so the new
     * instance's onCreate rebuilds list_Quotes from mJson_Quotes_Array.
     */
    private void loadQuotes() {
        // Category 1 loads amazing.json under the "/Sorry Quotes/" folder name. Some numbers here,
        // such as 43, 69, 79 and 80, have no header branch in onCreate.
        if (toolbar_text == 1) {
                new LoadQuotesFromAssets(Quotes.this).execute();
                LoadQuotesFromAssets.QUOTES_NAME = "amazing.json";
                DisplayActivity.Download_AppName = "/Sorry Quotes/";
                Log.e("Json Name", " jason Name:-" + LoadQuotesFromAssets.QUOTES_NAME);
        }
        else if (toolbar_text == 2) {
            new LoadQuotesFromAssets(Quotes.this).execute();
            LoadQuotesFromAssets.QUOTES_NAME = "amazing.json";
            DisplayActivity.Download_AppName = "/Amazing Quotes/";
        } else if (toolbar_text == 3) {
            new LoadQuotesFromAssets(Quotes.this).execute();
            LoadQuotesFromAssets.QUOTES_NAME = "anniversary.json";
            DisplayActivity.Download_AppName = "/Anniversary Quotes/";
        } else if (toolbar_text == 4) {
            new LoadQuotesFromAssets(Quotes.this).execute();
            LoadQuotesFromAssets.QUOTES_NAME = "aprilfool.json";
            DisplayActivity.Download_AppName = "/April Fool Quotes/";
        } else if (toolbar_text == 5) {
            new LoadQuotesFromAssets(Quotes.this).execute();
            LoadQuotesFromAssets.QUOTES_NAME = "beautiful.json";
            DisplayActivity.Download_AppName = "/Beautiful Quotes/";
        } else if (toolbar_text == 6) {
            new LoadQuotesFromAssets(Quotes.this).execute();
            LoadQuotesFromAssets.QUOTES_NAME = "bestfriends.json";
            DisplayActivity.Download_AppName = "/Best Friends Quotes/";
        } else if (toolbar_text == 7) {
            new LoadQuotesFromAssets(Quotes.this).execute();
            LoadQuotesFromAssets.QUOTES_NAME = "beyourself.json";
            DisplayActivity.Download_AppName = "/Be Youself Quotes/";
        } else if (toolbar_text == 8) {
            new LoadQuotesFromAssets(Quotes.this).execute();
            LoadQuotesFromAssets.QUOTES_NAME = "birthday.json";
            DisplayActivity.Download_AppName = "/Birthday Quotes/";
        } else if (toolbar_text == 9) {
            new LoadQuotesFromAssets(Quotes.this).execute();
            LoadQuotesFromAssets.QUOTES_NAME = "breakup.json";
            DisplayActivity.Download_AppName = "/Breakup Quotes/";
        } else if (toolbar_text == 10) {
            new LoadQuotesFromAssets(Quotes.this).execute();
            LoadQuotesFromAssets.QUOTES_NAME = "brokenheart.json";
            DisplayActivity.Download_AppName = "/Broken Heart Quotes/";
        } else if (toolbar_text == 11) {
            new LoadQuotesFromAssets(Quotes.this).execute();
            LoadQuotesFromAssets.QUOTES_NAME = "cheating.json";
            DisplayActivity.Download_AppName = "/Cheating Quotes/";
        } else if (toolbar_text == 12) {
            new LoadQuotesFromAssets(Quotes.this).execute();
            LoadQuotesFromAssets.QUOTES_NAME = "christmas.json";
            DisplayActivity.Download_AppName = "/Christmas Quotes/";
        } else if (toolbar_text == 13) {
            new LoadQuotesFromAssets(Quotes.this).execute();
            LoadQuotesFromAssets.QUOTES_NAME = "clever.json";
            DisplayActivity.Download_AppName = "/Clever Quotes/";
        } else if (toolbar_text == 14) {
            new LoadQuotesFromAssets(Quotes.this).execute();
            LoadQuotesFromAssets.QUOTES_NAME = "cool.json";
            DisplayActivity.Download_AppName = "/Cool Quotes/";
        } else if (toolbar_text == 15) {
            new LoadQuotesFromAssets(Quotes.this).execute();
            LoadQuotesFromAssets.QUOTES_NAME = "creative.json";
            DisplayActivity.Download_AppName = "/Creative Quotes/";
        } else if (toolbar_text == 16) {
            new LoadQuotesFromAssets(Quotes.this).execute();
            LoadQuotesFromAssets.QUOTES_NAME = "crush.json";
            DisplayActivity.Download_AppName = "/Crush Quotes/";
        } else if (toolbar_text == 17) {
            new LoadQuotesFromAssets(Quotes.this).execute();
            LoadQuotesFromAssets.QUOTES_NAME = "angry.json";
            DisplayActivity.Download_AppName = "/Angry Quotes/";
        }else if (toolbar_text == 18) {
            new LoadQuotesFromAssets(Quotes.this).execute();
            LoadQuotesFromAssets.QUOTES_NAME = "decent.json";
            DisplayActivity.Download_AppName = "/Decent Quotes/";
        } else if (toolbar_text == 19) {
            new LoadQuotesFromAssets(Quotes.this).execute();
            LoadQuotesFromAssets.QUOTES_NAME = "dirty.json";
            DisplayActivity.Download_AppName = "/Dirty Quotes/";
        } else if (toolbar_text == 20) {
            new LoadQuotesFromAssets(Quotes.this).execute();
            LoadQuotesFromAssets.QUOTES_NAME = "emotional.json";
            DisplayActivity.Download_AppName = "/Emotional Quotes/";
        } else if (toolbar_text == 21) {
            new LoadQuotesFromAssets(Quotes.this).execute();
            LoadQuotesFromAssets.QUOTES_NAME = "engagement.json";
            DisplayActivity.Download_AppName = "/Engagement Quotes/";
        } else if (toolbar_text == 22) {
            new LoadQuotesFromAssets(Quotes.this).execute();
            LoadQuotesFromAssets.QUOTES_NAME = "exam.json";
            DisplayActivity.Download_AppName = "/Exam Quotes/";
        } else if (toolbar_text == 24) {
            new LoadQuotesFromAssets(Quotes.this).execute();
            LoadQuotesFromAssets.QUOTES_NAME = "facebook.json";
            DisplayActivity.Download_AppName = "/Facebook Quotes/";
        } else if (toolbar_text == 25) {
            new LoadQuotesFromAssets(Quotes.this).execute();
            LoadQuotesFromAssets.QUOTES_NAME = "flirt.json";
            DisplayActivity.Download_AppName = "/Flirt Quotes/";
        } else if (toolbar_text == 26) {
            new LoadQuotesFromAssets(Quotes.this).execute();
            LoadQuotesFromAssets.QUOTES_NAME = "food.json";
            DisplayActivity.Download_AppName = "/Food Quotes/";
        } else if (toolbar_text == 27) {
            new LoadQuotesFromAssets(Quotes.this).execute();
            LoadQuotesFromAssets.QUOTES_NAME = "friendship.json";
            DisplayActivity.Download_AppName = "/Friendship Quotes/";
        } else if (toolbar_text == 28) {
            new LoadQuotesFromAssets(Quotes.this).execute();
            LoadQuotesFromAssets.QUOTES_NAME = "funny.json";
            DisplayActivity.Download_AppName = "/Funny Quotes/";
        } else if (toolbar_text == 29) {
            new LoadQuotesFromAssets(Quotes.this).execute();
            LoadQuotesFromAssets.QUOTES_NAME = "girlsboys.json";
            DisplayActivity.Download_AppName = "/Girls Boys Quotes/";
        } else if (toolbar_text == 30) {
            new LoadQuotesFromAssets(Quotes.this).execute();
            LoadQuotesFromAssets.QUOTES_NAME = "goodluck.json";
            DisplayActivity.Download_AppName = "/Good Luck Quotes/";
        } else if (toolbar_text == 31) {
            new LoadQuotesFromAssets(Quotes.this).execute();
            LoadQuotesFromAssets.QUOTES_NAME = "adviceQuotes.json";
            DisplayActivity.Download_AppName = "/Advice Quotes/";
        } else if (toolbar_text == 32) {
            new LoadQuotesFromAssets(Quotes.this).execute();
            LoadQuotesFromAssets.QUOTES_NAME = "annoying.json";
            DisplayActivity.Download_AppName = "/Annoying Quotes/";
        } else if (toolbar_text == 33) {
            new LoadQuotesFromAssets(Quotes.this).execute();
            LoadQuotesFromAssets.QUOTES_NAME = "hello.json";
            DisplayActivity.Download_AppName = "/Hello Quotes/";
        } else if (toolbar_text == 34) {
            new LoadQuotesFromAssets(Quotes.this).execute();
            LoadQuotesFromAssets.QUOTES_NAME = "karma.json";
            DisplayActivity.Download_AppName = "/Karma Quotes/";
        } else if (toolbar_text == 35) {
            new LoadQuotesFromAssets(Quotes.this).execute();
            LoadQuotesFromAssets.QUOTES_NAME = "kindness.json";
            DisplayActivity.Download_AppName = "/Kindness Quotes/";
        } else if (toolbar_text == 36) {
            new LoadQuotesFromAssets(Quotes.this).execute();
            LoadQuotesFromAssets.QUOTES_NAME = "kiss.json";
            DisplayActivity.Download_AppName = "/Kiss Quotes/";
        } else if (toolbar_text == 37) {
            new LoadQuotesFromAssets(Quotes.this).execute();
            LoadQuotesFromAssets.QUOTES_NAME = "life.json";
            DisplayActivity.Download_AppName = "/Life Quotes/";
        } else if (toolbar_text == 38) {
            new LoadQuotesFromAssets(Quotes.this).execute();
            LoadQuotesFromAssets.QUOTES_NAME = "longdistance.json";
            DisplayActivity.Download_AppName = "/Long Distance Quotes/";
        } else if (toolbar_text == 39) {
            new LoadQuotesFromAssets(Quotes.this).execute();
            LoadQuotesFromAssets.QUOTES_NAME = "lonliness.json";
            DisplayActivity.Download_AppName = "/Loneliness Quotes/";
        } else if (toolbar_text == 40) {
            new LoadQuotesFromAssets(Quotes.this).execute();
            LoadQuotesFromAssets.QUOTES_NAME = "lostlove.json";
            DisplayActivity.Download_AppName = "/Lost Love Quotes/";
        } else if (toolbar_text == 41) {
            new LoadQuotesFromAssets(Quotes.this).execute();
            LoadQuotesFromAssets.QUOTES_NAME = "love.json";
            DisplayActivity.Download_AppName = "/Love Quotes/";
        } else if (toolbar_text == 42) {
            new LoadQuotesFromAssets(Quotes.this).execute();
            LoadQuotesFromAssets.QUOTES_NAME = "men.json";
            DisplayActivity.Download_AppName = "/Men Quotes/";
        } else if (toolbar_text == 43) {
            new LoadQuotesFromAssets(Quotes.this).execute();
            LoadQuotesFromAssets.QUOTES_NAME = "missyou.json";
            DisplayActivity.Download_AppName = "/Miss You Quotes/";
        } else if (toolbar_text == 44) {
            new LoadQuotesFromAssets(Quotes.this).execute();
            LoadQuotesFromAssets.QUOTES_NAME = "motivation.json";
            DisplayActivity.Download_AppName = "/Motivation Quotes/";
        } else if (toolbar_text == 45) {
            new LoadQuotesFromAssets(Quotes.this).execute();
            LoadQuotesFromAssets.QUOTES_NAME = "moveon.json";
            DisplayActivity.Download_AppName = "/Moveon Quotes/";
        } else if (toolbar_text == 46) {
            new LoadQuotesFromAssets(Quotes.this).execute();
            LoadQuotesFromAssets.QUOTES_NAME = "naughty.json";
            DisplayActivity.Download_AppName = "/Naughty Quotes/";
        }else if (toolbar_text == 47) {
            new LoadQuotesFromAssets(Quotes.this).execute();
            LoadQuotesFromAssets.QUOTES_NAME = "nice.json";
            DisplayActivity.Download_AppName = "/Nice Quotes/";
        }else if (toolbar_text == 48) {
            new LoadQuotesFromAssets(Quotes.this).execute();
            LoadQuotesFromAssets.QUOTES_NAME = "oneliners.json";
            DisplayActivity.Download_AppName = "/One Liners Quotes/";
        } else if (toolbar_text == 49) {
            new LoadQuotesFromAssets(Quotes.this).execute();
            LoadQuotesFromAssets.QUOTES_NAME = "proverbs.json";
            DisplayActivity.Download_AppName = "/Proverbs Quotes/";
        } else if (toolbar_text == 50) {
            new LoadQuotesFromAssets(Quotes.this).execute();
            LoadQuotesFromAssets.QUOTES_NAME = "relationship.json";
            DisplayActivity.Download_AppName = "/Relationship Quotes/";
        } else if (toolbar_text == 51) {
            new LoadQuotesFromAssets(Quotes.this).execute();
            LoadQuotesFromAssets.QUOTES_NAME = "romance.json";
            DisplayActivity.Download_AppName = "/Romance Quotes/";
        } else if (toolbar_text == 52) {
            new LoadQuotesFromAssets(Quotes.this).execute();
            LoadQuotesFromAssets.QUOTES_NAME = "sad.json";
            DisplayActivity.Download_AppName = "/Sad Quotes/";
        } else if (toolbar_text == 53) {
            new LoadQuotesFromAssets(Quotes.this).execute();
            LoadQuotesFromAssets.QUOTES_NAME = "seduction.json";
            DisplayActivity.Download_AppName = "/Seduction Quotes/";
        } else if (toolbar_text == 54) {
            new LoadQuotesFromAssets(Quotes.this).execute();
            LoadQuotesFromAssets.QUOTES_NAME = "attitude.json";
            DisplayActivity.Download_AppName = "/Attitude Quotes/";
        } else if (toolbar_text == 55) {
            new LoadQuotesFromAssets(Quotes.this).execute();
            LoadQuotesFromAssets.QUOTES_NAME = "sometimes.json";
            DisplayActivity.Download_AppName = "/Sometimes Quotes/";
        } else if (toolbar_text == 56) {
            new LoadQuotesFromAssets(Quotes.this).execute();
            LoadQuotesFromAssets.QUOTES_NAME = "sorry.json";
            DisplayActivity.Download_AppName = "/Sorry Quotes/";
        } else if (toolbar_text == 57) {
            new LoadQuotesFromAssets(Quotes.this).execute();
            LoadQuotesFromAssets.QUOTES_NAME = "sweet.json";
            DisplayActivity.Download_AppName = "/Sweet Quotes/";
        } else if (toolbar_text == 58) {
            new LoadQuotesFromAssets(Quotes.this).execute();
            LoadQuotesFromAssets.QUOTES_NAME = "tears.json";
            DisplayActivity.Download_AppName = "/Tears Quotes/";
        } else if (toolbar_text == 59) {
            new LoadQuotesFromAssets(Quotes.this).execute();
            LoadQuotesFromAssets.QUOTES_NAME = "topquotes.json";
            DisplayActivity.Download_AppName = "/Top Quotes/";
        } else if (toolbar_text == 60) {
            new LoadQuotesFromAssets(Quotes.this).execute();
            LoadQuotesFromAssets.QUOTES_NAME = "topstatus.json";
            DisplayActivity.Download_AppName = "/Top Status Quotes/";
        } else if (toolbar_text == 61) {
            new LoadQuotesFromAssets(Quotes.this).execute();
            LoadQuotesFromAssets.QUOTES_NAME = "truelove.json";
            DisplayActivity.Download_AppName = "/True Love Quotes/";
        } else if (toolbar_text == 62) {
            new LoadQuotesFromAssets(Quotes.this).execute();
            LoadQuotesFromAssets.QUOTES_NAME = "wise.json";
            DisplayActivity.Download_AppName = "/Wise Quotes/";
        } else if (toolbar_text == 63) {
            new LoadQuotesFromAssets(Quotes.this).execute();
            LoadQuotesFromAssets.QUOTES_NAME = "women.json";
            DisplayActivity.Download_AppName = "/Women Quotes/";
        } else if (toolbar_text == 64) {
            new LoadQuotesFromAssets(Quotes.this).execute();
            LoadQuotesFromAssets.QUOTES_NAME = "crazy.json";
            DisplayActivity.Download_AppName = "/Crazy Quotes/";
        }else if (toolbar_text == 65) {
            new LoadQuotesFromAssets(Quotes.this).execute();
            LoadQuotesFromAssets.QUOTES_NAME = "hate.json";
            DisplayActivity.Download_AppName = "/Hate Quotes/";
        }else if (toolbar_text == 66) {
            new LoadQuotesFromAssets(Quotes.this).execute();
            LoadQuotesFromAssets.QUOTES_NAME = "insult.json";
            DisplayActivity.Download_AppName = "/Insult Quotes/";
        }else if (toolbar_text == 67) {
            new LoadQuotesFromAssets(Quotes.this).execute();
            LoadQuotesFromAssets.QUOTES_NAME = "rude.json";
            DisplayActivity.Download_AppName = "/Rude Quotes/";
        }
        else if (toolbar_text == 69) {
            new LoadQuotesFromAssets(Quotes.this).execute();
            LoadQuotesFromAssets.QUOTES_NAME = "EverydayQuotes.json";
            DisplayActivity.Download_AppName = "/Everyday Quotes/";
        }
        else if (toolbar_text == 23) {
            new LoadQuotesFromAssets(Quotes.this).execute();
            LoadQuotesFromAssets.QUOTES_NAME = "experience.json";
            DisplayActivity.Download_AppName = "/Experience Quotes/";
        }

        else if (toolbar_text == 79) {
            new LoadQuotesFromAssets(Quotes.this).execute();
            LoadQuotesFromAssets.QUOTES_NAME = "GoodMorningQuotes.json";
            DisplayActivity.Download_AppName = "/Good Morning Quotes/";
        }
        else if (toolbar_text == 80) {
            new LoadQuotesFromAssets(Quotes.this).execute();
            LoadQuotesFromAssets.QUOTES_NAME = "GoodNightQuotes.json";
            DisplayActivity.Download_AppName = "/Good Night Quotes/";
        }

        // Starts a fresh copy of this activity and finishes the current one, so the quote list is
        // built again in the new instance's onCreate.
        Intent inFull = new Intent(Quotes.this, Quotes.class);
        startActivity(inFull);
        finish();
    }

    private void setupBillingClient() {
        // enablePendingPurchases lets purchases that aren't yet paid reach onPurchasesUpdated in
        // the pending state. hasCompletedPurchase and handlePurchase ignore those, so only
        // PURCHASED ones change check.
        mBillingClient =  BillingClient.newBuilder(this).enablePendingPurchases().setListener(this).build();
        mBillingClient.startConnection(new BillingClientStateListener(){
            @Override
            public void onBillingSetupFinished(BillingResult billingResult) {
                // Product details are only requested once the connection reports OK; any other
                // setup result leaves the purchase buttons on their placeholder listeners.
                if (billingResult.getResponseCode() == BillingClient.BillingResponseCode.OK){
                    loadAllSKUs();
                }
            }
            // No reconnect is attempted here; after a disconnect, launchBillingFlow calls from the
            // purchase buttons fail inside their try blocks.
            @Override
            public void onBillingServiceDisconnected() {

            }
        });
    }


    @Override
    public void onPurchasesUpdated(BillingResult billingResult, List<Purchase> purchases) {
        // OK means the list carries the user's purchases. USER_CANCELED changes nothing, and
        // ITEM_ALREADY_OWNED records the purchase as if it had just completed.
        int responseCode = billingResult.getResponseCode();
        if (responseCode == BillingClient.BillingResponseCode.OK){
            // check is stored false only when at least one purchase is fully PURCHASED; a purchase
            // that is still pending leaves ads on.
            if (check == true && hasCompletedPurchase(purchases)) {
                SharedPreferences.Editor editor = sharedPreferencesStopAd.edit();
                editor.putBoolean("check", false);
                editor.apply();
                check = false;
            }
            // Restarting the activity rebuilds every row with the new check value, so bulk-SMS
            // buttons disappear from rows inflated before the purchase.
            finish();
            startActivity(getIntent());

            // Each purchase is consumed after the restart is requested; the consume callback sets
            // check again if it is still true.
            for (Purchase purchase: purchases){
                handlePurchase(purchase);
            }
        }

        else if (responseCode == BillingClient.BillingResponseCode.USER_CANCELED){

        }

        else if(responseCode == BillingClient.BillingResponseCode.ITEM_ALREADY_OWNED){
            // Another purchase of an owned item is refused, so the stored flag is brought in line
            // with what the user already owns.
            if (check == true) {
                SharedPreferences.Editor editor = sharedPreferencesStopAd.edit();
                editor.putBoolean("check", false);
                editor.apply();
                check = false;
            }
        }
    }

    /**
     * True when any purchase in the list is PURCHASED; a null list or one holding only pending
     * purchases gives false. For [PENDING, PURCHASED] the loop returns true at the second entry.
     */
    private boolean hasCompletedPurchase(List<Purchase> purchases) {
        if (purchases == null) {
            return false;
        }
        for (Purchase purchase : purchases) {
            if (purchase.getPurchaseState() == Purchase.PurchaseState.PURCHASED) {
                return true;
            }
        }
        return false;
    }

    /**
     * Consumes fully paid purchases by their token. Consuming also makes the in-app item
     * purchasable again, so the "payment" flag is where this code keeps the result.
     */
    void  handlePurchase(Purchase purchase) {
        if (purchase.getPurchaseState() == Purchase.PurchaseState.PURCHASED) {
            ConsumeParams consumeParams = ConsumeParams.newBuilder().setPurchaseToken(purchase.getPurchaseToken()).build();
            ConsumeResponseListener listener = new ConsumeResponseListener(){
                @Override
                public void onConsumeResponse(BillingResult billingResult, String s) {
                    // Only a successful consume updates the flag, and only from true, so a failed
                    // consume after the flag is already false changes nothing.
                    if(billingResult.getResponseCode() == BillingClient.BillingResponseCode.OK){
                        if (check == true) {
                            SharedPreferences.Editor editor = sharedPreferencesStopAd.edit();
                            editor.putBoolean("check", false);
                            editor.apply();
                            check = false;
                        }
                    }
                }
            };
            mBillingClient.consumeAsync(consumeParams, listener);
        }
    }

    /**
     * Asks Play for the details of the single ad-removal product. On success it attaches the
     * purchase flow to both the stop-ads icon and the ad container, replacing their earlier
     * listeners.
     */
    public void loadAllSKUs() {
        List<String> skuList = new ArrayList<>();
        skuList.add(ITEM_SKU);
        SkuDetailsParams.Builder params = SkuDetailsParams.newBuilder();
        params.setSkusList(skuList).setType(BillingClient.SkuType.INAPP);
        mBillingClient.querySkuDetailsAsync(params.build(), new SkuDetailsResponseListener() {
            @Override
            public void onSkuDetailsResponse(BillingResult billingResult, final List<SkuDetails> skuDetailsList) {
                // A null list or a non-OK result leaves the earlier listeners in place, so tapping
                // stop-ads then only sets sku_type.
                if (billingResult.getResponseCode() == BillingClient.BillingResponseCode.OK && skuDetailsList != null) {
                    stopAds.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            try {
                                // get(0) picks the only product requested. An empty list throws
                                // IndexOutOfBoundsException, which the empty catch swallows, so
                                // the tap does nothing.
                                BillingFlowParams flowParams = BillingFlowParams.newBuilder()
                                        .setSkuDetails(skuDetailsList.get(0))
                                        .build();
                                    int responseCode = mBillingClient.launchBillingFlow(Quotes.this, flowParams).getResponseCode();
                            } catch (Exception e) {

                            }
                        }
                    });
                    AdsLiner1.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            try {
                                // Same flow as the stop-ads icon, so a tap anywhere on the ad
                                // container also starts the purchase.
                                BillingFlowParams flowParams = BillingFlowParams.newBuilder()
                                        .setSkuDetails(skuDetailsList.get(0))
                                        .build();
                                    int responseCode = mBillingClient.launchBillingFlow(Quotes.this, flowParams).getResponseCode();
                            } catch (Exception e) {

                            }
                        }
                    });
                }
            }
        });
    }

    private void LoadQuotes() {

    }

    public void clearCache(){

    }

}
