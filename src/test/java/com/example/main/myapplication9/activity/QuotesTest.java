/*
 * Robolectric tests for the Quotes list screen. They cover paging by 25 with a spinner, reopening
 * when the category's quotes are not yet loaded, the per-row copy, share, edit, favourite and gift
 * buttons, the ads flag kept in the "payment" preferences, and billing results. Each test starts
 * from statics reset in setUp, loads a JSON asset for a category through TestSupport, builds the
 * activity and drives its views. Results are read from the clipboard, the latest dialog, the next
 * started intent or FavoutiteDatabase. Rows are read two ways: shownTexts inflates every adapter
 * position, while row only reaches children the ListView has already laid out.
 */
package com.example.main.myapplication9.activity;

import static com.example.main.myapplication9.TestSupport.context;
import static com.example.main.myapplication9.TestSupport.idle;
import static com.example.main.myapplication9.TestSupport.nextStarted;
import static com.example.main.myapplication9.TestSupport.purchase;
import static com.example.main.myapplication9.TestSupport.resId;
import static com.example.main.myapplication9.TestSupport.result;
import static com.example.main.myapplication9.TestSupport.unwrap;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.content.ClipboardManager;
import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.Spinner;
import android.widget.TextView;

import com.android.billingclient.api.BillingClient.BillingResponseCode;
import com.example.main.myapplication9.R;
import com.example.main.myapplication9.TestSupport;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class QuotesTest {

    /**
     * Appended to a quote by both copy and share; the expected text is the quote followed by this
     * exact string, trailing space included.
     */
    private static final String LINK = "\n----------------\nhttps://www.quotes-link.example\n----------------\n ";

    @Before
    public void setUp() {
        // Statics such as MainActivity.check and Quotes.list_Quotes outlive a single test in the
        // same JVM, so each test starts from reset values.
        TestSupport.resetStatics();
    }

    /**
     * Loads the asset's quotes as the given category before the activity is built, then idles;
     * tests pair love.json with 41 and amazing.json with 2.
     */
    private Quotes open(String asset, int category) throws Exception {
        TestSupport.load(asset, category);
        Quotes quotes = Robolectric.buildActivity(Quotes.class).setup().get();
        idle();
        return quotes;
    }

    /**
     * Builds every adapter row with getView and keeps only rows whose card is VISIBLE. On page two
     * of a 30-quote list the adapter still reports 25 rows, but only 5 of them are counted.
     */
    private static List<String> shownTexts(ListView list) {
        List<String> texts = new ArrayList<>();
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            View row = list.getAdapter().getView(i, null, list);
            if (row.findViewById(R.id.linearcard).getVisibility() == View.VISIBLE) {
                texts.add(((TextView) row.findViewById(R.id.quotes)).getText().toString());
            }
        }
        return texts;
    }

    /**
     * getChildAt is relative to the first visible row and covers only attached rows, so it suits
     * the first few positions after setup.
     */
    private static View row(Quotes quotes, int position) {
        return ((ListView) quotes.findViewById(R.id.list)).getChildAt(position);
    }

    @Test
    public void fewerThan25QuotesShowInOneListWithoutSpinner() throws Exception {
        // All of love.json fits on one page, so the spinner row is hidden and every quote shows in
        // asset order.
        Quotes quotes = open("love.json", 41);
        assertEquals(View.GONE, quotes.findViewById(R.id.spinner_linear).getVisibility());
        assertEquals(TestSupport.quotesIn("love.json"), shownTexts(quotes.findViewById(R.id.list)));
    }

    @Test
    public void moreThan25QuotesArePagedBy25() throws Exception {
        // amazing.json gives 30 quotes here: page 0 shows 0 to 24 and page 1 shows 25 to 29. That
        // makes two spinner entries, since 30 / 25 rounded up is 2.
        Quotes quotes = open("amazing.json", 2);
        List<String> all = TestSupport.quotesIn("amazing.json");
        ListView list = quotes.findViewById(R.id.list);
        Spinner spin = quotes.findViewById(R.id.spin);
        assertEquals(View.VISIBLE, quotes.findViewById(R.id.spinner_linear).getVisibility());
        assertEquals(2, spin.getCount());
        assertEquals(all.subList(0, 25), shownTexts(list));

        // The button and the spinner stay in step: next also moves the spinner selection to 1.
        quotes.findViewById(R.id.next).performClick();
        idle();
        assertEquals(1, spin.getSelectedItemPosition());
        assertEquals(25, list.getAdapter().getCount());
        assertEquals(all.subList(25, 30), shownTexts(list));

        quotes.findViewById(R.id.prev).performClick();
        idle();
        assertEquals(all.subList(0, 25), shownTexts(list));

        // With only two pages, last reaches the same page as next, and first the same page as
        // prev.
        quotes.findViewById(R.id.last).performClick();
        idle();
        assertEquals(all.subList(25, 30), shownTexts(list));

        quotes.findViewById(R.id.first).performClick();
        idle();
        assertEquals(0, spin.getSelectedItemPosition());
        assertEquals(all.subList(0, 25), shownTexts(list));
    }

    @Test
    public void aCategoryNotYetLoadedIsLoadedAndTheListReopened() throws Exception {
        // Only the saved category is set and no quotes are loaded, so Quotes finishes itself.
        // After waitForLoad returns, it has started a new Quotes, which the test builds from that
        // exact intent and expects to show page one of amazing.json.
        TestSupport.saveCategory(2);
        Quotes quotes = Robolectric.buildActivity(Quotes.class).setup().get();
        TestSupport.waitForLoad();
        assertTrue(quotes.isFinishing());
        Quotes reopened = Robolectric.buildActivity(Quotes.class, nextStarted()).setup().get();
        idle();
        assertEquals(TestSupport.quotesIn("amazing.json").subList(0, 25), shownTexts(reopened.findViewById(R.id.list)));
    }

    @Test
    public void copyPutsQuoteAndLinkOnClipboardAndShowsDialog() throws Exception {
        Quotes quotes = open("love.json", 41);
        String first = TestSupport.quotesIn("love.json").get(0);
        // Copy puts quote + LINK into the clipboard's first item and shows a dialog; its OK button
        // dismisses it.
        row(quotes, 0).findViewById(R.id.copy).performClick();
        ClipboardManager clipboard = context().getSystemService(ClipboardManager.class);
        assertEquals(first + LINK, clipboard.getPrimaryClip().getItemAt(0).getText().toString());
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        dialog.findViewById(R.id.OkButton).performClick();
        assertFalse(dialog.isShowing());
    }

    @Test
    public void shareQuoteAndShareApp() throws Exception {
        Quotes quotes = open("love.json", 41);
        String first = TestSupport.quotesIn("love.json").get(0);
        row(quotes, 0).findViewById(R.id.share).performClick();
        Intent share = unwrap(nextStarted());
        assertEquals(Intent.ACTION_SEND, share.getAction());
        assertEquals(first + LINK, share.getStringExtra(Intent.EXTRA_TEXT));

        // Share-app sends different text: it must contain share_text and end with applink,
        // whatever lies between.
        row(quotes, 0).findViewById(R.id.shareapp).performClick();
        String text = unwrap(nextStarted()).getStringExtra(Intent.EXTRA_TEXT);
        assertTrue(text.contains(quotes.getString(R.string.share_text)));
        assertTrue(text.endsWith(quotes.getString(R.string.applink)));
    }

    @Test
    public void editAndTapOpenOwnQuotesWithTheQuote() throws Exception {
        Quotes quotes = open("love.json", 41);
        String second = TestSupport.quotesIn("love.json").get(1);
        // Edit and a tap on the text both open OwnQuotes with the row's quote, under the "quotes"
        // and "quotes1" keys respectively. Row 1 is used so a mix-up with row 0 would fail.
        row(quotes, 1).findViewById(R.id.edit1).performClick();
        Intent edit = nextStarted();
        assertEquals(OwnQuotes.class.getName(), edit.getComponent().getClassName());
        assertEquals(second, edit.getStringExtra("quotes"));

        row(quotes, 1).findViewById(R.id.QuotesTextLayout).performClick();
        Intent tap = nextStarted();
        assertEquals(OwnQuotes.class.getName(), tap.getComponent().getClassName());
        assertEquals(second, tap.getStringExtra("quotes1"));
    }

    @Test
    public void heartStoresAndRemovesAFavourite() throws Exception {
        Quotes quotes = open("love.json", 41);
        String first = TestSupport.quotesIn("love.json").get(0);
        // A second handle on the favourites store, used only to check what the heart button wrote.
        FavoutiteDatabase database = new FavoutiteDatabase(context());
        ImageView heart = row(quotes, 0).findViewById(R.id.favourite);
        assertEquals(R.drawable.list_fav_blank, resId(heart.getDrawable()));

        // The first click stores the row's quote and fills the heart. The second removes it,
        // leaving the store empty and the heart blank. The icon is always read from a freshly
        // looked-up row after idling.
        heart.performClick();
        idle();
        assertEquals(Collections.singletonList(first), database.getAllFavourite());
        heart = row(quotes, 0).findViewById(R.id.favourite);
        assertEquals(R.drawable.list_fav_fill, resId(heart.getDrawable()));

        heart.performClick();
        idle();
        assertTrue(database.getAllFavourite().isEmpty());
        assertEquals(R.drawable.list_fav_blank, resId(((ImageView) row(quotes, 0).findViewById(R.id.favourite)).getDrawable()));
    }

    @Test
    public void favButtonListsTheStoredFavourites() throws Exception {
        Quotes quotes = open("love.json", 41);
        List<String> love = TestSupport.quotesIn("love.json");
        // Rows 0 and 2 are favourited in that order, and the favourites screen lists them in the
        // same order.
        row(quotes, 0).findViewById(R.id.favourite).performClick();
        idle();
        row(quotes, 2).findViewById(R.id.favourite).performClick();
        idle();
        quotes.findViewById(R.id.fav).performClick();
        Intent intent = nextStarted();
        assertEquals(Fav_list.class.getName(), intent.getComponent().getClassName());
        Fav_list favList = Robolectric.buildActivity(Fav_list.class, intent).setup().get();
        ListView list = favList.findViewById(R.id.fav_list);
        assertEquals(2, list.getAdapter().getCount());
        assertEquals(love.get(0), list.getAdapter().getItem(0));
        assertEquals(love.get(2), list.getAdapter().getItem(1));
    }

    @Test
    public void giftButtonOpensGiftsWhileAdsAreOn() throws Exception {
        Quotes quotes = open("love.json", 41);
        // BulkSmsButton is the row's gift button, visible because check was not set to false in
        // this test.
        View gift = row(quotes, 0).findViewById(R.id.BulkSmsButton);
        assertEquals(View.VISIBLE, gift.getVisibility());
        gift.performClick();
        assertEquals(GiftsAndOffers.class.getName(), nextStarted().getComponent().getClassName());
        // the banner stand-in gets no ad: its listener hides it and the ad row stays hidden
        assertEquals(View.GONE, quotes.findViewById(R.id.adView).getVisibility());
        assertEquals(View.GONE, quotes.findViewById(R.id.AdViewLayout1).getVisibility());
    }

    @Test
    public void withAdsStoppedTheGiftButtonAndBannerListenerAreGone() throws Exception {
        // The ads flag is turned off in both places the tests read it, the "payment" preference
        // and MainActivity.check, before the screen is built.
        context().getSharedPreferences("payment", 0).edit().putBoolean("check", false).commit();
        MainActivity.check = false;
        Quotes quotes = open("love.json", 41);
        assertEquals(View.GONE, row(quotes, 0).findViewById(R.id.BulkSmsButton).getVisibility());
        // With no ad listener attached, nothing hides the banner, so it stays VISIBLE; the ad row
        // stays GONE as in the ads-on case.
        assertEquals(View.VISIBLE, quotes.findViewById(R.id.adView).getVisibility());
        assertEquals(View.GONE, quotes.findViewById(R.id.AdViewLayout1).getVisibility());
    }

    @Test
    public void stopAdsWithoutAStoreStartsNoPurchase() throws Exception {
        Quotes quotes = open("love.json", 41);
        // No purchase flow starts here: no intent follows and check keeps its default of true.
        quotes.findViewById(R.id.Stop_ads).performClick();
        assertEquals(null, nextStarted());
        assertTrue(context().getSharedPreferences("payment", 0).getBoolean("check", true));
    }

    @Test
    public void purchaseResultsStopAdsOrChangeNothing() throws Exception {
        Quotes quotes = open("love.json", 41);
        // A cancel changes nothing. OK with a stop.ads purchase writes check=false, finishes the
        // screen and starts another activity.
        quotes.onPurchasesUpdated(result(BillingResponseCode.USER_CANCELED), null);
        assertTrue(context().getSharedPreferences("payment", 0).getBoolean("check", true));
        quotes.onPurchasesUpdated(result(BillingResponseCode.OK), Collections.singletonList(purchase("stop.ads")));
        assertFalse(context().getSharedPreferences("payment", 0).getBoolean("check", true));
        assertTrue(quotes.isFinishing());
        assertNotNull(nextStarted());
    }

    @Test
    public void alreadyOwnedStopsAds() throws Exception {
        Quotes quotes = open("love.json", 41);
        // ITEM_ALREADY_OWNED stops ads even with a null purchase list.
        quotes.onPurchasesUpdated(result(BillingResponseCode.ITEM_ALREADY_OWNED), null);
        assertFalse(context().getSharedPreferences("payment", 0).getBoolean("check", true));
    }
}
