/*
 * Builds the home screen: a grid of quote-category tiles, banner ads, and a one-time in-app
 * purchase that records ad removal in preferences. onCreateView sets up the ad SDK, starts the
 * billing connection, inflates the layout and sends every tile's taps to onClick. onClick sets
 * static asset and label fields, starts LoadQuotesFromAssets, opens Quotes and saves the chosen
 * category number. On a successful billing setup, loadAllSKUs turns the ad container into a
 * purchase button; onPurchasesUpdated and handlePurchase then write false to the "check" flag and
 * consume the purchase. The check field and its "payment" preference are always changed together,
 * and the purchase callbacks rely on sharedPreferencesStopAd, which onCreateView assigns.
 */
package com.example.main.myapplication9.fragment;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.fragment.app.Fragment;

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
import com.example.main.myapplication9.activity.DisplayActivity;
import com.example.main.myapplication9.activity.LoadQuotesFromAssets;
import com.example.main.myapplication9.activity.MainActivity;
import com.example.main.myapplication9.activity.Quotes;
import com.startapp.sdk.ads.banner.Banner;
import com.startapp.sdk.ads.banner.BannerListener;
import com.startapp.sdk.adsbase.StartAppAd;
import com.startapp.sdk.adsbase.StartAppSDK;

import java.util.ArrayList;
import java.util.List;

public class HomeFragment extends Fragment implements View.OnClickListener, PurchasesUpdatedListener {

    /**
     * Handle on the "payment_cat" preferences. It is read once in onCreateView to seed lock.
     */
    SharedPreferences sharedPreferencesCategory;
    /**
     * Category number of the most recent tile tap, saved to "KeyCategory" after each click. Each
     * tile sets it to its own number plus one, so linear1 gives 2 and linear66 gives 67. It starts
     * at 0 and keeps its last value between taps.
     */
    int category=0;
    /**
     * Tile containers, each looked up by the matching R.id.linearN in onCreateView. The number in
     * each name is the id the onClick switch uses to choose an asset file and label.
     */
    LinearLayout linearLayout1, linearLayout2, linearLayout3, linearLayout4, linearLayout5, linearLayout6, linearLayout7, linearLayout8, linearLayout9, linearLayout10,
            linearLayout11, linearLayout12, linearLayout13, linearLayout14, linearLayout15, linearLayout16, linearLayout17, linearLayout18, linearLayout19, linearLayout20,
            linearLayout21, linearLayout22, linearLayout23, linearLayout24, linearLayout25, linearLayout26, linearLayout27, linearLayout28, linearLayout29, linearLayout30,
            linearLayout31, linearLayout32, linearLayout33, linearLayout34, linearLayout35, linearLayout36, linearLayout37, linearLayout38, linearLayout39, linearLayout40,
            linearLayout41, linearLayout42, linearLayout43, linearLayout44, linearLayout45, linearLayout46, linearLayout47, linearLayout48, linearLayout49, linearLayout50, linearLayout51,
            linearLayout52, linearLayout53, linearLayout54, linearLayout55, linearLayout56, linearLayout57, linearLayout58, linearLayout59, linearLayout60, linearLayout61,
            linearLayout62, linearLayout63, linearLayout64, linearLayout65, linearLayout66;

    /**
     * Root view inflated from fragment_home. Every findViewById in onCreateView searches beneath
     * it.
     */
    private View mView;
    /**
     * Built and connected in setupBillingClient. It is later used to query the product, launch the
     * purchase flow and consume purchases.
     */
    private BillingClient mBillingClient;
    private Button button;
    /**
     * Banner views. They are looked up and given listeners only when MainActivity.check is true.
     */
    Banner banner1, banner2;
    /**
     * Container around the first banner. It starts hidden, is shown only while banner1 has an ad,
     * and opens the purchase flow when tapped once product details have loaded.
     */
    LinearLayout AdsLiner1;
    /**
     * Handle on the "payment" preferences, whose "check" key mirrors the check field.
     */
    SharedPreferences sharedPreferencesStopAd;
    /**
     * True while no ad-removal purchase is recorded. It is read with default true, so a missing
     * key counts as not purchased. Every purchase path in this class writes false to both this
     * field and the "check" preference; none writes true.
     */
    Boolean check;

    static final String ITEM_SKU_CAT = "unlock.pro";
    /**
     * Seeded from "check_cat". Because the current value 0 is passed as the default, it stays 0
     * when the key is absent.
     */
    int lock = 0;
    ImageView imageViewLock;
    int sku_type = 0;

