/*
 * Keeps a local SQLite ledger of coin amounts. insert_coin appends a row tagged with a category
 * and the current date and time, and the two totals sum the amount column over all rows or over
 * one category.
 */
package com.synonix.cashreward.Utill;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.util.Log;

import java.text.SimpleDateFormat;
import java.util.Date;

public class DbHelper1 extends SQLiteOpenHelper {

    public DbHelper1 (Context context) {
        super(context, "database1.db", null, 1);
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        db.execSQL("create table tranjection(id integer primary key AUTOINCREMENT,main_cat text,amount integer,date text,time text)");
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        // A version bump drops the table and creates it anew, empty.
        db.execSQL("drop table tranjection");
        onCreate(db);
    }
    public String total_coin(){
        SQLiteDatabase db = getReadableDatabase();
        // SUM over zero rows still returns one row holding NULL, so an empty table gives null here
        // rather than "0"; rows of 10 and 25 give "35".
        Cursor c = db.rawQuery("select SUM(amount) as Total FROM tranjection", null);
        c.moveToFirst();
        String total = c.getString(c.getColumnIndex("Total"));
        c.close();
        return total;
    }
    /**
     * Same null result when no row has this main_cat; main_cat must be non-null or toString throws.
     */
    public String total_coin_of(String main_cat){
        SQLiteDatabase db = getReadableDatabase();
        Cursor c = db.rawQuery("select SUM(amount) as Total FROM tranjection Where main_cat=?", new String[]{main_cat.toString()});
        c.moveToFirst();
        String total = c.getString(c.getColumnIndex("Total"));
        c.close();
        return total;
    }
    public void insert_coin(String main_cat, int amount)
    {
        SQLiteDatabase db = getReadableDatabase();
        ContentValues cv = new ContentValues();
        cv.put("main_cat", main_cat);
        cv.put("amount", amount);
        // The date is day-month-year and the time a 12-hour clock with an AM/PM marker, both in
        // the device's default time zone and locale, so these text columns do not sort
        // chronologically.
        cv.put("date", new SimpleDateFormat("dd-MM-yyyy").format(new Date()));
        cv.put("time", new SimpleDateFormat("hh:mm:ss a").format(new Date()));
        // No id is put and no other column is unique, so the replace conflict rule never fires and
        // each call adds a new row; the returned row id, or -1 on failure, is only logged.
        long i= db.insertWithOnConflict("tranjection", null, cv,SQLiteDatabase.CONFLICT_REPLACE);
        Log.e("insert_db","insert_data:"+ i);
        db.close();
    }
}
