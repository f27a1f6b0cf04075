/*
 * Keeps favourite quotes in one SQLite table through SQLiteOpenHelper, which creates the table on
 * first open and supplies the connection each method uses. Quote text is unique, so adding a quote
 * twice leaves one row. Reads return quotes in the order of their autoincremented _id.
 */
package com.example.main.myapplication9.activity;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import java.util.ArrayList;

/**
 * Stores the quotes marked as favourite.
 */
public class FavoutiteDatabase extends SQLiteOpenHelper {

    private static final String DATABASE_NAME = "favourite.db";
    private static final int DATABASE_VERSION = 1;
    private static final String TABLE_FAVOURITE = "favourite";
    private static final String COLUMN_QUOTE = "quote";

    public FavoutiteDatabase(Context context) {
        super(context, DATABASE_NAME, null, DATABASE_VERSION);
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        db.execSQL("CREATE TABLE " + TABLE_FAVOURITE + " (_id INTEGER PRIMARY KEY AUTOINCREMENT, "
                + COLUMN_QUOTE + " TEXT NOT NULL UNIQUE)");
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
    }

    /**
     * Opening a writable connection is enough to make the helper run onCreate on first use; the
     * returned database is not needed here.
     */
    public void createDatabase() {
        getWritableDatabase();
    }

    public ArrayList<String> getAllFavourite() {
        ArrayList<String> favourites = new ArrayList<>();
        try (Cursor cursor = getReadableDatabase().query(TABLE_FAVOURITE, new String[]{COLUMN_QUOTE},
                null, null, null, null, "_id")) {
            while (cursor.moveToNext()) {
                favourites.add(cursor.getString(0));
            }
        }
        return favourites;
    }

    public void insertFavourite(String quote) {
        ContentValues values = new ContentValues();
        values.put(COLUMN_QUOTE, quote);
        // CONFLICT_IGNORE turns a second insert of the same text into a silent no-op under the
        // UNIQUE rule, instead of an error.
        getWritableDatabase().insertWithOnConflict(TABLE_FAVOURITE, null, values, SQLiteDatabase.CONFLICT_IGNORE);
    }

    public void delete(String quote) {
        // The text is matched exactly through a bound argument, so apostrophes in a quote need no
        // escaping. A quote that is not stored deletes nothing.
        getWritableDatabase().delete(TABLE_FAVOURITE, COLUMN_QUOTE + " = ?", new String[]{quote});
    }
}