    SharedPreferences sp;
    /**
     * The only product id sent to the details query in loadAllSKUs, so skuDetailsList.get(0) in
     * the purchase click refers to it.
     */
    static final String ITEM_SKU = "stop.ads";
    private Handler mHandler;


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    /**
     * Does all of the fragment's setup in one pass: ad SDK, billing connection, tile wiring,
     * preference reads and banner listeners. It returns the inflated root that the fragment
     * displays.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {


        // Initialises the ad SDK with the host activity. The next three calls turn off return ads,
        // the splash ad and automatic interstitials, so only the banners set up below appear.
        StartAppSDK.init(this.getActivity(), "YOUR_STARTAPP_APP_ID", false);
        StartAppSDK.enableReturnAds(false);
        StartAppAd.disableSplash();
        StartAppAd.disableAutoInterstitial();

        // Runs before the layout is inflated. The connection completes asynchronously, and its
        // callbacks use AdsLiner1 and sharedPreferencesStopAd, which are assigned further down in
        // this method.
        setupBillingClient();

        mView = inflater.inflate(R.layout.fragment_home, container, false);

        // Hidden at the start so the ad area takes no space until banner1 reports a loaded ad.
        AdsLiner1=(LinearLayout)mView.findViewById(R.id.AdViewLayout1);
        AdsLiner1.setVisibility(View.GONE);


        // Lookups for tiles 1 to 41. Each cast requires the id to be a LinearLayout in
        // fragment_home, or it throws ClassCastException here.
        linearLayout1 = (LinearLayout) mView.findViewById(R.id.linear1);
        linearLayout2 = (LinearLayout) mView.findViewById(R.id.linear2);
        linearLayout3 = (LinearLayout) mView.findViewById(R.id.linear3);
        linearLayout4 = (LinearLayout) mView.findViewById(R.id.linear4);
        linearLayout5 = (LinearLayout) mView.findViewById(R.id.linear5);
        linearLayout6 = (LinearLayout) mView.findViewById(R.id.linear6);
        linearLayout7 = (LinearLayout) mView.findViewById(R.id.linear7);
        linearLayout8 = (LinearLayout) mView.findViewById(R.id.linear8);
        linearLayout9 = (LinearLayout) mView.findViewById(R.id.linear9);
        linearLayout10 = (LinearLayout) mView.findViewById(R.id.linear10);
        linearLayout11 = (LinearLayout) mView.findViewById(R.id.linear11);
        linearLayout12 = (LinearLayout) mView.findViewById(R.id.linear12);
        linearLayout13 = (LinearLayout) mView.findViewById(R.id.linear13);
        linearLayout14 = (LinearLayout) mView.findViewById(R.id.linear14);
        linearLayout15 = (LinearLayout) mView.findViewById(R.id.linear15);
        linearLayout16 = (LinearLayout) mView.findViewById(R.id.linear16);
        linearLayout17 = (LinearLayout) mView.findViewById(R.id.linear17);
        linearLayout18 = (LinearLayout) mView.findViewById(R.id.linear18);
        linearLayout19 = (LinearLayout) mView.findViewById(R.id.linear19);
        linearLayout20 = (LinearLayout) mView.findViewById(R.id.linear20);
        linearLayout21 = (LinearLayout) mView.findViewById(R.id.linear21);
        linearLayout22 = (LinearLayout) mView.findViewById(R.id.linear22);
        linearLayout23 = (LinearLayout) mView.findViewById(R.id.linear23);
        linearLayout24 = (LinearLayout) mView.findViewById(R.id.linear24);
        linearLayout25 = (LinearLayout) mView.findViewById(R.id.linear25);
        linearLayout26 = (LinearLayout) mView.findViewById(R.id.linear26);
        linearLayout27 = (LinearLayout) mView.findViewById(R.id.linear27);
        linearLayout28 = (LinearLayout) mView.findViewById(R.id.linear28);
        linearLayout29 = (LinearLayout) mView.findViewById(R.id.linear29);
        linearLayout30 = (LinearLayout) mView.findViewById(R.id.linear30);
        linearLayout31 = (LinearLayout) mView.findViewById(R.id.linear31);
        linearLayout32 = (LinearLayout) mView.findViewById(R.id.linear32);
        linearLayout33 = (LinearLayout) mView.findViewById(R.id.linear33);
        linearLayout34 = (LinearLayout) mView.findViewById(R.id.linear34);
        linearLayout35 = (LinearLayout) mView.findViewById(R.id.linear35);
        linearLayout36 = (LinearLayout) mView.findViewById(R.id.linear36);
        linearLayout37 = (LinearLayout) mView.findViewById(R.id.linear37);
        linearLayout38 = (LinearLayout) mView.findViewById(R.id.linear38);
        linearLayout39 = (LinearLayout) mView.findViewById(R.id.linear39);
        linearLayout40 = (LinearLayout) mView.findViewById(R.id.linear40);
        linearLayout41 = (LinearLayout) mView.findViewById(R.id.linear41);

        // Lookups resume at 43 and continue through 66.
        linearLayout43 = (LinearLayout) mView.findViewById(R.id.linear43);
        linearLayout44 = (LinearLayout) mView.findViewById(R.id.linear44);
        linearLayout45 = (LinearLayout) mView.findViewById(R.id.linear45);
        linearLayout46 = (LinearLayout) mView.findViewById(R.id.linear46);
        linearLayout47 = (LinearLayout) mView.findViewById(R.id.linear47);
        linearLayout48 = (LinearLayout) mView.findViewById(R.id.linear48);
        linearLayout49 = (LinearLayout) mView.findViewById(R.id.linear49);
        linearLayout50 = (LinearLayout) mView.findViewById(R.id.linear50);
        linearLayout51 = (LinearLayout) mView.findViewById(R.id.linear51);
        linearLayout52 = (LinearLayout) mView.findViewById(R.id.linear52);
        linearLayout53 = (LinearLayout) mView.findViewById(R.id.linear53);
        linearLayout54 = (LinearLayout) mView.findViewById(R.id.linear54);
        linearLayout55 = (LinearLayout) mView.findViewById(R.id.linear55);
        linearLayout56 = (LinearLayout) mView.findViewById(R.id.linear56);
        linearLayout57 = (LinearLayout) mView.findViewById(R.id.linear57);
        linearLayout58 = (LinearLayout) mView.findViewById(R.id.linear58);
        linearLayout59 = (LinearLayout) mView.findViewById(R.id.linear59);
        linearLayout60 = (LinearLayout) mView.findViewById(R.id.linear60);
        linearLayout61 = (LinearLayout) mView.findViewById(R.id.linear61);
        linearLayout62 = (LinearLayout) mView.findViewById(R.id.linear62);
        linearLayout63 = (LinearLayout) mView.findViewById(R.id.linear63);
        linearLayout64 = (LinearLayout) mView.findViewById(R.id.linear64);
        linearLayout65 = (LinearLayout) mView.findViewById(R.id.linear65);
        linearLayout66 = (LinearLayout) mView.findViewById(R.id.linear66);

        // Every tile shares this fragment as its listener, and onClick tells them apart by view
        // id. A new tile needs a field, a lookup, this registration and a switch case; without the
        // registration its case never runs.
        linearLayout1.setOnClickListener(this);
        linearLayout2.setOnClickListener(this);
        linearLayout3.setOnClickListener(this);
        linearLayout4.setOnClickListener(this);
        linearLayout5.setOnClickListener(this);
        linearLayout6.setOnClickListener(this);
        linearLayout7.setOnClickListener(this);
        linearLayout8.setOnClickListener(this);
        linearLayout9.setOnClickListener(this);
        linearLayout10.setOnClickListener(this);
        linearLayout11.setOnClickListener(this);
        linearLayout12.setOnClickListener(this);
        linearLayout13.setOnClickListener(this);
        linearLayout14.setOnClickListener(this);
        linearLayout15.setOnClickListener(this);
        linearLayout16.setOnClickListener(this);
        linearLayout17.setOnClickListener(this);
        linearLayout18.setOnClickListener(this);
        linearLayout19.setOnClickListener(this);
        linearLayout20.setOnClickListener(this);
        linearLayout21.setOnClickListener(this);
        linearLayout22.setOnClickListener(this);
        linearLayout23.setOnClickListener(this);
        linearLayout24.setOnClickListener(this);
        linearLayout25.setOnClickListener(this);
        linearLayout26.setOnClickListener(this);
        linearLayout27.setOnClickListener(this);
        linearLayout28.setOnClickListener(this);
        linearLayout29.setOnClickListener(this);
        linearLayout30.setOnClickListener(this);
        linearLayout31.setOnClickListener(this);
        linearLayout32.setOnClickListener(this);
        linearLayout33.setOnClickListener(this);
        linearLayout34.setOnClickListener(this);
        linearLayout35.setOnClickListener(this);
        linearLayout36.setOnClickListener(this);
        linearLayout37.setOnClickListener(this);
        linearLayout38.setOnClickListener(this);
        linearLayout39.setOnClickListener(this);
        linearLayout40.setOnClickListener(this);
        linearLayout41.setOnClickListener(this);
        linearLayout43.setOnClickListener(this);
        linearLayout44.setOnClickListener(this);
        linearLayout45.setOnClickListener(this);
        linearLayout46.setOnClickListener(this);
        linearLayout47.setOnClickListener(this);
        linearLayout48.setOnClickListener(this);
        linearLayout49.setOnClickListener(this);
        linearLayout50.setOnClickListener(this);
        linearLayout51.setOnClickListener(this);
        linearLayout52.setOnClickListener(this);
        linearLayout53.setOnClickListener(this);
        linearLayout54.setOnClickListener(this);
        linearLayout55.setOnClickListener(this);
        linearLayout56.setOnClickListener(this);
        linearLayout57.setOnClickListener(this);
        linearLayout58.setOnClickListener(this);
        linearLayout59.setOnClickListener(this);
        linearLayout60.setOnClickListener(this);
        linearLayout61.setOnClickListener(this);
        linearLayout62.setOnClickListener(this);
        linearLayout63.setOnClickListener(this);
        linearLayout64.setOnClickListener(this);
        linearLayout65.setOnClickListener(this);
        linearLayout66.setOnClickListener(this);

        // Reads "check_cat" from the "payment_cat" file into lock.
        sharedPreferencesCategory = getActivity().getSharedPreferences("payment_cat", Context.MODE_PRIVATE);
        lock = sharedPreferencesCategory.getInt("check_cat", lock);


        // Reads the ad-removal flag from a different file, "payment". A missing key yields true,
        // meaning not purchased.
        sharedPreferencesStopAd = getActivity().getSharedPreferences("payment", Context.MODE_PRIVATE);
        check = sharedPreferencesStopAd.getBoolean("check", true);
        // Does nothing until the product details are loaded
        AdsLiner1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

            }

        });

        // Banner lookup and listeners run only when the static MainActivity.check flag is true.
        // Otherwise AdsLiner1 stays hidden from the step above.
        if (MainActivity.check) {

            // Casts require these two ids to be Banner views in fragment_home.
            banner1 = (Banner) mView.findViewById(R.id.adView);
            banner2 = (Banner) mView.findViewById(R.id.adView1);

            // banner1 controls both its own visibility and the container's, so the purchase tap
            // target appears only alongside a loaded ad.
            banner1.setBannerListener(new BannerListener() {
                @Override
                public void onReceiveAd(View view) {
                   // Showing the container here is what makes the ad area, and the purchase click
                   // on it, reachable.
                   banner1.setVisibility(View.VISIBLE);
                    AdsLiner1.setVisibility(View.VISIBLE);

                }

                @Override
                public void onFailedToReceiveAd(View view) {
                    // On failure the container is hidden again, which also removes the purchase
                    // tap target.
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

            // banner2 changes only its own visibility; the container depends on banner1 alone.
            banner2.setBannerListener(new BannerListener() {
                @Override
                public void onReceiveAd(View view) {
                    banner2.setVisibility(View.VISIBLE);

                }

                @Override
                public void onFailedToReceiveAd(View view) {
                    banner2.setVisibility(View.GONE);
                }

                @Override
                public void onClick(View view) {
                }

                @Override
                public void onImpression(View view) {
                }
            });
        }

    return mView;
    }

    /**
     * Routes a tile tap by view id. Each case sets the category, starts a LoadQuotesFromAssets,
     * sets the static asset name and folder label, and opens Quotes. After the switch, the
     * category is saved whichever case ran.
     */
    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            // Example: tapping linear1 sets category 2, asset name "amazing.json" and label
            // "/Amazing Quotes/", then starts Quotes. Afterwards "KeyCategory" holds 2 under
            // "category".
            case R.id.linear1:

