/*
 * Robolectric tests for the home fragment held in MainActivity's frame container. They cover a
 * category tile loading its quotes and opening the list, banner visibility with ads on and off,
 * and billing results written to the "payment" preferences. home() starts MainActivity through
 * TestSupport, keeps it in the activity field for view lookups, and returns the fragment in
 * R.id.frame. Statics are reset before each test.
 */
package com.example.main.myapplication9.fragment;

import static com.example.main.myapplication9.TestSupport.category;
import static com.example.main.myapplication9.TestSupport.context;
import static com.example.main.myapplication9.TestSupport.nextStarted;
import static com.example.main.myapplication9.TestSupport.purchase;
import static com.example.main.myapplication9.TestSupport.result;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.android.billingclient.api.BillingClient.BillingResponseCode;
import com.example.main.myapplication9.R;
import com.example.main.myapplication9.TestSupport;
import com.example.main.myapplication9.activity.DisplayActivity;
import com.example.main.myapplication9.activity.MainActivity;
import com.example.main.myapplication9.activity.Quotes;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.Collections;

@RunWith(RobolectricTestRunner.class)
public class HomeFragmentTest {

    /**
     * Set only by home(), so each test must call home() before using it.
     */
    private MainActivity activity;

    @Before
    public void setUp() {
        TestSupport.resetStatics();
    }

    private HomeFragment home() {
        activity = TestSupport.startMain();
        return (HomeFragment) activity.getSupportFragmentManager().findFragmentById(R.id.frame);
    }

    @Test
    public void tileLoadsItsCategoryAndOpensTheList() throws Exception {
        home();
        // linear66 is the tile for category 67. Its click saves 67 and sets Download_AppName to
        // "/Rude Quotes/", and once the load that waitForLoad waits for is done, it starts Quotes.
        activity.findViewById(R.id.linear66).performClick();
        TestSupport.waitForLoad();
        Intent started = nextStarted();
        assertEquals(Quotes.class.getName(), started.getComponent().getClassName());
        assertEquals(67, category());
        assertEquals("/Rude Quotes/", DisplayActivity.Download_AppName);
        // Quotes built from the started intent shows the category's header and holds the whole
        // rude.json list in the static list_Quotes.
        Quotes quotes = Robolectric.buildActivity(Quotes.class, started).setup().get();
        assertEquals(activity.getString(R.string.quotes_rude), ((TextView) quotes.findViewById(R.id.header)).getText().toString());
        assertEquals(TestSupport.quotesIn("rude.json"), Quotes.list_Quotes);
    }

    @Test
    public void bannersGetNoAdAndTheAdRowStaysHidden() {
        home();
        // No ad loads here, so both banners are hidden and the ad row stays GONE.
        assertEquals(View.GONE, activity.findViewById(R.id.adView).getVisibility());
        assertEquals(View.GONE, activity.findViewById(R.id.adView1).getVisibility());
        assertEquals(View.GONE, activity.findViewById(R.id.AdViewLayout1).getVisibility());
    }

    @Test
    public void withAdsStoppedNoBannerListenerIsSet() {
        // Only the preference is written; the assert below shows that starting MainActivity copies
        // it into MainActivity.check.
        context().getSharedPreferences("payment", 0).edit().putBoolean("check", false).commit();
        home();
        assertFalse(MainActivity.check);
        // With no listener set, nothing hides adView, so it stays VISIBLE.
        assertEquals(View.VISIBLE, activity.findViewById(R.id.adView).getVisibility());
        assertEquals(View.GONE, activity.findViewById(R.id.AdViewLayout1).getVisibility());
    }

    @Test
    public void purchaseResultsStopAdsOrChangeNothing() throws Exception {
        HomeFragment home = home();
        // As in Quotes, a cancel keeps check true and OK with stop.ads writes it false.
        home.onPurchasesUpdated(result(BillingResponseCode.USER_CANCELED), null);
        assertTrue(context().getSharedPreferences("payment", 0).getBoolean("check", true));
        home.onPurchasesUpdated(result(BillingResponseCode.OK), Collections.singletonList(purchase("stop.ads")));
        assertFalse(context().getSharedPreferences("payment", 0).getBoolean("check", true));
    }

    @Test
    public void alreadyOwnedStopsAds() {
        // ITEM_ALREADY_OWNED with a null purchase list still turns ads off.
        home().onPurchasesUpdated(result(BillingResponseCode.ITEM_ALREADY_OWNED), null);
        assertFalse(context().getSharedPreferences("payment", 0).getBoolean("check", true));
    }
}
