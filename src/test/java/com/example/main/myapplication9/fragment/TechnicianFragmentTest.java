/*
 * Robolectric tests for the about-us fragment that MainActivity shows for the drawer's
 * nav_about_us item. setUp opens it through the menu, and tests then click its contact buttons and
 * check the started intents, or type into its code and key fields and read the error dialog.
 * errorAfter fills a field, clicks a button, asserts that the latest alert dialog is showing, and
 * returns its message.
 */
package com.example.main.myapplication9.fragment;

import static com.example.main.myapplication9.TestSupport.idle;
import static com.example.main.myapplication9.TestSupport.nextStarted;
import static com.example.main.myapplication9.TestSupport.unwrap;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.AlertDialog;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.EditText;

import com.example.main.myapplication9.R;
import com.example.main.myapplication9.TestSupport;
import com.example.main.myapplication9.activity.MainActivity;
import com.google.android.material.navigation.NavigationView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;

@RunWith(RobolectricTestRunner.class)
public class TechnicianFragmentTest {

    private MainActivity activity;

    @Before
    public void setUp() {
        TestSupport.resetStatics();
        activity = TestSupport.startMain();
        ((NavigationView) activity.findViewById(R.id.nav_view)).getMenu().performIdentifierAction(R.id.nav_about_us, 0);
        idle();
    }

    @Test
    public void mailWebsiteAndContactUsStartTheirIntents() {
        activity.findViewById(R.id.mail1).performClick();
        // Mail and contact-us intents are unwrapped before checking; the website intent is read as
        // it is started, an ACTION_VIEW of the site address.
        Intent mail = unwrap(nextStarted());
        assertEquals(Intent.ACTION_SENDTO, mail.getAction());
        assertEquals("support@helpdesk.example", mail.getStringArrayExtra(Intent.EXTRA_EMAIL)[0]);

        activity.findViewById(R.id.website).performClick();
        Intent web = nextStarted();
        assertEquals(Intent.ACTION_VIEW, web.getAction());
        assertEquals(Uri.parse("https://www.helpdesk.example"), web.getData());

        activity.findViewById(R.id.Contact_US_Button).performClick();
        assertEquals(Intent.ACTION_SENDTO, unwrap(nextStarted()).getAction());
    }

    private String errorAfter(int field, String text, int button) {
        ((EditText) activity.findViewById(field)).setText(text);
        activity.findViewById(button).performClick();
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertTrue(dialog.isShowing());
        // getMessage gives a CharSequence; String.valueOf turns it into a String (or "null") for
        // the contains checks.
        return String.valueOf(org.robolectric.Shadows.shadowOf(dialog).getMessage());
    }

    @Test
    public void wrongCodeAndWrongKeyShowTheErrorDialog() {
        // A wrong code leaves the ll section hidden. Neither wrong input touches the stored flags:
        // check_cat stays 0 and check stays at its default of true.
        assertEquals(View.GONE, activity.findViewById(R.id.ll).getVisibility());
        assertTrue(errorAfter(R.id.code, "1234", R.id.validate).contains("unlock code that you entered is invalid"));
        assertEquals(View.GONE, activity.findViewById(R.id.ll).getVisibility());
        assertTrue(errorAfter(R.id.mail, "WRONG-KEY", R.id.submit).contains("key that you entered is invalid"));
        assertEquals(0, activity.getSharedPreferences("payment_cat", 0).getInt("check_cat", 0));
        assertTrue(activity.getSharedPreferences("payment", 0).getBoolean("check", true));
    }
}
