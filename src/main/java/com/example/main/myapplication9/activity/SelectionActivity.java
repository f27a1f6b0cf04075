package com.example.main.myapplication9.activity;

import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;

import androidx.appcompat.app.AppCompatActivity;

import com.example.main.myapplication9.R;

/**
 * The launcher: opens the category screens (MainActivity) or one quote at a time (DisplayActivity).
 */
public class SelectionActivity extends AppCompatActivity {

    /** 2 once MainActivity was opened from here: its back key then returns here. */
    public static int backdisplay;

    Button categoriesButton, oneQuoteButton;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_selection);
        categoriesButton = (Button) findViewById(R.id.categories_button);
        oneQuoteButton = (Button) findViewById(R.id.one_quote_button);

        categoriesButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                backdisplay = 2;
                startActivity(new Intent(SelectionActivity.this, MainActivity.class));
            }
        });

        oneQuoteButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // DisplayActivity shows the saved category; Amazing (2) is the default.
                SharedPreferences preferences = getSharedPreferences("KeyCategory", MODE_PRIVATE);
                if (!preferences.contains("category")) {
                    preferences.edit().putInt("category", 2).apply();
                }
                startActivity(new Intent(SelectionActivity.this, DisplayActivity.class));
            }
        });
    }
}
