package com.example.main.myapplication9.activity;

import android.content.Context;
import android.os.AsyncTask;
import android.util.Log;

import org.json.JSONArray;
import org.json.JSONException;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.Random;

/**
 * Reads the category file named by QUOTES_NAME from the assets, a JSON array of
 * {"quotes": "..."} objects, and hands it to Quotes and DisplayActivity.
 */
public class LoadQuotesFromAssets extends AsyncTask<Void, Void, Void> {

    private static final String TAG = "LoadQuotes";
    private static final Random RANDOM = new Random();

    public static String QUOTES_NAME;

    private final Context mContext;

    public LoadQuotesFromAssets(Context context) {
        mContext = context.getApplicationContext();
    }

    @Override
    protected Void doInBackground(Void... params) {
        return null;
    }

    /**
     * Callers set QUOTES_NAME right after execute(), so the file is read here, once the task has
     * run, on the main thread after the caller's code: a read in doInBackground could come first.
     */
    @Override
    protected void onPostExecute(Void result) {
        try (InputStream in = mContext.getAssets().open(QUOTES_NAME)) {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buffer = new byte[8192];
            int read;
            while ((read = in.read(buffer)) != -1) {
                out.write(buffer, 0, read);
            }
            JSONArray quotes = new JSONArray(out.toString("UTF-8"));
            Quotes.mJson_Quotes_Array = quotes;
            DisplayActivity.mJson_Quotes_Array = quotes;
        } catch (IOException | JSONException e) {
            Log.e(TAG, "Cannot load quotes from " + QUOTES_NAME, e);
        }
    }

    public static int geneateRandomQuoteNumber(JSONArray quotes) {
        return RANDOM.nextInt(quotes.length());
    }
}
