package com.example.main.myapplication9.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import com.example.main.myapplication9.R;

/**
 * Shows a quote from the list in an editable field; Share sends the text as it stands.
 * The quote comes as "quotes" (edit button) or "quotes1" (tap on the text).
 */
public class OwnQuotes extends Activity {

    EditText ownQuote;
    Button share;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_own_quotes);
        ownQuote = (EditText) findViewById(R.id.own_quote);
        share = (Button) findViewById(R.id.own_share);
        Intent intent = getIntent();
        String quote = intent.hasExtra("quotes") ? intent.getStringExtra("quotes") : intent.getStringExtra("quotes1");
        ownQuote.setText(quote);

        share.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent sharingIntent = new Intent(Intent.ACTION_SEND);
                sharingIntent.setType("text/plain");
                sharingIntent.putExtra(Intent.EXTRA_SUBJECT, getString(R.string.app_name));
                sharingIntent.putExtra(Intent.EXTRA_TEXT, ownQuote.getText().toString());
                startActivity(Intent.createChooser(sharingIntent, "Share Status"));
            }
        });
    }
}
