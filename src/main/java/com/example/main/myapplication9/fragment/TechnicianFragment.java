/*
 * Builds a support-and-unlock screen. Its contact links open an email chooser or a browser, and it
 * runs a two-step unlock flow. A matching code in the first field hides the code panel (ll1) and
 * shows the key panel (ll). A recognised key then writes a flag to one of two private preference
 * files, "payment_cat" or "payment", and relaunches MainActivity. onCreateView also reads both
 * preferences into lock and the static check field, so other code reading those files or that
 * field sees the unlock state.
 */
package com.example.main.myapplication9.fragment;

import android.app.AlertDialog;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.LinearGradient;
import android.graphics.Shader;
import android.net.Uri;
import android.os.Bundle;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.fragment.app.Fragment;

import com.example.main.myapplication9.R;
import com.example.main.myapplication9.activity.MainActivity;

public class TechnicianFragment extends Fragment {

    /**
     * Root of the inflated layout; every findViewById call below searches from it, and it is what
     * onCreateView returns.
     */
    View mView;

    /**
     * Static, so the value is shared by all instances and visible to other classes; it is
     * overwritten from the "payment" preference on every onCreateView.
     */
    public static boolean check = false;
    EditText code, mail;
    TextView AppnameText;
    TextView emailText, websiteText;
    Button contactUs;
    SharedPreferences sp1, sharedPreferencesCategory, sharedPreferencesStopAd;
    String gmail;
    SharedPreferences pref;
    Boolean check1;
    Button submit, validate;
    LinearLayout ll, ll1;
    String appname;
    /**
     * Holds check_cat from "payment_cat"; the initial 0 is the fallback when that key has never
     * been written.
     */
    int lock = 0;

    public TechnicianFragment()
    {
    }

    @Override
    public void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        // attachToRoot is false because the fragment manager attaches the returned view to the
        // container itself.
        mView = inflater.inflate(R.layout.fragment_technician, container, false);
        // Read once here so the click listeners can put the app name into the email subject and
        // body.
        appname=getString(R.string.app_name);
        submit = (Button) mView.findViewById(R.id.submit);
        validate = (Button) mView.findViewById(R.id.validate);
        code = (EditText) mView.findViewById(R.id.code);
        mail = (EditText) mView.findViewById(R.id.mail);
        ll1 = (LinearLayout) mView.findViewById(R.id.ll1);
        ll = (LinearLayout) mView.findViewById(R.id.ll);
        AppnameText=(TextView)mView.findViewById(R.id.AppNameTextView);
        emailText = (TextView) mView.findViewById(R.id.mail1);
        websiteText = (TextView) mView.findViewById(R.id.website);
        contactUs=(Button)mView.findViewById(R.id.Contact_US_Button);

