/*
 * Checks DisplayActivity under Robolectric with the saved category set to 41, which these tests
 * pair with love.json and the love-quotes title. Each test starts from reset statics, a freshly
 * set-up activity and a delivered quote load. Shown quotes are compared against texts read
 * straight from the asset. Started intents, dialogs, toasts, the clipboard and content inserts are
 * read back through Robolectric shadows.
 */
package com.example.main.myapplication9.activity;

import static com.example.main.myapplication9.TestSupport.context;
import static com.example.main.myapplication9.TestSupport.idle;
import static com.example.main.myapplication9.TestSupport.nextStarted;
import static com.example.main.myapplication9.TestSupport.resId;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Dialog;
import android.content.ClipboardManager;
import android.content.ContentUris;
import android.content.Intent;
import android.net.Uri;
import android.provider.MediaStore;
import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import com.example.main.myapplication9.R;
import com.example.main.myapplication9.TestSupport;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowContentResolver;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.InputStream;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class DisplayActivityTest {

    private ActivityController<DisplayActivity> controller;
    private DisplayActivity activity;
    private List<String> love;

    @Before
    public void setUp() throws Exception {
        TestSupport.resetStatics();
        // The category is saved before the activity is built, because the title asserted below is
        // already set once setup returns.
        TestSupport.saveCategory(41);
        love = TestSupport.quotesIn("love.json");
        controller = Robolectric.buildActivity(DisplayActivity.class).setup();
        activity = controller.get();
        // Delivers any quote load the activity started during setup, so each test begins with the
        // love quotes in place.
        TestSupport.waitForLoad();
    }

    private String shown() {
        return ((TextView) activity.findViewById(R.id.txt)).getText().toString();
    }

    private void click(int id) {
        activity.findViewById(id).performClick();
        // Idling the main looper lets work posted by the click run before the test asserts.
        idle();
    }

    @Test
    public void showsTheSavedCategoryTitleAndAQuoteOfItOnceLoaded() throws Exception {
        assertEquals(activity.getString(R.string.quotes_love), activity.getSupportActionBar().getTitle().toString());
        controller.pause().stop().restart().resume();
        TestSupport.waitForLoad();
        assertTrue(shown(), love.contains(shown()));
        // The same value is expected as the share subject in copyShareLinkAndBack.
        assertEquals("/Love Quotes/", DisplayActivity.Download_AppName);
    }

    @Test
    public void nextShowsACategoryQuoteAndPreviousBringsBackTheOneBefore() {
        String before = shown();
        View previous = activity.findViewById(R.id.pre);
        assertEquals(R.drawable.previous_first, resId(previous.getBackground()));
        click(R.id.nxt);
        assertTrue(love.contains(shown()));
        assertTrue(previous.isEnabled());
        assertEquals(R.drawable.prev, resId(previous.getBackground()));
        String next = shown();
        click(R.id.nxt);
        click(R.id.pre);
        // Trace: before, next and a third quote are shown in turn. The first Previous returns to
        // next, the second to before, and Previous is then disabled with its first-state drawable
        // again.
        assertEquals(next, shown());
        click(R.id.pre);
        assertEquals(before, shown());
        assertFalse(previous.isEnabled());
        assertEquals(R.drawable.previous_first, resId(previous.getBackground()));
    }

    @Test
    public void nextBeforeTheQuotesAreLoadedKeepsTheQuoteShown() {
        // Clearing the static array makes Next behave as if tapped before any load; the shown text
        // must stay unchanged.
        DisplayActivity.mJson_Quotes_Array = null;
        String before = shown();
        click(R.id.nxt);
        assertEquals(before, shown());
    }

    @Test
    public void copyShareLinkAndBack() {
        click(R.id.nxt);
        click(R.id.copy);
        ClipboardManager clipboard = context().getSystemService(ClipboardManager.class);
        assertEquals(shown(), clipboard.getPrimaryClip().getItemAt(0).getText().toString());
        assertEquals("Copied to Clipboard", ShadowToast.getTextOfLatestToast());

        click(R.id.share);
        Intent share = nextStarted();
        assertEquals(Intent.ACTION_SEND, share.getAction());
        assertEquals("/Love Quotes/", share.getStringExtra(Intent.EXTRA_SUBJECT));
        assertEquals(shown(), share.getStringExtra(Intent.EXTRA_TEXT));

        click(R.id.link_button);
        assertEquals(Uri.parse("https://www.partner.example/order.html"), nextStarted().getData());

        Toolbar toolbar = activity.findViewById(R.id.toolbar);
        // The toolbar's navigation button is found by type among its children; clicking it is
        // expected to finish the activity.
        for (int i = 0; i < toolbar.getChildCount(); i++) {
            if (toolbar.getChildAt(i) instanceof ImageButton) {
                toolbar.getChildAt(i).performClick();
            }
        }
        assertTrue(activity.isFinishing());
    }

    @Test
    public void downloadAsksForStorageThenSavesTheCardAsJpeg() throws Exception {
        click(R.id.download);
        // Without the storage permission, the first tap only requests it, with request code 1.
        assertEquals(1, shadowOf(activity).getLastRequestedPermission().requestCode);

        shadowOf(activity.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        ShadowContentResolver resolver = shadowOf(activity.getContentResolver());
        click(R.id.download);
        // After the permission is granted, a second tap inserts exactly one image row, which the
        // test reads back at id 1.
        assertEquals(1, resolver.getInsertStatements().size());
        Uri saved = ContentUris.withAppendedId(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, 1);
        try (InputStream in = activity.getContentResolver().openInputStream(saved)) {
            // These are the two bytes a JPEG stream starts with, so the card was compressed as
            // JPEG.
            assertTrue(in.read() == 0xFF && in.read() == 0xD8);
        }
        View download = activity.findViewById(R.id.download);
        assertFalse(download.isEnabled());
        assertEquals(R.drawable.downloaded_button, resId(download.getBackground()));
    }

    private Dialog rateAfterFiveTaps() {
        for (int tap = 0; tap < 5; tap++) {
            // The taps go Next, Previous, Next, Previous, Next: five in all, which the test
            // expects to bring up the rating dialog.
            click(tap % 2 == 0 ? R.id.nxt : R.id.pre);
        }
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        return dialog;
    }

    @Test
    public void everyFifthTapAsksForARating() {
        Dialog dialog = rateAfterFiveTaps();
        // The counter under "My Pref"/"key" reads 1 after the first dialog. "Later" only closes
        // the dialog, while "awesome" raises the counter to 2 and opens the app's store link.
        assertEquals(1, context().getSharedPreferences("My Pref", 0).getInt("key", 0));
        dialog.findViewById(R.id.blater).performClick();
        assertFalse(dialog.isShowing());

        dialog = rateAfterFiveTaps();
        dialog.findViewById(R.id.bawesome).performClick();
        assertFalse(dialog.isShowing());
        assertEquals(2, context().getSharedPreferences("My Pref", 0).getInt("key", 0));
        assertEquals(Uri.parse(activity.applink), nextStarted().getData());
    }
}
