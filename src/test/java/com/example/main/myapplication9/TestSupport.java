package com.example.main.myapplication9;

import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.AsyncTask;
import android.os.Looper;

import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.Purchase;
import com.example.main.myapplication9.activity.DisplayActivity;
import com.example.main.myapplication9.activity.LoadQuotesFromAssets;
import com.example.main.myapplication9.activity.MainActivity;
import com.example.main.myapplication9.activity.Quotes;
import com.example.main.myapplication9.activity.SelectionActivity;

import org.json.JSONArray;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;
import java.util.Scanner;
import java.util.concurrent.FutureTask;
import java.util.concurrent.TimeUnit;

/** Shared steps of the Robolectric tests. */
public final class TestSupport {

    private TestSupport() {
    }

    /** The app's statics outlive each test in one run: put them back as a fresh start has them. */
    public static void resetStatics() {
        MainActivity.navItemIndex = 0;
        MainActivity.check = true;
        SelectionActivity.backdisplay = 0;
        Quotes.mJson_Quotes_Array = null;
        DisplayActivity.mJson_Quotes_Array = null;
        LoadQuotesFromAssets.QUOTES_NAME = null;
    }

    /** MainActivity as the app starts it, with its home screen shown. */
    public static MainActivity startMain() {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        idle();
        return activity;
    }

    public static Context context() {
        return RuntimeEnvironment.getApplication();
    }

    public static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Waits for the quote loads started so far and delivers their results on the main looper. */
    public static void waitForLoad() throws Exception {
        FutureTask<Void> marker = new FutureTask<>(() -> null);
        AsyncTask.SERIAL_EXECUTOR.execute(marker);
        marker.get(10, TimeUnit.SECONDS);
        idle();
    }

    public static Intent nextStarted() {
        return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
    }

    /** The intent inside a chooser, or the intent itself. */
    public static Intent unwrap(Intent intent) {
        return Intent.ACTION_CHOOSER.equals(intent.getAction())
                ? (Intent) intent.getParcelableExtra(Intent.EXTRA_INTENT) : intent;
    }

    public static int resId(Drawable drawable) {
        return shadowOf(drawable).getCreatedFromResId();
    }

    public static int category() {
        return context().getSharedPreferences("KeyCategory", 0).getInt("category", 0);
    }

    public static void saveCategory(int category) {
        context().getSharedPreferences("KeyCategory", 0).edit().putInt("category", category).commit();
    }

    /** The quote texts of an asset file, read here for comparison. */
    public static List<String> quotesIn(String asset) throws Exception {
        try (InputStream in = context().getAssets().open(asset)) {
            JSONArray array = new JSONArray(new Scanner(in, "UTF-8").useDelimiter("\\A").next());
            List<String> quotes = new ArrayList<>();
            for (int i = 0; i < array.length(); i++) {
                quotes.add(array.getJSONObject(i).getString("quotes"));
            }
            return quotes;
        }
    }

    /** Loads a category the way the app's screens do. */
    public static void load(String asset, int category) throws Exception {
        new LoadQuotesFromAssets(context()).execute();
        LoadQuotesFromAssets.QUOTES_NAME = asset;
        saveCategory(category);
        waitForLoad();
    }

    public static BillingResult result(int responseCode) {
        return BillingResult.newBuilder().setResponseCode(responseCode).build();
    }

    public static Purchase purchase(String sku) throws Exception {
        return new Purchase("{\"orderId\":\"order-1\",\"packageName\":\"com.example.main.myapplication9\","
                + "\"productId\":\"" + sku + "\",\"purchaseTime\":1,\"purchaseState\":0,"
                + "\"purchaseToken\":\"token-1\"}", "signature");
    }
}
