/*
 * Shows one random quote at a time from the JSON array of a category chosen elsewhere, with
 * buttons to draw a new random quote, step back through quotes already seen, copy, share, save the
 * quote card to the gallery, or open a web page. The category number read from the "KeyCategory"
 * preferences in onCreate picks the toolbar title, and onStart uses the same number to start a
 * LoadQuotesFromAssets run and set the static asset name and share subject before drawing a quote
 * from mJson_Quotes_Array. Next pushes the shown text onto the static mPreviousQuotes stack and
 * Previous pops it, so the stack holds exactly the quotes that can be returned to. While the
 * stored rating value is not 2, every fifth Next or Previous click writes 1 under "key" in "My
 * Pref" and opens a rating dialog, and either rating choice there stores 2, which stops the
 * prompt.
 */
package com.example.main.myapplication9.activity;

import android.Manifest;
import android.app.AlertDialog;
import android.content.ActivityNotFoundException;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.provider.MediaStore;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.cardview.widget.CardView;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import com.example.main.myapplication9.R;

import java.io.File;
import java.io.OutputStream;
import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;

/**
 * A single onClick serves all seven buttons and dispatches on the view id, while the toolbar back
 * arrow has its own listener; several fields are static, so they outlive one instance and are
 * shared by all of them.
 */
public class DisplayActivity extends AppCompatActivity implements View.OnClickListener {
    private Toolbar toolbar;
    /**
     * Each element is a JSON object whose "quotes" string is what gets shown. This class only
     * reads the field and never assigns it, so onCreate checks it for null, and onStart relies on
     * its NullPointerException catch instead.
     */
    public static JSONArray mJson_Quotes_Array;
    /**
     * Requested as one group with request code 1 when a save is attempted on API 23 or higher
     * without write permission.
     */
    private static String[] PERMISSIONS_STORAGE = {
            Manifest.permission.READ_EXTERNAL_STORAGE,
            Manifest.permission.WRITE_EXTERNAL_STORAGE,
            Manifest.permission.INTERNET
    };
    LinearLayout content1;
    /**
     * Stack of quotes that Previous can return to, with the most recent at the end; onCreate
     * clears it so a new instance never shows history left by an earlier one.
     */
    static ArrayList<String> mPreviousQuotes = new ArrayList<>();
    static String mPreviousQuote;
    /**
     * Static, so it refers to the view found by the most recent onCreate; every method here reads
     * the current quote from it and writes the new one into it.
     */
    static TextView textView;
    CardView cardView;
    Button buttonNext, buttonPrev, buttonShare, buttonCopy, buttonStopAds, buttonDownload, buttonLink;
    int imgnum = 0;
    /**
     * Category number from the "category" preference; the field's 0 is the default when none is
     * saved, and 0 matches no branch in either the title chain or the load chain.
     */
    int toolbar_text = 0;
    /**
     * Next and Previous clicks since the last reset; both buttons add to the same count, so three
     * Next and two Previous clicks together reach 5 and trigger the rating prompt.
     */
    int count = 0;
    /**
     * Copy of "key" in "My Pref": 0 when never stored, 1 once the counter path has shown the
     * prompt, 2 after either rating button; only the value 2 stops further prompts.
     */
    int rate;
    boolean check;
    long launch_count;
    String mSavedImageName;
    SharedPreferences sharedPreferencesStopAd, pref, prefs;
    static final String ITEM_SKU = "stop.ads";
    File mFile;
    String mTempDir;
    /**
     * Serves as the log tag in onCreate and onStart, and after a Next click holds the quote that
     * was just shown.
     */
    String appname,name;
    /**
     * Store page opened by the first rating button.
     */
    String applink = "https://play.google.com/store/apps/details?id=status.messages.quotes.proverbs.pro";
    private Handler mHandler;
    /**
     * Set per category in onStart and onRestart and sent as the subject line when the quote is
     * shared.
     */
    public static String Download_AppName = "";