                category = 2;
                new LoadQuotesFromAssets(getActivity()).execute();
                // QUOTES_NAME and Download_AppName are static, so the values set here stay in
                // place for the whole process until the next tap replaces them. Every case sets
                // both, so nothing from an earlier tap is left over.
                LoadQuotesFromAssets.QUOTES_NAME = "amazing.json";
                DisplayActivity.Download_AppName = "/Amazing Quotes/";

                // Quotes is started without extras; what it needs comes from the static fields set
                // just above.
                startActivity(new Intent(getActivity(), Quotes.class));
                break;

            // Same four steps as tile 1. Only the category number, the asset file name and the
            // label change from case to case.
            case R.id.linear2:

                category = 3;
                new LoadQuotesFromAssets(getActivity()).execute();
                LoadQuotesFromAssets.QUOTES_NAME = "anniversary.json";
                // Every label starts and ends with a slash and ends in " Quotes"; a new case
                // should follow the same form as its neighbours.
                DisplayActivity.Download_AppName = "/Anniversary Quotes/";
                startActivity(new Intent(getActivity(), Quotes.class));
                break;

            case R.id.linear3:

                category = 4;
                new LoadQuotesFromAssets(getActivity()).execute();
                LoadQuotesFromAssets.QUOTES_NAME = "aprilfool.json";
                DisplayActivity.Download_AppName = "/April Fool Quotes/";
                startActivity(new Intent(getActivity(), Quotes.class));
                break;
            case R.id.linear4:

