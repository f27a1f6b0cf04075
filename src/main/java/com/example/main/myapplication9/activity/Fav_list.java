/*
 * Shows every stored favourite quote as a plain text row. onCreate opens FavoutiteDatabase and
 * makes sure its file and table exist. It then reads all quotes, ordered by _id, and binds them to
 * the ListView through a simple ArrayAdapter.
 */
package com.example.main.myapplication9.activity;

import android.app.Activity;
import android.os.Bundle;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import com.example.main.myapplication9.R;

/**
 * Lists the quotes stored in FavoutiteDatabase.
 */
public class Fav_list extends Activity {

    ListView list;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_fav_list);
        list = (ListView) findViewById(R.id.fav_list);
        FavoutiteDatabase favouriteDatabase = new FavoutiteDatabase(this);
        favouriteDatabase.createDatabase();
        list.setAdapter(new ArrayAdapter<String>(this, android.R.layout.simple_list_item_1,
                favouriteDatabase.getAllFavourite()));
    }
}