    /**
     * Binds the views, sets the title from the saved category, wires the listeners, resets history
     * and shows a first quote if the array is already filled; onStart runs right after and draws
     * again.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.display_activity);
        content1 = findViewById(R.id.content1);
        cardView = findViewById(R.id.card_view);
        textView = findViewById(R.id.txt);
        buttonNext = findViewById(R.id.nxt);
        buttonPrev = findViewById(R.id.pre);
        buttonCopy = findViewById(R.id.copy);
        buttonShare = findViewById(R.id.share);
        buttonStopAds = findViewById(R.id.stop_ads);
        buttonDownload = findViewById(R.id.download);
        buttonLink = findViewById(R.id.link_button);
        toolbar = findViewById(R.id.toolbar);
        // setSupportActionBar must come before the getSupportActionBar calls below, which would
        // otherwise have no action bar to set the title on.
        toolbar.setNavigationIcon(R.drawable.back);
        setSupportActionBar(toolbar);
        toolbar.setTitleTextColor(getResources().getColor(R.color.black));
        // Getting the saved category.
        SharedPreferences preference_navigation = getSharedPreferences("KeyCategory", 0);
        // The second argument is the field's current value, 0, used when no category was saved.
        this.toolbar_text = preference_navigation.getInt("category", toolbar_text);
        sharedPreferencesStopAd = getSharedPreferences("payment", 0);
        check = sharedPreferencesStopAd.getBoolean("check", true);
        prefs = getSharedPreferences("KeyCategory", 0);
        launch_count = prefs.getLong("launch_count", 0);
        appname = this.getResources().getString(R.string.app_name);
        // Setting the title on the Toolbar.
        if (this.toolbar_text == 1) {
            // Numbers 1 through 67 set a title, with no branch for 43; any other number, including
            // 0, leaves the title the toolbar already had.
            getSupportActionBar().setTitle(R.string.nav_home);
        } else if (this.toolbar_text == 2) {
            getSupportActionBar().setTitle(R.string.quotes_amazing);
        } else if (this.toolbar_text == 3) {
            getSupportActionBar().setTitle(R.string.quotes_anniversary);
        } else if (this.toolbar_text == 4) {
            getSupportActionBar().setTitle(R.string.quotes_aprilfool);
        } else if (this.toolbar_text == 5) {
            getSupportActionBar().setTitle(R.string.quotes_beautiful);
        } else if (this.toolbar_text == 6) {
            getSupportActionBar().setTitle(R.string.quotes_bestfriends);
        } else if (this.toolbar_text == 7) {
            getSupportActionBar().setTitle(R.string.quotes_beyourself);
        } else if (this.toolbar_text == 8) {
            getSupportActionBar().setTitle(R.string.quotes_birthday);
        } else if (this.toolbar_text == 9) {
            getSupportActionBar().setTitle(R.string.quotes_breakup);
        } else if (this.toolbar_text == 10) {
            getSupportActionBar().setTitle(R.string.quotes_brokenheart);
        } else if (this.toolbar_text == 11) {
            getSupportActionBar().setTitle(R.string.quotes_cheating);
        } else if (this.toolbar_text == 12) {
            getSupportActionBar().setTitle(R.string.quotes_christmas);
        } else if (this.toolbar_text == 13) {
            getSupportActionBar().setTitle(R.string.quotes_clever);
        } else if (this.toolbar_text == 14) {
            getSupportActionBar().setTitle(R.string.quotes_cool);
        } else if (this.toolbar_text == 15) {
            getSupportActionBar().setTitle(R.string.quotes_creative);
        } else if (this.toolbar_text == 16) {
            getSupportActionBar().setTitle(R.string.quotes_crush);
        } else if (this.toolbar_text == 17) {
            getSupportActionBar().setTitle(R.string.quotes_angry);
        } else if (this.toolbar_text == 18) {
            getSupportActionBar().setTitle(R.string.quotes_decent);
        } else if (this.toolbar_text == 19) {
            getSupportActionBar().setTitle(R.string.quotes_dirty);
        } else if (this.toolbar_text == 20) {
            getSupportActionBar().setTitle(R.string.quotes_emotional);
        } else if (this.toolbar_text == 21) {
            getSupportActionBar().setTitle(R.string.quotes_engagement);
        } else if (this.toolbar_text == 22) {
            getSupportActionBar().setTitle(R.string.quotes_exam);
        } else if (this.toolbar_text == 23) {
            getSupportActionBar().setTitle(R.string.quotes_experience);
        } else if (this.toolbar_text == 24) {
            getSupportActionBar().setTitle(R.string.quotes_facebook);
        } else if (this.toolbar_text == 25) {
            getSupportActionBar().setTitle(R.string.quotes_flirt);
        } else if (this.toolbar_text == 26) {
            getSupportActionBar().setTitle(R.string.quotes_food);
        } else if (this.toolbar_text == 27) {
            getSupportActionBar().setTitle(R.string.quotes_friendship);
        } else if (this.toolbar_text == 28) {
            getSupportActionBar().setTitle(R.string.quotes_funny);
        } else if (this.toolbar_text == 29) {
            getSupportActionBar().setTitle(R.string.quotes_girlsboys);
        } else if (this.toolbar_text == 30) {
            getSupportActionBar().setTitle(R.string.quotes_goodluck);
        } else if (this.toolbar_text == 31) {
            getSupportActionBar().setTitle(R.string.quotes_advice);
        } else if (this.toolbar_text == 32) {
            getSupportActionBar().setTitle(R.string.quotes_annoying);
        } else if (this.toolbar_text == 33) {
            getSupportActionBar().setTitle(R.string.quotes_hello);
        }  else if (this.toolbar_text == 34) {
            getSupportActionBar().setTitle(R.string.quotes_karma);
        } else if (this.toolbar_text == 35) {
            getSupportActionBar().setTitle(R.string.quotes_kindness);
        } else if (this.toolbar_text == 36) {
            getSupportActionBar().setTitle(R.string.quotes_kiss);
        } else if (this.toolbar_text == 37) {
            getSupportActionBar().setTitle(R.string.quotes_life);
        } else if (this.toolbar_text == 38) {
            getSupportActionBar().setTitle(R.string.quotes_longdistance);
        } else if (this.toolbar_text == 39) {
            getSupportActionBar().setTitle(R.string.quotes_lonliness);
        } else if (this.toolbar_text == 40) {
            getSupportActionBar().setTitle(R.string.quotes_lostlove);
        } else if (this.toolbar_text == 41) {
            getSupportActionBar().setTitle(R.string.quotes_love);
        } else if (this.toolbar_text == 42) {
            getSupportActionBar().setTitle(R.string.quotes_men);
        } else if (this.toolbar_text == 44) {
            getSupportActionBar().setTitle(R.string.quotes_motivation);
        } else if (this.toolbar_text == 45) {
            getSupportActionBar().setTitle(R.string.quotes_moveon);
        } else if (this.toolbar_text == 46) {
            getSupportActionBar().setTitle(R.string.quotes_naughty);
        } else if (this.toolbar_text == 47) {
            getSupportActionBar().setTitle(R.string.quotes_nice);
        } else if (this.toolbar_text == 48) {
            getSupportActionBar().setTitle(R.string.quotes_oneliners);
        } else if (this.toolbar_text == 49) {
            getSupportActionBar().setTitle(R.string.quotes_proverbs);
        } else if (this.toolbar_text == 50) {
            getSupportActionBar().setTitle(R.string.quotes_relationship);
        } else if (this.toolbar_text == 51) {
            getSupportActionBar().setTitle(R.string.quotes_romance);
        } else if (this.toolbar_text == 52) {
            getSupportActionBar().setTitle(R.string.quotes_sad);
        } else if (this.toolbar_text == 53) {
            getSupportActionBar().setTitle(R.string.quotes_seduction);
        } else if (this.toolbar_text == 54) {
            getSupportActionBar().setTitle(R.string.quotes_attitude);
        } else if (this.toolbar_text == 55) {
            getSupportActionBar().setTitle(R.string.quotes_sometimes);
        } else if (this.toolbar_text == 56) {
            getSupportActionBar().setTitle(R.string.quotes_sorry);
        } else if (this.toolbar_text == 57) {
            getSupportActionBar().setTitle(R.string.quotes_sweet);
        } else if (this.toolbar_text == 58) {
            getSupportActionBar().setTitle(R.string.quotes_tears);
        } else if (this.toolbar_text == 59) {
            getSupportActionBar().setTitle(R.string.quotes_topquotes);
        } else if (this.toolbar_text == 60) {
            getSupportActionBar().setTitle(R.string.quotes_topstatus);
        } else if (this.toolbar_text == 61) {
            getSupportActionBar().setTitle(R.string.quotes_truelove);
        } else if (this.toolbar_text == 62) {
            getSupportActionBar().setTitle(R.string.quotes_wise);
        } else if (this.toolbar_text == 63) {
            getSupportActionBar().setTitle(R.string.quotes_women);
        } else if (this.toolbar_text == 64) {
            getSupportActionBar().setTitle(R.string.quotes_crazy);
        } else if (this.toolbar_text == 65) {
            getSupportActionBar().setTitle(R.string.quotes_hate);
        } else if (this.toolbar_text == 66) {
            getSupportActionBar().setTitle(R.string.quotes_insult);
        } else if (this.toolbar_text == 67) {
            getSupportActionBar().setTitle(R.string.quotes_rude);
        }
        // Setting the Back button on Toolbar.
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Finishing pops this screen, so the user returns to whichever screen started it.
                DisplayActivity.this.finish();
            }
        });
        // Every button goes to this activity's onClick, which tells them apart by id.
        buttonNext.setOnClickListener(this);
        buttonPrev.setOnClickListener(this);
        buttonCopy.setOnClickListener(this);
        buttonStopAds.setOnClickListener(this);
        buttonShare.setOnClickListener(this);
        buttonDownload.setOnClickListener(this);
        buttonLink.setOnClickListener(this);
        pref = getSharedPreferences("My Pref", 0);
        // Read once here; the rating buttons later update both this field and the preference so
        // the current instance stops prompting at once.
        rate = pref.getInt("key", 0);
        // Previous starts with its first-state drawable because the history is empty; it stays
        // enabled, but a click on an empty stack only reapplies this look.
        buttonPrev.setVisibility(View.VISIBLE);
        buttonPrev.setBackgroundResource(R.drawable.previous_first);
        mPreviousQuotes.clear();
        // When the array is already filled the first quote appears without waiting; onStart, which
        // runs right after onCreate, draws again and overwrites this text if its own lookup
        // succeeds.
        if (mJson_Quotes_Array != null) {
            try {
                // Parsing the quotes.
                String quote = mJson_Quotes_Array.getJSONObject(LoadQuotesFromAssets.geneateRandomQuoteNumber(mJson_Quotes_Array)).getString("quotes");
                Log.d(name,"Quote is"+quote);
                textView.setText(quote);
            } catch (JSONException e) {
                Log.d(name,"In JSONEXception");
                e.printStackTrace();
                e.getMessage();
            } catch (NullPointerException e) {
                e.printStackTrace();
                e.getMessage();
            }
        }

    }

    /**
     * An id that matches no case falls through the switch and does nothing.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.nxt:
                // With rate 0 or 1 the count goes 1, 2, 3, 4, 5; at 5 the prompt is shown and the
                // count returns to 0. With rate 2 each click takes it to 1 and the else branch
                // sets it back to 0, so it never reaches 5.
                count++;
                if (count == 5) {
                    pref = getSharedPreferences("My Pref", 0);
                    SharedPreferences.Editor editor1 = pref.edit();
                    // Storing 1 marks that the prompt was shown, but it leaves the field rate
                    // unchanged, so the prompt comes back after five more clicks unless a rating
                    // button stores 2.
                    editor1.putInt("key", 1);
                    editor1.apply();
                    ratingApp();
                    count = 0;
                } else if (rate == 2) {
                    count = 0;
                }
                try {
                    // The index is drawn first, then the text being replaced is pushed onto the
                    // history. If the lookup after the push throws, the stack ends with the text
                    // that is still on screen.
                    int random = LoadQuotesFromAssets.geneateRandomQuoteNumber(mJson_Quotes_Array);
                    // Holds the same text that was just pushed onto the stack.
                    mPreviousQuote = textView.getText().toString();
                    mPreviousQuotes.add(textView.getText().toString());
                    // The new quote is also kept in name, which doubles as the log tag.
                    name = mJson_Quotes_Array.getJSONObject(random).getString("quotes");
                    textView.setText(name);
                } catch (JSONException e) {
                    e.printStackTrace();
                } catch (NullPointerException e) {
                    e.printStackTrace();
                }
                // Any Next click gives Previous at least one entry to return to, so it switches to
                // its normal, enabled look.
                buttonPrev.setEnabled(true);
                buttonPrev.setVisibility(View.VISIBLE);
                buttonPrev.setBackgroundResource(R.drawable.prev);
                // A save disables Download; moving to another quote makes the new card savable
                // again.
                buttonDownload.setEnabled(true);
                buttonDownload.setVisibility(View.VISIBLE);
                buttonDownload.setBackgroundResource(R.drawable.download);
                break;
            case R.id.pre:
                // Shares the counter and the rating logic with the Next case above.
                count++;
                if (count == 5) {
                    pref = getSharedPreferences("My Pref", 0);
                    SharedPreferences.Editor editor = pref.edit();
                    editor.putInt("key", 1);
                    editor.apply();
                    ratingApp();
                    count = 0;
                } else if (rate == 2) {
                    count = 0;
                }
                try {
                    // Pops the last entry. Trace: A shown, Next to B gives [A], Next to C gives
                    // [A, B]; Previous shows B and leaves [A], Previous again shows A and leaves
                    // [], which disables the button. Popping pushes nothing back, so a later Next
                    // draws a fresh random quote instead of returning to C.
                    int size = mPreviousQuotes.size();
                    if (size != 0) {
                        String previousquotes = mPreviousQuotes.get(size - 1);
                        mPreviousQuote = previousquotes;
                        textView.setText(previousquotes);
                        mPreviousQuotes.remove(size - 1);
                        size--;
                        if (size == 0) {
                            buttonPrev.setEnabled(false);
                            buttonPrev.setVisibility(View.VISIBLE);
                            buttonPrev.setBackgroundResource(R.drawable.previous_first);
                        }
                    } else {
                        buttonPrev.setVisibility(View.VISIBLE);
                        buttonPrev.setBackgroundResource(R.drawable.previous_first);
                    }
                } catch (NullPointerException e) {
                    e.printStackTrace();
                }
                // Download is enabled again here as well, because a different quote may now be on
                // the card.
                buttonDownload.setEnabled(true);
                buttonDownload.setVisibility(View.VISIBLE);
                buttonDownload.setBackgroundResource(R.drawable.download);
                break;


            case R.id.copy:
                ClipboardManager clipboard = (ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE);
                // "Jokes" is only the clip's label; the pasted content is the quote text alone.
                ClipData clip = ClipData.newPlainText("Jokes", textView.getText().toString());
                clipboard.setPrimaryClip(clip);
                Toast.makeText(getApplicationContext(), "Copied to Clipboard", Toast.LENGTH_SHORT).show();
                break;
            case R.id.share:
                // A plain-text send intent carries the quote as its body and the category string
                // as its subject; it is started directly, without a chooser.
                Intent sharingIntent = new Intent(android.content.Intent.ACTION_SEND);
                sharingIntent.setType("text/plain");
                String shareBody = textView.getText().toString();
                sharingIntent.putExtra(android.content.Intent.EXTRA_SUBJECT, Download_AppName);
                sharingIntent.putExtra(android.content.Intent.EXTRA_TEXT, (shareBody));
                startActivity(sharingIntent);
                break;
            case R.id.download:
                // Runtime permission checks exist only from API 23, and below that the permission
                // comes with installation. When it is missing, this click asks for it and ends
                // without saving, so a save happens only on a click made while the permission is
                // held.
                if (Build.VERSION.SDK_INT >= 23) {
                    if (ContextCompat.checkSelfPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
                        ActivityCompat.requestPermissions(this, PERMISSIONS_STORAGE, 1);
                        break;
                    }
                }
                downloadQuotes();
                break;
            case R.id.link_button:
                // Opens a fixed web page in whatever app handles viewing links.
                Uri uri = Uri.parse("https://www.partner.example/order.html");
                Intent intent = new Intent(Intent.ACTION_VIEW, uri);
                startActivity(intent);
                break;
        }
    }

    /**
     * Renders the card at its current laid-out size into an ARGB_8888 bitmap, and draw paints the
     * card and its children as they appear on screen. Bitmap.createBitmap rejects a width or
     * height of zero, so the card must be laid out before this runs.
     */
    public void downloadQuotes() {
        Bitmap bitmap = Bitmap.createBitmap(cardView.getWidth(), cardView.getHeight(), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        cardView.draw(canvas);
        String imagesavemsg = "Draw On Me";

        // The 3 is only an initial capacity. Every save uses the same display name; the MIME type
        // is needed because the name has no extension that MediaStore could derive it from.
        ContentValues contentValues = new ContentValues(3);
        contentValues.put(MediaStore.Images.Media.DISPLAY_NAME, imagesavemsg);
        contentValues.put(MediaStore.Images.Media.MIME_TYPE, "image/jpeg");

        // Adds a row to the shared external images collection and returns its content Uri. If the
        // insert fails it returns null, and opening a stream on null throws, which lands in the
        // catch below.
        Uri imageFileUri = getContentResolver().insert(
                MediaStore.Images.Media.EXTERNAL_CONTENT_URI, contentValues);
        // try-with-resources closes the stream whether compress succeeds or throws.
        try (OutputStream imageFileOS = getContentResolver()
                    .openOutputStream(imageFileUri)) {
            // Quality 90 on the 0 to 100 scale; JPEG has no alpha channel, so transparent parts of
            // the card are not kept as transparency.
            bitmap.compress(Bitmap.CompressFormat.JPEG, 90,
                    imageFileOS);
            buttonDownload.setBackgroundResource(R.drawable.downloaded_button);
            Toast.makeText(this, "Quotes Saved in Gallery!", Toast.LENGTH_SHORT).show();

        } catch (Exception e) {
            // String.valueOf keeps the log call working when the exception has a null message.
            Log.v("EXCEPTION", String.valueOf(e.getMessage()));
        } finally {
            // Runs after both success and failure, so one click allows one save attempt per quote,
            // and Next or Previous turn the button back on.
            buttonDownload.setEnabled(false);
            buttonDownload.setBackgroundResource(R.drawable.downloaded_button);
        }
    }

    /**
     * Shows the three-button rating dialog; any exception while building it is caught at the end,
     * so a failure here leaves browsing unaffected.
     */
    public void ratingApp() {
        try {
            final AlertDialog dialog1 = new AlertDialog.Builder(this).create();
            // show() is called first so the dialog is created; setContentView afterwards replaces
            // the default alert content with the rate_us layout.
            dialog1.show();
            dialog1.setContentView(R.layout.rate_us);
            // Back and outside touches no longer close the dialog, so it closes only through one
            // of its three buttons.
            dialog1.setCancelable(false);
            // The buttons are looked up in the dialog's own layout; a missing id would give null,
            // and the NullPointerException from setting its listener ends in the outer catch.
            Button rate1_btn = (Button) dialog1.findViewById(R.id.bawesome);
            Button rate2_btn = (Button) dialog1.findViewById(R.id.breason);
            Button later_btn = (Button) dialog1.findViewById(R.id.blater);
            rate1_btn.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dialog1.dismiss();
                    // Setting the field as well as the preference stops the counter in this
                    // instance at once, while the stored 2 stops it in later instances through
                    // onCreate.
                    rate = 2;
                    pref = getSharedPreferences("My Pref", 0);
                    SharedPreferences.Editor editor = pref.edit();
                    editor.putInt("key", rate);
                    editor.apply();
                    // Opens the store page held in applink.
                    Uri uri = Uri.parse(applink);
                    Intent intent = new Intent(Intent.ACTION_VIEW, uri);
                    startActivity(intent);
                }
            });
            rate2_btn.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dialog1.dismiss();
                    // Records the same final value as the other rating button, so both choices end
                    // the prompts.
                    rate = 2;
                    pref = getSharedPreferences("My Pref", 0);
                    SharedPreferences.Editor editor = pref.edit();
                    editor.putInt("key", rate);
                    editor.apply();
                    Intent i = new Intent(Intent.ACTION_SEND);
                    // The message/rfc822 type limits the chooser to apps that handle email, and
                    // the extras fill in the address, subject and body with the app name.
                    i.setType("message/rfc822");
                    i.putExtra(Intent.EXTRA_EMAIL, new String[]{"support@feedback.example"});
                    i.putExtra(Intent.EXTRA_SUBJECT, "I did not like your App : " + appname);
                    i.putExtra(Intent.EXTRA_TEXT, "Hey There! \n" +
                            "I downloaded your App " + appname + " and it doesn’t merit a 5 star rating from me due to following reasons. Please help:");
                    try {
                        startActivity(Intent.createChooser(i, "Send mail..."));
                    } catch (ActivityNotFoundException ex) {
                        // The catch covers the case where no activity can take the intent, so the
                        // user sees a toast instead of a crash.
                        Toast.makeText(DisplayActivity.this, "There are no email clients installed.", Toast.LENGTH_SHORT).show();
                    }

                }
            });
            later_btn.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Only closes the dialog: "key" keeps the 1 written before the prompt, and
                    // count was already reset to 0, so the prompt returns after five more clicks.
                    dialog1.dismiss();
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Runs when the stopped activity comes back, and Android calls onStart right after it. For
     * categories 2 to 78 except 43, onStart then starts another run and overwrites both static
     * values; trace with category 41: "amazing.json" is set here, then onStart sets "love.json"
     * and "/Love Quotes/". Only for categories 0 and 1 do the values set here remain.
     */
    @Override
    protected void onRestart() {
        super.onRestart();
        new LoadQuotesFromAssets(this).execute();
        LoadQuotesFromAssets.QUOTES_NAME = "amazing.json";
        Download_AppName="/Amazing Quotes/";
    }

    /**
     * Chooses the asset and share subject from toolbar_text, then shows a random quote from the
     * current array; categories 0 and 1 match no branch, so no run starts and the static values
     * keep their previous contents.
     */
    @Override
    protected void onStart() {

        // Each branch starts a LoadQuotesFromAssets run and sets QUOTES_NAME and
        // Download_AppName. The category numbers must agree with the title chain in onCreate.
        if (toolbar_text == 2) {
            new LoadQuotesFromAssets(this).execute();
            LoadQuotesFromAssets.QUOTES_NAME = "amazing.json";
            Download_AppName="/Amazing Quotes/";
        } else
        if (toolbar_text == 3) {
            new LoadQuotesFromAssets(this).execute();
            LoadQuotesFromAssets.QUOTES_NAME = "anniversary.json";
            Download_AppName="/Anniversary Quotes/";
        } else
        if (toolbar_text == 4) {
            new LoadQuotesFromAssets(this).execute();
            LoadQuotesFromAssets.QUOTES_NAME = "aprilfool.json";
            Download_AppName="/April Fool Quotes/";
        } else
        if (toolbar_text == 5) {
            new LoadQuotesFromAssets(this).execute();
            LoadQuotesFromAssets.QUOTES_NAME = "beautiful.json";
            Download_AppName="/Beautiful Quotes/";
        } else
        if (toolbar_text == 6) {
            new LoadQuotesFromAssets(this).execute();
            LoadQuotesFromAssets.QUOTES_NAME = "bestfriends.json";
            Download_AppName="/Best Friends Quotes/";
        } else
        if (toolbar_text == 7) {
            new LoadQuotesFromAssets(this).execute();
            LoadQuotesFromAssets.QUOTES_NAME = "beyourself.json";
            Download_AppName="/Be Youself Quotes/";
        } else
        if (toolbar_text == 8) {
            new LoadQuotesFromAssets(this).execute();
            LoadQuotesFromAssets.QUOTES_NAME = "birthday.json";
            Download_AppName="/Birthday Quotes/";
        } else
        if (toolbar_text == 9) {
            new LoadQuotesFromAssets(this).execute();
            LoadQuotesFromAssets.QUOTES_NAME = "breakup.json";
            Download_AppName="/Breakup Quotes/";
        } else
        if (toolbar_text == 10) {
            new LoadQuotesFromAssets(this).execute();
            LoadQuotesFromAssets.QUOTES_NAME = "brokenheart.json";
            Download_AppName="/Broken Heart Quotes/";
        } else
        if (toolbar_text == 11) {
            new LoadQuotesFromAssets(this).execute();
            LoadQuotesFromAssets.QUOTES_NAME = "cheating.json";
            Download_AppName="/Cheating Quotes/";
        } else
        if (toolbar_text == 12) {
            new LoadQuotesFromAssets(this).execute();
            LoadQuotesFromAssets.QUOTES_NAME = "christmas.json";
            Download_AppName="/Christmas Quotes/";
        } else
        if (toolbar_text == 13) {
            new LoadQuotesFromAssets(this).execute();
            LoadQuotesFromAssets.QUOTES_NAME = "clever.json";
            Download_AppName="/Clever Quotes/";
        } else
        if (toolbar_text == 14) {
            new LoadQuotesFromAssets(this).execute();
            LoadQuotesFromAssets.QUOTES_NAME = "cool.json";
            Download_AppName="/Cool Quotes/";
        } else
        if (toolbar_text == 15) {
            new LoadQuotesFromAssets(this).execute();
            LoadQuotesFromAssets.QUOTES_NAME = "creative.json";
            Download_AppName="/Creative Quotes/";
        } else
        if (toolbar_text == 16) {
            new LoadQuotesFromAssets(this).execute();
            LoadQuotesFromAssets.QUOTES_NAME = "crush.json";
            Download_AppName="/Crush Quotes/";
        } else
        if (toolbar_text == 17) {
            new LoadQuotesFromAssets(this).execute();
            LoadQuotesFromAssets.QUOTES_NAME = "angry.json";
            Download_AppName="/Angry Quotes/";
        } else
        if (toolbar_text == 18) {
            new LoadQuotesFromAssets(this).execute();
            LoadQuotesFromAssets.QUOTES_NAME = "decent.json";
            Download_AppName="/Decent Quotes/";
        } else
        if (toolbar_text == 19) {
            new LoadQuotesFromAssets(this).execute();
            LoadQuotesFromAssets.QUOTES_NAME = "dirty.json";
            Download_AppName="/Dirty Quotes/";
        } else
        if (toolbar_text == 20) {
            new LoadQuotesFromAssets(this).execute();
            LoadQuotesFromAssets.QUOTES_NAME = "emotional.json";
            Download_AppName="/Emotional Quotes/";
        } else
        if (toolbar_text == 21) {
            new LoadQuotesFromAssets(this).execute();
            LoadQuotesFromAssets.QUOTES_NAME = "engagement.json";
            Download_AppName="/Engagement Quotes/";
        } else
        if (toolbar_text == 22) {
            new LoadQuotesFromAssets(this).execute();
            LoadQuotesFromAssets.QUOTES_NAME = "exam.json";
            Download_AppName="/Exam Quotes/";
        } else
        if (toolbar_text == 23) {
            new LoadQuotesFromAssets(this).execute();
            LoadQuotesFromAssets.QUOTES_NAME = "experience.json";
            Download_AppName="/Experience Quotes/";
        } else
        if (toolbar_text == 24) {
            new LoadQuotesFromAssets(this).execute();
            LoadQuotesFromAssets.QUOTES_NAME = "facebook.json";
            Download_AppName="/Facebook Quotes/";
        } else
        if (toolbar_text == 25) {
            new LoadQuotesFromAssets(this).execute();
            LoadQuotesFromAssets.QUOTES_NAME = "flirt.json";
            Download_AppName="/Flirt Quotes/";
        } else
        if (toolbar_text == 26) {
            new LoadQuotesFromAssets(this).execute();
            LoadQuotesFromAssets.QUOTES_NAME = "food.json";
            Download_AppName="/Food Quotes/";
        } else
        if (toolbar_text == 27) {
            new LoadQuotesFromAssets(this).execute();
            LoadQuotesFromAssets.QUOTES_NAME = "friendship.json";
            Download_AppName="/Friendship Quotes/";
        } else
        if (toolbar_text == 28) {
            new LoadQuotesFromAssets(this).execute();
            LoadQuotesFromAssets.QUOTES_NAME = "funny.json";
            Download_AppName="/Funny Quotes/";
        } else
        if (toolbar_text == 29) {
            new LoadQuotesFromAssets(this).execute();
            LoadQuotesFromAssets.QUOTES_NAME = "girlsboys.json";
            Download_AppName="/Girls Boys Quotes/";
        } else
        if (toolbar_text == 30) {
            new LoadQuotesFromAssets(this).execute();
            LoadQuotesFromAssets.QUOTES_NAME = "goodluck.json";
            Download_AppName="/Good Luck Quotes/";
        } else
        if (toolbar_text == 31) {
            new LoadQuotesFromAssets(this).execute();
            LoadQuotesFromAssets.QUOTES_NAME = "adviceQuotes.json";
            Download_AppName="/Advice Quotes/";
        } else
        if (toolbar_text == 32) {
            new LoadQuotesFromAssets(this).execute();
            LoadQuotesFromAssets.QUOTES_NAME = "annoying.json";
            Download_AppName="/Annoying Quotes/";
        } else
        if (toolbar_text == 33) {
            new LoadQuotesFromAssets(this).execute();
            LoadQuotesFromAssets.QUOTES_NAME = "hello.json";
            Download_AppName="/Hello Quotes/";
        } else
            if (toolbar_text == 34) {
            new LoadQuotesFromAssets(this).execute();
            LoadQuotesFromAssets.QUOTES_NAME = "karma.json";
            Download_AppName="/Karma Quotes/";
        } else
        if (toolbar_text == 35) {
            new LoadQuotesFromAssets(this).execute();
            LoadQuotesFromAssets.QUOTES_NAME = "kindness.json";
            Download_AppName="/Kindness Quotes/";
        } else
        if (toolbar_text == 36) {
            new LoadQuotesFromAssets(this).execute();
            LoadQuotesFromAssets.QUOTES_NAME = "kiss.json";
            Download_AppName="/Kiss Quotes/";
        } else
        if (toolbar_text == 37) {
            new LoadQuotesFromAssets(this).execute();
            LoadQuotesFromAssets.QUOTES_NAME = "life.json";
            Download_AppName="/Life Quotes/";
        } else
        if (toolbar_text == 38) {
            new LoadQuotesFromAssets(this).execute();
            LoadQuotesFromAssets.QUOTES_NAME = "longdistance.json";
            Download_AppName="/Long Distance Quotes/";
        } else
        if (toolbar_text == 39) {
            new LoadQuotesFromAssets(this).execute();
            LoadQuotesFromAssets.QUOTES_NAME = "lonliness.json";
            Download_AppName="/Loneliness Quotes/";
        } else
        if (toolbar_text == 40) {
            new LoadQuotesFromAssets(this).execute();
            LoadQuotesFromAssets.QUOTES_NAME = "lostlove.json";
            Download_AppName="/Lost Love Quotes/";
        } else
        if (toolbar_text == 41) {
            new LoadQuotesFromAssets(this).execute();
            LoadQuotesFromAssets.QUOTES_NAME = "love.json";
            Download_AppName="/Love Quotes/";
        } else
        if (toolbar_text == 42) {
            new LoadQuotesFromAssets(this).execute();
            LoadQuotesFromAssets.QUOTES_NAME = "men.json";
            Download_AppName="/Men Quotes/";
        } else
        if (toolbar_text == 44) {
            new LoadQuotesFromAssets(this).execute();
            LoadQuotesFromAssets.QUOTES_NAME = "motivation.json";
            Download_AppName="/Motivation Quotes/";
        } else
        if (toolbar_text == 45) {
            new LoadQuotesFromAssets(this).execute();
            LoadQuotesFromAssets.QUOTES_NAME = "moveon.json";
            Download_AppName="/Moveon Quotes/";
        } else
        if (toolbar_text == 46) {
            new LoadQuotesFromAssets(this).execute();
            LoadQuotesFromAssets.QUOTES_NAME = "naughty.json";
            Download_AppName="/Naughty Quotes/";
        } else
        if (toolbar_text == 47) {
            new LoadQuotesFromAssets(this).execute();
            LoadQuotesFromAssets.QUOTES_NAME = "nice.json";
            Download_AppName="/Nice Quotes/";
        } else
        if (toolbar_text == 48) {
            new LoadQuotesFromAssets(this).execute();
            LoadQuotesFromAssets.QUOTES_NAME = "oneliners.json";
            Download_AppName="/One Liners Quotes/";
        } else
        if (toolbar_text == 49) {
            new LoadQuotesFromAssets(this).execute();
            LoadQuotesFromAssets.QUOTES_NAME = "proverbs.json";
            Download_AppName="/Proverbs Quotes/";
        } else
        if (toolbar_text == 50) {
            new LoadQuotesFromAssets(this).execute();
            LoadQuotesFromAssets.QUOTES_NAME = "relationship.json";
            Download_AppName="/Relationship Quotes/";
        } else
        if (toolbar_text == 51) {
            new LoadQuotesFromAssets(this).execute();
            LoadQuotesFromAssets.QUOTES_NAME = "romance.json";
            Download_AppName="/Romance Quotes/";
        } else
        if (toolbar_text == 52) {
            new LoadQuotesFromAssets(this).execute();
            LoadQuotesFromAssets.QUOTES_NAME = "sad.json";
            Download_AppName="/Sad Quotes/";
        } else
        if (toolbar_text == 53) {
            new LoadQuotesFromAssets(this).execute();
            LoadQuotesFromAssets.QUOTES_NAME = "seduction.json";
            Download_AppName="/Seduction Quotes/";
        } else
        if (toolbar_text == 54) {
            new LoadQuotesFromAssets(this).execute();
            LoadQuotesFromAssets.QUOTES_NAME = "attitude.json";
            Download_AppName="/Attitude Quotes/";
        } else
        if (toolbar_text == 55) {
            new LoadQuotesFromAssets(this).execute();
            LoadQuotesFromAssets.QUOTES_NAME = "sometimes.json";
            Download_AppName="/Sometimes Quotes/";
        } else
        if (toolbar_text == 56) {
            new LoadQuotesFromAssets(this).execute();
            LoadQuotesFromAssets.QUOTES_NAME = "sorry.json";
            Download_AppName="/Sorry Quotes/";
        } else
        if (toolbar_text == 57) {
            new LoadQuotesFromAssets(this).execute();
            LoadQuotesFromAssets.QUOTES_NAME = "sweet.json";
            Download_AppName="/Sweet Quotes/";
        } else
        if (toolbar_text == 58) {
            new LoadQuotesFromAssets(this).execute();
            LoadQuotesFromAssets.QUOTES_NAME = "tears.json";
            Download_AppName="/Tears Quotes/";
        } else
        if (toolbar_text == 59) {
            new LoadQuotesFromAssets(this).execute();
            LoadQuotesFromAssets.QUOTES_NAME = "topquotes.json";
            Download_AppName="/Top Quotes/";
        } else
        if (toolbar_text == 60) {
            new LoadQuotesFromAssets(this).execute();
            LoadQuotesFromAssets.QUOTES_NAME = "topstatus.json";
            Download_AppName="/Top Status Quotes/";
        } else
        if (toolbar_text == 61) {
            new LoadQuotesFromAssets(this).execute();
            LoadQuotesFromAssets.QUOTES_NAME = "truelove.json";
            Download_AppName="/True Love Quotes/";
        } else
        if (toolbar_text == 62) {
            new LoadQuotesFromAssets(this).execute();
            LoadQuotesFromAssets.QUOTES_NAME = "wise.json";
            Download_AppName="/Wise Quotes/";
        } else
        if (toolbar_text == 63) {
            new LoadQuotesFromAssets(this).execute();
            LoadQuotesFromAssets.QUOTES_NAME = "women.json";
            Download_AppName="/Women Quotes/";
        } else
        if (toolbar_text == 64) {
            new LoadQuotesFromAssets(this).execute();
            LoadQuotesFromAssets.QUOTES_NAME = "crazy.json";
            Download_AppName="/Crazy Quotes/";
        } else
        if (toolbar_text == 65) {
            new LoadQuotesFromAssets(this).execute();
            LoadQuotesFromAssets.QUOTES_NAME = "hate.json";
            Download_AppName="/Hate Quotes/";
        } else
        if (toolbar_text == 66) {
            new LoadQuotesFromAssets(this).execute();
            LoadQuotesFromAssets.QUOTES_NAME = "insult.json";
            Download_AppName="/Insult Quotes/";
        } else
        if (toolbar_text == 67) {
            new LoadQuotesFromAssets(this).execute();
            LoadQuotesFromAssets.QUOTES_NAME = "rude.json";
            Download_AppName="/Rude Quotes/";
        } else
        if (toolbar_text == 68) {
            // Categories 68 to 78 have load branches but no title branch in onCreate, so for these
            // the title stays whatever the toolbar already had.
            new LoadQuotesFromAssets(this).execute();
            LoadQuotesFromAssets.QUOTES_NAME = "BusinessQuotes.json";
            Download_AppName="/Business Quotes/";
        } else
        if (toolbar_text == 69) {
            new LoadQuotesFromAssets(this).execute();
            LoadQuotesFromAssets.QUOTES_NAME = "EverydayQuotes.json";
            Download_AppName="/Everyday Quotes/";
        } else
        if (toolbar_text == 70) {
            new LoadQuotesFromAssets(this).execute();
            LoadQuotesFromAssets.QUOTES_NAME = "FamilyQuotes.json";
            Download_AppName="/Family Quotes/";
        } else
        if (toolbar_text == 71) {
            new LoadQuotesFromAssets(this).execute();
            LoadQuotesFromAssets.QUOTES_NAME = "InspirationalQuotes.json";
            Download_AppName="/Inspirational Quotes/";
        } else
        if (toolbar_text == 72) {
            new LoadQuotesFromAssets(this).execute();
            LoadQuotesFromAssets.QUOTES_NAME = "MotivationalQuotes.json";
            Download_AppName="/Motivational Quotes/";
        } else
        if (toolbar_text == 73) {
            new LoadQuotesFromAssets(this).execute();
            LoadQuotesFromAssets.QUOTES_NAME = "SmiliesQuotes.json";
            Download_AppName="/Smilies Quotes/";
        } else
        if (toolbar_text == 74) {
            new LoadQuotesFromAssets(this).execute();
            LoadQuotesFromAssets.QUOTES_NAME = "SuccessQuotes.json";
            Download_AppName="/Success Quotes/";
        } else
        if (toolbar_text == 75) {
            new LoadQuotesFromAssets(this).execute();
            LoadQuotesFromAssets.QUOTES_NAME = "BooksQuotes.json";
            Download_AppName="/Books Quotes/";
        } else
        if (toolbar_text == 76) {
            new LoadQuotesFromAssets(this).execute();
            LoadQuotesFromAssets.QUOTES_NAME = "LeadershipQuotes.json";
            Download_AppName="/Leadership Quotes/";
        } else
        if (toolbar_text == 77) {
            new LoadQuotesFromAssets(this).execute();
            LoadQuotesFromAssets.QUOTES_NAME = "RandomQuotes.json";
            Download_AppName="/Random Quotes/";
        } else
        if (toolbar_text == 78) {
            new LoadQuotesFromAssets(this).execute();
            LoadQuotesFromAssets.QUOTES_NAME = "WisdomQuotes.json";
            Download_AppName="/Wisdom Quotes/";
        }
        // The array is not cleared here, so the quote comes from whatever the array holds at this
        // moment, not necessarily from the run just started.
        try {
            // Parsing the quotes.
            String quote = mJson_Quotes_Array.getJSONObject(LoadQuotesFromAssets.geneateRandomQuoteNumber(mJson_Quotes_Array)).getString("quotes");
            Log.d(name,"Quote is"+quote);
            textView.setText(quote);
        } catch (JSONException e) {
            Log.d(name,"In JSONEXception");
            e.printStackTrace();
            e.getMessage();
        } catch (NullPointerException e) {
            e.printStackTrace();
            e.getMessage();
        }
        // The platform requires this super call; here it runs after the quote has been set.
        super.onStart();
    }

}