                category = 5;
                new LoadQuotesFromAssets(getActivity()).execute();
                LoadQuotesFromAssets.QUOTES_NAME = "beautiful.json";
                DisplayActivity.Download_AppName = "/Beautiful Quotes/";
                startActivity(new Intent(getActivity(), Quotes.class));
                break;
            case R.id.linear5:

                category = 6;
                new LoadQuotesFromAssets(getActivity()).execute();
                LoadQuotesFromAssets.QUOTES_NAME = "bestfriends.json";
                DisplayActivity.Download_AppName = "/Best Friends Quotes/";
                startActivity(new Intent(getActivity(), Quotes.class));
                break;
            case R.id.linear6:

                category = 7;
                new LoadQuotesFromAssets(getActivity()).execute();
                LoadQuotesFromAssets.QUOTES_NAME = "beyourself.json";
                DisplayActivity.Download_AppName = "/Be Youself Quotes/";
                startActivity(new Intent(getActivity(), Quotes.class));
                break;
            case R.id.linear7:

                category = 8;
                new LoadQuotesFromAssets(getActivity()).execute();
                LoadQuotesFromAssets.QUOTES_NAME = "birthday.json";
                DisplayActivity.Download_AppName = "/Birthday Quotes/";
                startActivity(new Intent(getActivity(), Quotes.class));
                break;

            case R.id.linear8:

                category = 9;
                new LoadQuotesFromAssets(getActivity()).execute();
                LoadQuotesFromAssets.QUOTES_NAME = "breakup.json";
                DisplayActivity.Download_AppName = "/Breakup Quotes/";
                startActivity(new Intent(getActivity(), Quotes.class));
                break;

            case R.id.linear9:

                category = 10;
                new LoadQuotesFromAssets(getActivity()).execute();
                LoadQuotesFromAssets.QUOTES_NAME = "brokenheart.json";
                DisplayActivity.Download_AppName = "/Broken Heart Quotes/";
                startActivity(new Intent(getActivity(), Quotes.class));

                // Each case ends in break with no fallthrough, so one tap sets exactly one asset
                // name and label.
                break;
            case R.id.linear10:

                category = 11;
                new LoadQuotesFromAssets(getActivity()).execute();
                LoadQuotesFromAssets.QUOTES_NAME = "cheating.json";
                DisplayActivity.Download_AppName = "/Cheating Quotes/";
                startActivity(new Intent(getActivity(), Quotes.class));

                break;

            case R.id.linear11:

                category = 12;
                new LoadQuotesFromAssets(getActivity()).execute();
                LoadQuotesFromAssets.QUOTES_NAME = "christmas.json";
                DisplayActivity.Download_AppName = "/Christmas Quotes/";
                startActivity(new Intent(getActivity(), Quotes.class));

                break;
            case R.id.linear12:

                category = 13;
                new LoadQuotesFromAssets(getActivity()).execute();
                LoadQuotesFromAssets.QUOTES_NAME = "clever.json";
                DisplayActivity.Download_AppName = "/Clever Quotes/";
                startActivity(new Intent(getActivity(), Quotes.class));

                break;
            case R.id.linear13:

                category = 14;
                new LoadQuotesFromAssets(getActivity()).execute();
                LoadQuotesFromAssets.QUOTES_NAME = "cool.json";
                DisplayActivity.Download_AppName = "/Cool Quotes/";
                startActivity(new Intent(getActivity(), Quotes.class));

                break;

            case R.id.linear14:


                category = 15;
                new LoadQuotesFromAssets(getActivity()).execute();
                LoadQuotesFromAssets.QUOTES_NAME = "creative.json";
                DisplayActivity.Download_AppName = "/Creative Quotes/";
                startActivity(new Intent(getActivity(), Quotes.class));

                break;
            case R.id.linear15:

                category = 16;
                new LoadQuotesFromAssets(getActivity()).execute();
                LoadQuotesFromAssets.QUOTES_NAME = "crush.json";
                DisplayActivity.Download_AppName = "/Crush Quotes/";
                startActivity(new Intent(getActivity(), Quotes.class));

                break;
            case R.id.linear16:

                category = 17;
                new LoadQuotesFromAssets(getActivity()).execute();
                // Tile 16 opens angry.json, out of alphabetical order with its neighbours. Cases
                // are bound by view id, not by screen position, so moving a tile in the layout
                // does not change which file it opens.
                LoadQuotesFromAssets.QUOTES_NAME = "angry.json";
                DisplayActivity.Download_AppName = "/Angry Quotes/";
                startActivity(new Intent(getActivity(), Quotes.class));

