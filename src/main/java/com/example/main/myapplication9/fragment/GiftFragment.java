/*
 * Inflates the offer layout and wires its order button to open a fixed web page in whichever app
 * handles a VIEW intent for it.
 */
package com.example.main.myapplication9.fragment;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import androidx.fragment.app.Fragment;

import com.example.main.myapplication9.R;

/**
 * The gift-and-offer screen: a short offer and a button to the order page.
 */
public class GiftFragment extends Fragment {

    View mView;
    Button orderButton;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        mView = inflater.inflate(R.layout.fragment_gift, container, false);
        orderButton = (Button) mView.findViewById(R.id.order_button);
        orderButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Uri uri = Uri.parse("https://www.partner.example/order.html");
                // If no installed app can view web pages, startActivity throws
                // ActivityNotFoundException.
                startActivity(new Intent(Intent.ACTION_VIEW, uri));
            }
        });
        return mView;
    }
}
