/*
 * Drives MainActivity under Robolectric through the entry points a user has: the drawer menu, the
 * toolbar menu, the floating button and the back key. Each test resets the app's statics and
 * starts the activity on its home fragment. It then checks the fragment in R.id.frame, the title,
 * started intents and shared preferences. Purchase handling is checked without a store. The test
 * swaps a Mockito BillingClient into the private mBillingClient field by reflection and calls
 * onPurchasesUpdated directly with results built by TestSupport.
 */
package com.example.main.myapplication9.activity;

import static com.example.main.myapplication9.TestSupport.category;
import static com.example.main.myapplication9.TestSupport.context;
import static com.example.main.myapplication9.TestSupport.idle;
import static com.example.main.myapplication9.TestSupport.nextStarted;
import static com.example.main.myapplication9.TestSupport.purchase;
import static com.example.main.myapplication9.TestSupport.result;
import static com.example.main.myapplication9.TestSupport.unwrap;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.mockito.ArgumentMatchers.any;
import static org.mockito.ArgumentMatchers.argThat;
import static org.mockito.Mockito.mock;
import static org.mockito.Mockito.verify;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.app.NotificationManager;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.core.app.NotificationCompat;
import androidx.core.view.GravityCompat;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.fragment.app.Fragment;

import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.BillingClient.BillingResponseCode;
import com.example.main.myapplication9.R;
import com.example.main.myapplication9.TestSupport;
import com.example.main.myapplication9.fragment.GiftFragment;
import com.example.main.myapplication9.fragment.HomeFragment;
import com.example.main.myapplication9.fragment.TechnicianFragment;
import com.google.android.material.navigation.NavigationView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.lang.reflect.Field;
import java.time.Duration;
import java.util.Collections;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    private MainActivity activity;

    @Before
    public void setUp() {
        TestSupport.resetStatics();
        activity = TestSupport.startMain();
    }

    private Fragment shown() {
        // The fragment now in the frame container; tests compare it by type.
        return activity.getSupportFragmentManager().findFragmentById(R.id.frame);
    }

    private CharSequence title() {
        return activity.getSupportActionBar().getTitle();
    }

    private Menu drawerMenu() {
        return ((NavigationView) activity.findViewById(R.id.nav_view)).getMenu();
    }

    private void selectInDrawer(int id) {
        // performIdentifierAction runs the item's handler as a tap would. idle then runs the
        // fragment transaction and any other work it posts.
        drawerMenu().performIdentifierAction(id, 0);
        idle();
    }

    private MenuItem toolbarItem(int id) {
        return ((Toolbar) activity.findViewById(R.id.toolbar)).getMenu().findItem(id);
    }

    private void clickToolbarItem(int id) {
        ((Toolbar) activity.findViewById(R.id.toolbar)).getMenu().performIdentifierAction(id, 0);
        idle();
    }

    @Test
    public void startsWithHomeTitleHeaderFabAndDot() {
        assertTrue(shown() instanceof HomeFragment);
        assertEquals(activity.getResources().getStringArray(R.array.nav_item_activity_titles)[0], title());
        NavigationView navigationView = activity.findViewById(R.id.nav_view);
        View header = navigationView.getHeaderView(0);
        assertEquals("All in one Status Messages & Quotes", ((TextView) header.findViewById(R.id.name)).getText().toString());
        assertEquals("https://www.sample-site.example", ((TextView) header.findViewById(R.id.website)).getText().toString());
        assertEquals(View.VISIBLE, activity.findViewById(R.id.fab).getVisibility());
        // Item 4 of the drawer menu carries an action view, the dot named in the test.
        assertNotNull(drawerMenu().getItem(4).getActionView());
        assertTrue(drawerMenu().getItem(0).isChecked());
    }

    @Test
    public void drawerCategoryLoadsItsQuotesAndOpensTheList() throws Exception {
        selectInDrawer(R.id.quotes40);
        // The category load runs on AsyncTask's serial executor. Waiting delivers it before the
        // started intent and the loaded lists are checked.
        TestSupport.waitForLoad();
        Intent started = nextStarted();
        assertEquals(Quotes.class.getName(), started.getComponent().getClassName());
        // Choosing quotes40 saves category 41. Quotes is then built from the started intent and
        // must show the love header and the full love.json list.
        assertEquals(41, category());
        Quotes quotes = Robolectric.buildActivity(Quotes.class, started).setup().get();
        assertEquals(activity.getString(R.string.quotes_love), ((TextView) quotes.findViewById(R.id.header)).getText().toString());
        assertEquals(TestSupport.quotesIn("love.json"), Quotes.list_Quotes);
    }

    @Test
    public void drawerSwapsAboutUsGiftAndHome() {
        selectInDrawer(R.id.nav_about_us);
        assertTrue(shown() instanceof TechnicianFragment);
        assertEquals("About Us", title().toString());
        assertTrue(drawerMenu().findItem(R.id.nav_about_us).isChecked());
        // The floating button is expected to be hidden while About Us is shown.
        assertEquals(View.INVISIBLE, activity.findViewById(R.id.fab).getVisibility());

        selectInDrawer(R.id.nav_gift);
        assertTrue(shown() instanceof GiftFragment);
        assertEquals(activity.getString(R.string.nav_gift), title().toString());
        assertTrue(drawerMenu().findItem(R.id.nav_gift).isChecked());

        selectInDrawer(R.id.nav_home);
        assertTrue(shown() instanceof HomeFragment);
        assertTrue(drawerMenu().findItem(R.id.nav_home).isChecked());
    }

    @Test
    public void drawerLinksOpenTheirPages() {
        selectInDrawer(R.id.nav_link);
        Intent intent = nextStarted();
        assertEquals(Intent.ACTION_VIEW, intent.getAction());
        // Each link item starts a VIEW intent for its own site, with no chooser around it.
        assertEquals(Uri.parse("https://www.sample-site.example"), intent.getData());
        selectInDrawer(R.id.nav_link2);
        assertEquals(Uri.parse("https://www.other-tool.example"), nextStarted().getData());
    }

    @Test
    public void toolbarAboutShowsAboutUsAndGreysItsItem() {
        clickToolbarItem(R.id.action_About);
        assertTrue(shown() instanceof TechnicianFragment);
        assertEquals(activity.getString(R.string.nav_about), title().toString());
        MenuItem about = toolbarItem(R.id.action_About);
        assertFalse(about.isEnabled());
        // After About is picked from the toolbar, its item is disabled and its title carries one
        // colour span over its first character.
        assertEquals(1, ((Spanned) about.getTitle()).getSpans(0, 1, ForegroundColorSpan.class).length);
    }

    @Test
    public void toolbarShareAppAndRate() {
        clickToolbarItem(R.id.action_ShareApp);
        // The share intent may come wrapped in a chooser, so unwrap reads the inner one.
        Intent share = unwrap(nextStarted());
        assertEquals(Intent.ACTION_SEND, share.getAction());
        String text = share.getStringExtra(Intent.EXTRA_TEXT);
        assertTrue(text.contains(activity.getString(R.string.share_text)));
        assertTrue(text.contains(activity.getString(R.string.applink)));

        clickToolbarItem(R.id.action_Rate);
        assertEquals(Uri.parse(activity.applink), nextStarted().getData());
    }

    @Test
    public void toolbarSubscribeAsksFirstThenOpensTheChannel() {
        Uri channel = Uri.parse("https://www.youtube.com/ExampleChannel");
        clickToolbarItem(R.id.action_Subscribe);
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        dialog.findViewById(R.id.youtubeLaterButton).performClick();
        assertFalse(dialog.isShowing());
        // "Later" closes the dialog without storing anything or starting a page.
        assertFalse(context().getSharedPreferences("Youtube", 0).contains("yTube"));
        assertNull(nextStarted());

        clickToolbarItem(R.id.action_Subscribe);
        dialog = ShadowDialog.getLatestDialog();
        dialog.findViewById(R.id.youtubeSubscribeButton).performClick();
        assertFalse(dialog.isShowing());
        // "Subscribe" stores 2 under "Youtube"/"yTube" and opens the channel. From then on the
        // toolbar item opens the channel directly, so the latest dialog is still the earlier one.
        assertEquals(2, context().getSharedPreferences("Youtube", 0).getInt("yTube", 0));
        assertEquals(channel, nextStarted().getData());

        clickToolbarItem(R.id.action_Subscribe);
        assertEquals(channel, nextStarted().getData());
        assertEquals(dialog, ShadowDialog.getLatestDialog());
    }

    @Test
    public void fabOpensGiftAndHidesItself() {
        activity.findViewById(R.id.fab).performClick();
        idle();
        assertTrue(shown() instanceof GiftFragment);
        assertEquals(activity.getString(R.string.nav_gift), title().toString());
        assertEquals(View.INVISIBLE, activity.findViewById(R.id.fab).getVisibility());
    }

    @Test
    public void backClosesDrawerThenReturnsHome() {
        DrawerLayout drawer = activity.findViewById(R.id.drawer_layout);
        selectInDrawer(R.id.nav_about_us);
        drawer.openDrawer(GravityCompat.START, false);
        activity.onBackPressed();
        // the drawer slides shut as it is drawn: run its frames
        for (int frame = 0; frame < 100 && drawer.isDrawerOpen(GravityCompat.START); frame++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(16));
            drawer.computeScroll();
        }
        assertFalse(drawer.isDrawerOpen(GravityCompat.START));
        assertTrue(shown() instanceof TechnicianFragment);

        // With the drawer shut, back from a non-home fragment returns to home and does not finish
        // the activity.
        activity.onBackPressed();
        idle();
        assertTrue(shown() instanceof HomeFragment);
        assertFalse(activity.isFinishing());
    }

    @Test
    public void backGoesToTheLauncherWhenOpenedFromIt() {
        // 2 is the value SelectionActivity sets before opening MainActivity; back must then start
        // SelectionActivity.
        SelectionActivity.backdisplay = 2;
        activity.onBackPressed();
        assertEquals(SelectionActivity.class.getName(), nextStarted().getComponent().getClassName());
    }

    @Test
    public void notificationStartCancelsNotificationsAndOpensAmazing() throws Exception {
        NotificationManager manager = (NotificationManager) context().getSystemService(NotificationManager.class);
        // A notification is posted first, so the test can see that a start with ChooseQuotes
        // cancels it.
        manager.notify(1, new NotificationCompat.Builder(context(), "quotes").setSmallIcon(R.drawable.ic_launcher).build());
        Intent intent = new Intent(context(), MainActivity.class).putExtra("ChooseQuotes", true);
        Robolectric.buildActivity(MainActivity.class, intent).setup();
        TestSupport.waitForLoad();
        assertEquals(0, shadowOf(manager).size());
        assertEquals(Quotes.class.getName(), nextStarted().getComponent().getClassName());
        // That start also loads amazing.json into Quotes and sets the download folder name for
        // that category.
        assertEquals(TestSupport.quotesIn("amazing.json").size(), Quotes.mJson_Quotes_Array.length());
        assertEquals("/Amazing Quotes/", DisplayActivity.Download_AppName);
    }

    @Test
    public void stopAdsStartsNoPurchaseWithoutAStore() {
        selectInDrawer(R.id.nav_stopads);
        assertNull(nextStarted());
        // Choosing stop-ads starts no activity, and payment/check keeps its default of true.
        assertTrue(context().getSharedPreferences("payment", 0).getBoolean("check", true));
    }

    private BillingClient mockBillingClient() throws Exception {
        // addsUnlock runs before the swap, so the mock set below is the client used by the calls
        // that follow.
        activity.addsUnlock();
        BillingClient client = mock(BillingClient.class);
        Field field = MainActivity.class.getDeclaredField("mBillingClient");
        field.setAccessible(true);
        field.set(activity, client);
        return client;
    }

    @Test
    public void purchasedStopAdsIsStoredAndConsumed() throws Exception {
        BillingClient client = mockBillingClient();
        activity.onPurchasesUpdated(result(BillingResponseCode.OK), Collections.singletonList(purchase("stop.ads")));
        assertFalse(context().getSharedPreferences("payment", 0).getBoolean("check", true));
        // A stop.ads purchase sets payment/check to false and is consumed by its purchase token.
        verify(client).consumeAsync(argThat(params -> "token-1".equals(params.getPurchaseToken())), any());
    }

    @Test
    public void purchasedProItemUnlocksCategories() throws Exception {
        mockBillingClient();
        // With sku_type 2, the purchase counts as the category unlock: check_cat becomes 1 and the
        // ads flag stays true.
        activity.sku_type = 2;
        activity.onPurchasesUpdated(result(BillingResponseCode.OK), Collections.singletonList(purchase("unlock.pro")));
        assertEquals(1, context().getSharedPreferences("payment_cat", 0).getInt("check_cat", 0));
        assertTrue(context().getSharedPreferences("payment", 0).getBoolean("check", true));
    }

    @Test
    public void alreadyOwnedIsStoredAndCancelledChangesNothing() throws Exception {
        mockBillingClient();
        // USER_CANCELED with a null list leaves the flag alone. ITEM_ALREADY_OWNED, also with a
        // null list, still turns ads off.
        activity.onPurchasesUpdated(result(BillingResponseCode.USER_CANCELED), null);
        assertTrue(context().getSharedPreferences("payment", 0).getBoolean("check", true));
        activity.onPurchasesUpdated(result(BillingResponseCode.ITEM_ALREADY_OWNED), null);
        assertFalse(context().getSharedPreferences("payment", 0).getBoolean("check", true));
    }
}