                break;

            case R.id.linear17:

                category = 18;
                new LoadQuotesFromAssets(getActivity()).execute();
                LoadQuotesFromAssets.QUOTES_NAME = "decent.json";
                DisplayActivity.Download_AppName = "/Decent Quotes/";
                startActivity(new Intent(getActivity(), Quotes.class));

                break;
            case R.id.linear18:

                category = 19;
                new LoadQuotesFromAssets(getActivity()).execute();
                LoadQuotesFromAssets.QUOTES_NAME = "dirty.json";
                DisplayActivity.Download_AppName = "/Dirty Quotes/";
                startActivity(new Intent(getActivity(), Quotes.class));

                break;
            case R.id.linear19:

                category = 20;
                new LoadQuotesFromAssets(getActivity()).execute();
                LoadQuotesFromAssets.QUOTES_NAME = "emotional.json";
                DisplayActivity.Download_AppName = "/Emotional Quotes/";
                startActivity(new Intent(getActivity(), Quotes.class));

                break;
            case R.id.linear20:

                category = 21;
                new LoadQuotesFromAssets(getActivity()).execute();
                LoadQuotesFromAssets.QUOTES_NAME = "engagement.json";
                DisplayActivity.Download_AppName = "/Engagement Quotes/";
                startActivity(new Intent(getActivity(), Quotes.class));


                break;
            case R.id.linear21:

                category = 22;
                new LoadQuotesFromAssets(getActivity()).execute();
                LoadQuotesFromAssets.QUOTES_NAME = "exam.json";
                DisplayActivity.Download_AppName = "/Exam Quotes/";
                startActivity(new Intent(getActivity(), Quotes.class));


                break;
            case R.id.linear22:

                category = 23;
                new LoadQuotesFromAssets(getActivity()).execute();
                LoadQuotesFromAssets.QUOTES_NAME = "experience.json";
                DisplayActivity.Download_AppName = "/Experience Quotes/";
                startActivity(new Intent(getActivity(), Quotes.class));

                break;
            case R.id.linear23:

                category = 24;
                new LoadQuotesFromAssets(getActivity()).execute();
                LoadQuotesFromAssets.QUOTES_NAME = "facebook.json";
                DisplayActivity.Download_AppName = "/Facebook Quotes/";
                startActivity(new Intent(getActivity(), Quotes.class));

                break;
            case R.id.linear24:

                category = 25;
                new LoadQuotesFromAssets(getActivity()).execute();
                LoadQuotesFromAssets.QUOTES_NAME = "flirt.json";
                DisplayActivity.Download_AppName = "/Flirt Quotes/";
                startActivity(new Intent(getActivity(), Quotes.class));

                break;
            case R.id.linear25:

                category = 26;
                new LoadQuotesFromAssets(getActivity()).execute();
                LoadQuotesFromAssets.QUOTES_NAME = "food.json";
                DisplayActivity.Download_AppName = "/Food Quotes/";
                startActivity(new Intent(getActivity(), Quotes.class));

                break;

            case R.id.linear26:
                category = 27;
                new LoadQuotesFromAssets(getActivity()).execute();
                LoadQuotesFromAssets.QUOTES_NAME = "friendship.json";
                DisplayActivity.Download_AppName = "/Friendship Quotes/";
                startActivity(new Intent(getActivity(), Quotes.class));

                break;
            case R.id.linear27:

                category = 28;
                new LoadQuotesFromAssets(getActivity()).execute();
                LoadQuotesFromAssets.QUOTES_NAME = "funny.json";
                DisplayActivity.Download_AppName = "/Funny Quotes/";
                startActivity(new Intent(getActivity(), Quotes.class));

                break;
            case R.id.linear28:

                category = 29;
                new LoadQuotesFromAssets(getActivity()).execute();
                LoadQuotesFromAssets.QUOTES_NAME = "girlsboys.json";
                DisplayActivity.Download_AppName = "/Girls Boys Quotes/";
                startActivity(new Intent(getActivity(), Quotes.class));

                break;
            case R.id.linear29:

                category = 30;
                new LoadQuotesFromAssets(getActivity()).execute();
                LoadQuotesFromAssets.QUOTES_NAME = "goodluck.json";
                DisplayActivity.Download_AppName = "/Goodluck Quotes/";
                startActivity(new Intent(getActivity(), Quotes.class));
                break;

            case R.id.linear30:
                category = 31;
                new LoadQuotesFromAssets(getActivity()).execute();
                // The asset name and the label are separate strings. Renaming the asset requires
                // changing only this literal, not the label.
                LoadQuotesFromAssets.QUOTES_NAME = "adviceQuotes.json";
                DisplayActivity.Download_AppName = "/Advice Quotes/";
                startActivity(new Intent(getActivity(), Quotes.class));
                break;
            case R.id.linear31:

                category = 32;
                new LoadQuotesFromAssets(getActivity()).execute();
                LoadQuotesFromAssets.QUOTES_NAME = "annoying.json";
                DisplayActivity.Download_AppName = "/Annoying Quotes/";
                startActivity(new Intent(getActivity(), Quotes.class));
                break;
            case R.id.linear32:

                category = 33;
                new LoadQuotesFromAssets(getActivity()).execute();
                LoadQuotesFromAssets.QUOTES_NAME = "hello.json";
                DisplayActivity.Download_AppName = "/Hello Quotes/";
                startActivity(new Intent(getActivity(), Quotes.class));
                break;
            case R.id.linear33:

