/*
 * Hosts GiftFragment as the whole content view. The fragment is added only on a fresh start,
 * because after recreation the fragment manager restores the one already added under the tag
 * "gift".
 */
package com.example.main.myapplication9.activity;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import com.example.main.myapplication9.fragment.GiftFragment;

/**
 * The gift-and-offer screen opened from a quote row; it shows GiftFragment.
 */
public class GiftsAndOffers extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (savedInstanceState == null) {
            getSupportFragmentManager().beginTransaction()
                    .replace(android.R.id.content, new GiftFragment(), "gift")
                    .commit();
        }
    }
}
