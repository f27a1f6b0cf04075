/*
 * Robolectric tests for two screens. The first is the own-quote editor, which fills its text field
 * from either of two string extras and shares the edited text as an ACTION_SEND intent. The second
 * is the gifts screen, which adds a fragment tagged "gift" and opens a web page from its order
 * button. Each test builds the activity, clicks a view, and reads the next started intent through
 * TestSupport.
 */
package com.example.main.myapplication9.activity;

import static com.example.main.myapplication9.TestSupport.context;
import static com.example.main.myapplication9.TestSupport.idle;
import static com.example.main.myapplication9.TestSupport.nextStarted;
import static com.example.main.myapplication9.TestSupport.unwrap;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.net.Uri;
import android.widget.EditText;

import com.example.main.myapplication9.R;
import com.example.main.myapplication9.fragment.GiftFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class OwnQuotesAndGiftsTest {

    /**
     * Puts the quote under the given extra key and runs OwnQuotes through create, start and resume
     * via setup(), so the field is filled before the test reads it.
     */
    private static OwnQuotes ownQuotes(String key, String quote) {
        Intent intent = new Intent(context(), OwnQuotes.class).putExtra(key, quote);
        return Robolectric.buildActivity(OwnQuotes.class, intent).setup().get();
    }

    @Test
    public void ownQuoteShowsThePassedQuoteAndSharesTheEditedText() {
        EditText field = ownQuotes("quotes", "Kind words travel far.").findViewById(R.id.own_quote);
        assertEquals("Kind words travel far.", field.getText().toString());
        field.setText("Kind words travel farther.");
        ((OwnQuotes) field.getContext()).findViewById(R.id.own_share).performClick();
        // The shared text must be the edited value, not the extra the screen started with, so the
        // share reads the field at click time.
        Intent share = unwrap(nextStarted());
        assertEquals(Intent.ACTION_SEND, share.getAction());
        assertEquals("Kind words travel farther.", share.getStringExtra(Intent.EXTRA_TEXT));
    }

    @Test
    public void ownQuoteFromATapShowsThatQuote() {
        // "quotes1" is the key a row tap in Quotes uses; it fills the same field as "quotes".
        EditText field = ownQuotes("quotes1", "Smile first.").findViewById(R.id.own_quote);
        assertEquals("Smile first.", field.getText().toString());
    }

    @Test
    public void giftsAndOffersShowsTheOfferAndOpensTheOrderPage() {
        GiftsAndOffers gifts = Robolectric.buildActivity(GiftsAndOffers.class).setup().get();
        idle();
        // The fragment is found by its "gift" tag, so renaming the tag in the activity breaks this
        // lookup.
        assertTrue(gifts.getSupportFragmentManager().findFragmentByTag("gift") instanceof GiftFragment);
        gifts.findViewById(R.id.order_button).performClick();
        Intent order = nextStarted();
        assertEquals(Intent.ACTION_VIEW, order.getAction());
        assertEquals(Uri.parse("https://www.partner.example/order.html"), order.getData());
    }
}