                category = 34;
                new LoadQuotesFromAssets(getActivity()).execute();
                LoadQuotesFromAssets.QUOTES_NAME = "karma.json";
                DisplayActivity.Download_AppName = "/Karma Quotes/";
                startActivity(new Intent(getActivity(), Quotes.class));
                break;
            case R.id.linear34:
                category = 35;
                new LoadQuotesFromAssets(getActivity()).execute();
                LoadQuotesFromAssets.QUOTES_NAME = "kindness.json";
                DisplayActivity.Download_AppName = "/Kindness Quotes/";
                startActivity(new Intent(getActivity(), Quotes.class));
                break;
            case R.id.linear35:

                category = 36;
                new LoadQuotesFromAssets(getActivity()).execute();
                LoadQuotesFromAssets.QUOTES_NAME = "kiss.json";
                DisplayActivity.Download_AppName = "/Kiss Quotes/";
                startActivity(new Intent(getActivity(), Quotes.class));
                break;

            case R.id.linear36:

                category = 37;
                new LoadQuotesFromAssets(getActivity()).execute();
                LoadQuotesFromAssets.QUOTES_NAME = "life.json";
                DisplayActivity.Download_AppName = "/Life Quotes/";
                startActivity(new Intent(getActivity(), Quotes.class));
                break;
            // The category number is used only in the save after the switch.
            case R.id.linear37:
                category = 38;
                new LoadQuotesFromAssets(getActivity()).execute();
                LoadQuotesFromAssets.QUOTES_NAME = "longdistance.json";
                DisplayActivity.Download_AppName = "/Long Distance Quotes/";
                startActivity(new Intent(getActivity(), Quotes.class));
                break;
            case R.id.linear38:
                category = 39;
                new LoadQuotesFromAssets(getActivity()).execute();
                LoadQuotesFromAssets.QUOTES_NAME = "lonliness.json";
                DisplayActivity.Download_AppName = "/Loneliness Quotes/";
                startActivity(new Intent(getActivity(), Quotes.class));
                break;
            case R.id.linear39:
                category = 40;
                new LoadQuotesFromAssets(getActivity()).execute();
                LoadQuotesFromAssets.QUOTES_NAME = "lostlove.json";
                DisplayActivity.Download_AppName = "/Lost Love Quotes/";
                startActivity(new Intent(getActivity(), Quotes.class));
                break;
            case R.id.linear40:
                category = 41;
                new LoadQuotesFromAssets(getActivity()).execute();
                LoadQuotesFromAssets.QUOTES_NAME = "love.json";
                DisplayActivity.Download_AppName = "/Love Quotes/";
                startActivity(new Intent(getActivity(), Quotes.class));
                break;
            case R.id.linear41:
                category = 42;
                new LoadQuotesFromAssets(getActivity()).execute();
                LoadQuotesFromAssets.QUOTES_NAME = "men.json";
                DisplayActivity.Download_AppName = "/Men Quotes/";
                startActivity(new Intent(getActivity(), Quotes.class));
                break;

            // After tile 41 (category 42), the next case is tile 43 with category 44, keeping the
            // tile-number-plus-one rule.
            case R.id.linear43:
                category = 44;
                new LoadQuotesFromAssets(getActivity()).execute ();
                LoadQuotesFromAssets.QUOTES_NAME = "motivation.json";
                DisplayActivity.Download_AppName = "/Motivation Quotes/";
                startActivity( new Intent( getActivity(), Quotes.class ) );
                break;

            case R.id.linear44:
                category = 45;
                new LoadQuotesFromAssets( getActivity () ).execute();
                LoadQuotesFromAssets.QUOTES_NAME = "moveon.json";
                DisplayActivity.Download_AppName = "/Moveon Quotes/";
                startActivity( new Intent( getActivity(), Quotes.class ) );
                break;

            case R.id.linear45:
                category = 46;
                new LoadQuotesFromAssets( getActivity () ).execute ();
                LoadQuotesFromAssets.QUOTES_NAME = "naughty.json";
                DisplayActivity.Download_AppName = "/Naughty Quotes/";
                startActivity( new Intent( getActivity(), Quotes.class ) );
                break;

            case R.id.linear46:
                category = 47;
                new LoadQuotesFromAssets ( getActivity() ).execute ();
                LoadQuotesFromAssets.QUOTES_NAME = "nice.json";
                DisplayActivity.Download_AppName = "/Nice Quotes/";
                startActivity( new Intent( getActivity(), Quotes.class ) );
                break;
            case R.id.linear47:

                category = 48;
                new LoadQuotesFromAssets( getActivity() ).execute ();
                LoadQuotesFromAssets.QUOTES_NAME = "oneliners.json";
                DisplayActivity.Download_AppName = "/One liners Quotes/";
                startActivity( new Intent( getActivity(), Quotes.class ) );
                break;

            case R.id.linear48:

                category = 49;
                new LoadQuotesFromAssets( getActivity() ).execute ();
                LoadQuotesFromAssets.QUOTES_NAME = "proverbs.json";
                DisplayActivity.Download_AppName = "/Proverbs Quotes/";
                startActivity( new Intent( getActivity(), Quotes.class ) );
                break;

            case R.id.linear49:

                category = 50;
                new LoadQuotesFromAssets( getActivity() ).execute ();
                LoadQuotesFromAssets.QUOTES_NAME = "relationship.json";
                DisplayActivity.Download_AppName = "/Relationship Quotes/";
                startActivity( new Intent( getActivity(), Quotes.class ) );
                break;
            case R.id.linear50:

                category = 51;
                new LoadQuotesFromAssets( getActivity() ).execute ();
                LoadQuotesFromAssets.QUOTES_NAME = "romance.json";
                DisplayActivity.Download_AppName = "/Romance Quotes/";
                startActivity( new Intent( getActivity(), Quotes.class ) );
                break;

            case R.id.linear51:

