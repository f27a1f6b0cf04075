/*
 * Robolectric tests for the launcher screen and its categories and one-quote buttons. launch()
 * resolves the launch intent from the manifest, checks that it targets SelectionActivity, and
 * builds the activity from it. Each test then clicks one button and checks the started activity
 * along with the static or saved category it leaves behind.
 */
package com.example.main.myapplication9.activity;

import static com.example.main.myapplication9.TestSupport.category;
import static com.example.main.myapplication9.TestSupport.context;
import static com.example.main.myapplication9.TestSupport.nextStarted;
import static com.example.main.myapplication9.TestSupport.saveCategory;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;
import android.widget.Button;

import com.example.main.myapplication9.R;
import com.example.main.myapplication9.TestSupport;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class SelectionActivityTest {

    @Before
    public void setUp() {
        TestSupport.resetStatics();
    }

    private SelectionActivity launch() throws Exception {
        // getLaunchIntentForPackage uses the manifest's launcher entry, so the assert fails if
        // another activity becomes the launcher.
        Intent intent = context().getPackageManager().getLaunchIntentForPackage(context().getPackageName());
        assertEquals(SelectionActivity.class.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(SelectionActivity.class, intent).setup().get();
    }

    @Test
    public void launcherFromManifestShowsTwoButtons() throws Exception {
        SelectionActivity activity = launch();
        Button categories = activity.findViewById(R.id.categories_button);
        Button oneQuote = activity.findViewById(R.id.one_quote_button);
        assertEquals(View.VISIBLE, categories.getVisibility());
        assertEquals(View.VISIBLE, oneQuote.getVisibility());
        assertTrue(categories.getText().length() > 0 && oneQuote.getText().length() > 0);
    }

    @Test
    public void categoriesButtonOpensMainActivityWithBackToLauncher() throws Exception {
        launch().findViewById(R.id.categories_button).performClick();
        assertEquals(2, SelectionActivity.backdisplay);
        assertEquals(MainActivity.class.getName(), nextStarted().getComponent().getClassName());
    }

    @Test
    public void oneQuoteButtonSavesAmazingWhenNoCategoryIsSaved() throws Exception {
        // With nothing saved, the click saves category 2 (paired with amazing.json in QuotesTest)
        // before opening DisplayActivity.
        launch().findViewById(R.id.one_quote_button).performClick();
        assertEquals(2, category());
        assertEquals(DisplayActivity.class.getName(), nextStarted().getComponent().getClassName());
    }

    @Test
    public void oneQuoteButtonKeepsTheSavedCategory() throws Exception {
        // A category saved beforehand survives the click; the default is written only when none is
        // saved.
        saveCategory(41);
        launch().findViewById(R.id.one_quote_button).performClick();
        assertEquals(41, category());
    }
}