        // ACTION_SENDTO with bare "mailto:" data limits the chooser to apps that handle mail; the
        // recipient, subject and body travel as extras.
        emailText.setOnClickListener( new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent emailIntent = new Intent(Intent.ACTION_SENDTO);

                emailIntent.setData(Uri.parse("mailto:"));
                emailIntent.putExtra(Intent.EXTRA_EMAIL, new String[]{"support@helpdesk.example"});
                emailIntent.putExtra(Intent.EXTRA_SUBJECT, "User Enquiry from App "+appname);
                emailIntent.putExtra(Intent.EXTRA_TEXT, "Dear helpdesk.example Technical Support" +
                        "\nI downloaded your App "+appname+" and have following Query:");

                try {
                    startActivity(Intent.createChooser(emailIntent, "Perform action using..."));
                } catch (ActivityNotFoundException ex) {
                    Toast.makeText(getContext(), "There are no email clients installed.", Toast.LENGTH_SHORT).show();
                }

            }
        });

        // Opens the fixed support site with ACTION_VIEW, which lets the system pick a browser.
        websiteText.setOnClickListener( new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String url = "https://www.helpdesk.example";
                Uri uri = Uri.parse(url);
                Intent intent = new Intent(Intent.ACTION_VIEW, uri);
                startActivity(intent);

            }
        });

        // Builds the same email intent as the email text link, so both entry points give the user
        // an identical draft.
        contactUs.setOnClickListener( new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent emailIntent = new Intent(Intent.ACTION_SENDTO);

                emailIntent.setData(Uri.parse("mailto:"));
                emailIntent.putExtra(Intent.EXTRA_EMAIL, new String[]{"support@helpdesk.example"});
                emailIntent.putExtra(Intent.EXTRA_SUBJECT, "User Enquiry from App "+appname);
                emailIntent.putExtra(Intent.EXTRA_TEXT, "Dear helpdesk.example Technical Support" +
                        "\nI downloaded your App "+appname+" and have following Query:");

                try {
                    startActivity(Intent.createChooser(emailIntent, "Perform action using..."));
                } catch (ActivityNotFoundException ex) {
                    Toast.makeText(getContext(), "There are no email clients installed.", Toast.LENGTH_SHORT).show();
                }

            }
        });


        // Vertical gradient from y 0 to the text size in pixels; for a 48px text size the top is
        // the red colour, and CLAMP paints everything at y 48 or lower in box_button2.
        LinearGradient test = new LinearGradient(0f, 0f, 0f, AppnameText.getTextSize(), getResources().getColor(R.color.red), getResources().getColor(R.color.box_button2), Shader.TileMode.CLAMP);
        AppnameText.getPaint().setShader(test);

        // The key panel stays hidden until a valid unlock code is entered.
        ll.setVisibility(View.GONE);

        sharedPreferencesCategory = getActivity().getSharedPreferences("payment_cat", Context.MODE_PRIVATE);
        // The current lock value is the default, so a missing check_cat leaves it at 0.
        lock=sharedPreferencesCategory.getInt("check_cat", lock);
        sharedPreferencesStopAd = getActivity().getSharedPreferences("payment", Context.MODE_PRIVATE);
        // Defaults to true when absent; the submit handler is where it becomes false.
        check=sharedPreferencesStopAd.getBoolean("check", true);

        validate.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Exact, case-sensitive comparison with no trimming, so a leading or trailing
                // space makes an otherwise correct code fail.
                if (code.getText().toString().equals("6953832")) {
                    AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(getActivity());
                    alertDialogBuilder.setMessage("Now Enter the key, you received from our support team.");
                    // The empty listener still closes the dialog, because AlertDialog dismisses
                    // itself after a button click.
                    alertDialogBuilder.setPositiveButton("Ok",
                            new DialogInterface.OnClickListener() {
                                public void onClick(DialogInterface arg0, int arg1) {

                                }
                            });
                    AlertDialog alertDialog = alertDialogBuilder.create();
                    alertDialog.show();

                    // Swapping the panels moves the user to the second step, entering the key.
                    ll.setVisibility(View.VISIBLE);
                    ll1.setVisibility(View.GONE);
                } else {
                    AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(getActivity());
                    // Not cancelable, so back or outside taps do nothing and only OK closes the
                    // error.
                    alertDialogBuilder.setCancelable(false);
                    alertDialogBuilder.setTitle("Error");
                    // This call replaces the plain title set just above.
                    alertDialogBuilder.setTitle(Html.fromHtml("<font color='FF0D0D0D'>Error</font>"));
                    alertDialogBuilder.setMessage("The unlock code that you entered is invalid. Please make sure that you have entered the code exactly same as received from our support team.");
                    alertDialogBuilder.setPositiveButton("OK",
                            new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    dialog.cancel();
                                }
                            });
                    AlertDialog alertDialog = alertDialogBuilder.create();
                    alertDialog.show();
                }


            }
        });
        submit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Trimmed and case-insensitive, unlike the code check, so a lowercase key typed
                // with a trailing space still matches.
                if ((mail.getText().toString().trim().equalsIgnoreCase("DL8FC2NDF592"))&& !(mail.getText().toString().equals(""))) {
                    SharedPreferences.Editor editor = sharedPreferencesCategory.edit();
                    // Writes 1 to check_cat, which this fragment reads back into lock on its next
                    // onCreateView.
                    editor.putInt("check_cat", 1);
                    editor.apply();

                    Intent intent = new Intent(getContext(),MainActivity.class);
                    // CLEAR_TOP finishes any activities above an existing MainActivity in the
                    // task, so the user returns to a freshly delivered main screen.
                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
                    startActivity(intent);

                } else if ((mail.getText().toString().trim().equalsIgnoreCase("EK9CF2CD5D3A"))&& !(mail.getText().toString().equals(""))) {

                    SharedPreferences.Editor editor = sharedPreferencesStopAd.edit();
                    // Stores false under "check", the value onCreateView copies into the static
                    // check field.
                    editor.putBoolean("check", false);
                    editor.apply();

                    Intent intent = new Intent(getContext(), MainActivity.class);
                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
                    startActivity(intent);

                } else {
                    AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(getActivity());
                    alertDialogBuilder.setCancelable(false);
                    alertDialogBuilder.setTitle("Error");
                    // Overrides the plain "Error" title set on the previous line.
                    alertDialogBuilder.setTitle(Html.fromHtml("<font color='#000000'>Error</font>"));

                    alertDialogBuilder.setMessage("The key that you entered is invalid. Please make sure that you have entered the key exactly same as received from our support team.");
                    alertDialogBuilder.setPositiveButton("OK",
                            new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    dialog.cancel();
                                }
                            });
                    AlertDialog alertDialog = alertDialogBuilder.create();
                    alertDialog.show();
                }

            }
        });

        // Returned view becomes the fragment's UI; the listeners above hold references to its
        // widgets.
        return mView;
        }

}