                category = 52;
                new LoadQuotesFromAssets( getActivity() ).execute ();
                LoadQuotesFromAssets.QUOTES_NAME = "sad.json";
                DisplayActivity.Download_AppName = "/Sad Quotes/";
                startActivity( new Intent( getActivity(), Quotes.class ) );
                break;

            case R.id.linear52:

                category = 53;
                new LoadQuotesFromAssets( getActivity() ).execute ();
                LoadQuotesFromAssets.QUOTES_NAME = "seduction.json";
                DisplayActivity.Download_AppName = "/Seduction Quotes/";
                startActivity( new Intent( getActivity(), Quotes.class ) );
                break;

            // Tile 53 opens attitude.json even though its neighbours are in alphabetical order.
            // The mapping is fixed per case and cannot be derived from the tile number.
            case R.id.linear53:

                category = 54;
                new LoadQuotesFromAssets( getActivity() ).execute ();
                LoadQuotesFromAssets.QUOTES_NAME = "attitude.json";
                DisplayActivity.Download_AppName = "/Attitude Quotes/";
                startActivity( new Intent( getActivity(), Quotes.class ) );
                break;

            case R.id.linear54:

                category = 55;
                new LoadQuotesFromAssets( getActivity() ).execute ();
                LoadQuotesFromAssets.QUOTES_NAME = "sometimes.json";
                DisplayActivity.Download_AppName = "/Sometimes Quotes/";
                startActivity( new Intent( getActivity(), Quotes.class ) );
                break;

            case R.id.linear55:

                category = 56;
                new LoadQuotesFromAssets( getActivity() ).execute ();
                LoadQuotesFromAssets.QUOTES_NAME = "sorry.json";
                DisplayActivity.Download_AppName = "/Sorry Quotes/";
                startActivity( new Intent( getActivity(), Quotes.class ) );
                break;

            case R.id.linear56:

                category = 57;
                new LoadQuotesFromAssets( getActivity() ).execute ();
                LoadQuotesFromAssets.QUOTES_NAME = "sweet.json";
                DisplayActivity.Download_AppName = "/Sweet Quotes/";
                startActivity( new Intent( getActivity(), Quotes.class ) );
                break;

            case R.id.linear57:

                category = 58;
                new LoadQuotesFromAssets( getActivity() ).execute ();
                LoadQuotesFromAssets.QUOTES_NAME = "tears.json";
                DisplayActivity.Download_AppName = "/Tears Quotes/";
                startActivity( new Intent( getActivity(), Quotes.class ) );
                break;

            case R.id.linear58:

                category = 59;
                new LoadQuotesFromAssets( getActivity() ).execute ();
                LoadQuotesFromAssets.QUOTES_NAME = "topquotes.json";
                DisplayActivity.Download_AppName = "/Top Quotes Quotes/";
                startActivity( new Intent( getActivity(), Quotes.class ) );
                break;

            case R.id.linear59:

                category = 60;
                new LoadQuotesFromAssets( getActivity() ).execute ();
                LoadQuotesFromAssets.QUOTES_NAME = "topstatus.json";
                DisplayActivity.Download_AppName = "/Top Status Quotes/";
                startActivity( new Intent( getActivity(), Quotes.class ) );
                break;

            case R.id.linear60:

                category = 61;
                new LoadQuotesFromAssets( getActivity() ).execute ();
                LoadQuotesFromAssets.QUOTES_NAME = "truelove.json";
                DisplayActivity.Download_AppName = "/True Love Quotes/";
                startActivity( new Intent( getActivity(), Quotes.class ) );
                break;

            case R.id.linear61:

                category = 62;
                new LoadQuotesFromAssets( getActivity() ).execute ();
                LoadQuotesFromAssets.QUOTES_NAME = "wise.json";
                DisplayActivity.Download_AppName = "/Wise Quotes/";
                startActivity( new Intent( getActivity(), Quotes.class ) );
                break;
            case R.id.linear62:

                category = 63;
                new LoadQuotesFromAssets( getActivity() ).execute ();
                LoadQuotesFromAssets.QUOTES_NAME = "women.json";
                DisplayActivity.Download_AppName = "/Women Quotes/";
                startActivity( new Intent( getActivity(), Quotes.class ) );
                break;
            case R.id.linear63:

                category = 64;
                new LoadQuotesFromAssets( getActivity() ).execute ();
                LoadQuotesFromAssets.QUOTES_NAME = "crazy.json";
                DisplayActivity.Download_AppName = "/Crazy Quotes/";
                startActivity( new Intent( getActivity(), Quotes.class ) );
                break;
            case R.id.linear64:

                category = 65;
                new LoadQuotesFromAssets( getActivity() ).execute ();
                LoadQuotesFromAssets.QUOTES_NAME = "hate.json";
                DisplayActivity.Download_AppName = "/Hate Quotes/";
                startActivity( new Intent( getActivity(), Quotes.class ) );
                break;

            case R.id.linear65:
                category = 66;
                new LoadQuotesFromAssets( getActivity() ).execute ();
                LoadQuotesFromAssets.QUOTES_NAME = "insult.json";
                DisplayActivity.Download_AppName = "/Insult Quotes/";
                startActivity( new Intent( getActivity(), Quotes.class ) );
                break;
            // Last case. Category 67 is the highest value this switch writes.
            case R.id.linear66:

                category = 67;
                new LoadQuotesFromAssets( getActivity() ).execute ();
                LoadQuotesFromAssets.QUOTES_NAME = "rude.json";
                DisplayActivity.Download_AppName = "/Rude Quotes/";
                startActivity( new Intent( getActivity(), Quotes.class ) );
                break;

        }
        // Runs after every tap, so "KeyCategory" always holds the latest category; tapping
        // linear66 stores 67. apply updates the in-memory preferences at once and writes to disk
        // in the background.
        SharedPreferences sharedPreferences= getActivity().getSharedPreferences("KeyCategory",Context.MODE_PRIVATE);
        SharedPreferences.Editor editor= sharedPreferences.edit();
        editor.putInt("category",category);
        editor.apply();

    }


    /**
     * Creates the billing client with this fragment as its purchase listener and starts the
     * connection. A successful setup leads to loadAllSKUs.
     */
    private void setupBillingClient() {

        // enablePendingPurchases lets the library report purchases still awaiting payment. With
        // setListener(this), all purchase results arrive in onPurchasesUpdated.
        mBillingClient = BillingClient.newBuilder(getContext()).enablePendingPurchases().setListener(this).build();

        mBillingClient.startConnection(new BillingClientStateListener() {

            // A dropped connection is not re-established here. If setup never succeeds,
            // loadAllSKUs never runs and the ad container keeps its do-nothing listener.
            @Override

            public void onBillingServiceDisconnected() {

            }

            @Override

            public void onBillingSetupFinished(BillingResult billingResult) {

                // Only an OK setup result queries product details; any other code ends the setup
                // path here.
                if (billingResult.getResponseCode() == BillingClient.BillingResponseCode.OK) {

                    loadAllSKUs();

                }

            }

        });
    }


    /**
     * Handles purchase results from the billing flow. Completed purchases and an already-owned
     * item both flip the ad-removal flag to false.
     */
    @Override
    public void onPurchasesUpdated(BillingResult billingResult, List<Purchase> purchases) {

        // A null list, or any other response code such as a user cancel, leaves the flag
        // unchanged.
        if (billingResult.getResponseCode() == BillingClient.BillingResponseCode.OK && purchases != null) {

            for (Purchase purchase : purchases) {

                // The check == true guard writes the preference once. With two purchased items in
                // one list, the first flips check to false and the second skips the write. The
                // comparison unboxes check, which onCreateView sets from a preference read.
                if (purchase.getPurchaseState() == Purchase.PurchaseState.PURCHASED && check == true) {

                    SharedPreferences.Editor editor = sharedPreferencesStopAd.edit();
                    editor.putBoolean("check", false);
                    editor.apply();
                    check = false;
                }

                // Called for every purchase in the list, pending ones included; handlePurchase
                // itself acts only on PURCHASED.
                handlePurchase(purchase);
            }

        } else if (billingResult.getResponseCode() == BillingClient.BillingResponseCode.ITEM_ALREADY_OWNED) {
            // Reached on ITEM_ALREADY_OWNED, where the store reports the product as already
            // bought. The flag is flipped the same way as for a fresh purchase.
            if (check == true) {
                SharedPreferences.Editor editor = sharedPreferencesStopAd.edit();
                editor.putBoolean("check", false);
                editor.apply();
                check = false;
            }

        }

    }

    /**
     * Consumes a completed purchase so the same one-time product can be bought again. A successful
     * consume also writes the flag. Pending purchases are skipped here and come back through
     * onPurchasesUpdated when their state changes.
     */
    void handlePurchase(Purchase purchase) {

        if (purchase.getPurchaseState() == Purchase.PurchaseState.PURCHASED) {

            // The purchase token tells the billing library which purchase to consume.
            ConsumeParams consumeParams =

                    ConsumeParams.newBuilder()

                            .setPurchaseToken(purchase.getPurchaseToken())

                            .build();

            ConsumeResponseListener listener = new ConsumeResponseListener() {

                @Override

                public void onConsumeResponse(BillingResult billingResult, String purchaseToken) {

                    // Only a successful consume writes the flag. If onPurchasesUpdated has already
                    // set check to false, the inner block does nothing.
                    if (billingResult.getResponseCode() == BillingClient.BillingResponseCode.OK) {

                        if (check == true) {

                            SharedPreferences.Editor editor = sharedPreferencesStopAd.edit();
                            editor.putBoolean("check", false);
                            editor.apply();
                            check = false;

                        }
                    }
                }
            };

            // Asynchronous; the result arrives in the listener defined above.
            mBillingClient.consumeAsync(consumeParams, listener);

        }

    }

    /**
     * Requests details for the single one-time product. On success, taps on the ad container open
     * the purchase flow for it.
     */
    public void loadAllSKUs() {

        List<String> skuList = new ArrayList<>();

        skuList.add(ITEM_SKU);

        SkuDetailsParams.Builder skuBuilder = SkuDetailsParams.newBuilder();

        // INAPP marks a one-time product rather than a subscription; consuming it in
        // handlePurchase lets it be bought again.
        skuBuilder.setSkusList(skuList).setType(BillingClient.SkuType.INAPP);

        mBillingClient.querySkuDetailsAsync(skuBuilder.build(), new SkuDetailsResponseListener() {
            @Override
            public void onSkuDetailsResponse(BillingResult billingResult, List<SkuDetails> skuDetailsList) {

                // A failed query leaves the do-nothing listener set in onCreateView.
                if (billingResult.getResponseCode() == BillingClient.BillingResponseCode.OK && skuDetailsList != null) {

                    // Replaces the do-nothing listener. The click captures skuDetailsList, so
                    // every later tap uses these same details.
                    AdsLiner1.setOnClickListener(new View.OnClickListener() {

                        @Override

                        public void onClick(View v) {

                            try {

                                // get(0) is the details for ITEM_SKU. If the list is empty, get(0)
                                // throws, the catch below swallows it, and the tap has no visible
                                // effect.
                                BillingFlowParams flowParams = BillingFlowParams.newBuilder().setSkuDetails(skuDetailsList.get(0)).build();

                                // Opens the store's purchase screen over the host activity. The
                                // purchase outcome goes to onPurchasesUpdated; the code returned
                                // here only reports whether the flow started.
                                int responseCode = mBillingClient.launchBillingFlow(getActivity(), flowParams).getResponseCode();

                            } catch (Exception e) {

                            }

                        }

                    });



                }
            }

        });

    }


}
