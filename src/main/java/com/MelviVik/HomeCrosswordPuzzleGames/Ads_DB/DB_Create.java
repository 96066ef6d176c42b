package com.MelviVik.HomeCrosswordPuzzleGames.Ads_DB;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import java.util.ArrayList;
import java.util.List;

/**
 * Opens database "word_find" holding the single table from Database_Ads.
 */
public class DB_Create extends SQLiteOpenHelper {

    private static final int DATABASE_VERSION = 1;
    private static final String DATABASE_NAME = "word_find";

    public DB_Create(Context context) {
        super(context, DATABASE_NAME, null, DATABASE_VERSION);
    }

    @Override
    public void onCreate(SQLiteDatabase sqLiteDatabase) {
        sqLiteDatabase.execSQL(Database_Ads.CREATE_TABLE);
    }

    /**
     * An upgrade drops the table and recreates it empty, so all stored slot rows are lost on a
     * version bump.
     */
    @Override
    public void onUpgrade(SQLiteDatabase sqLiteDatabase, int oldVersion, int newVersion) {

        sqLiteDatabase.execSQL("DROP TABLE IF EXISTS " + Database_Ads.TABLE_NAME);
        onCreate(sqLiteDatabase);

    }

    /**
     * The same int goes into both AppLink and count. The return value is 0 in every case.
     */
    public long insertStart(String slotid, int val) {

        try {
            SQLiteDatabase db = this.getWritableDatabase();

            ContentValues values = new ContentValues();

            values.put(Database_Ads.SLOTID, slotid);
            values.put(Database_Ads.APPLINK, val);
            values.put(Database_Ads.ADURL, val);

            db.insert(Database_Ads.TABLE_NAME, null, values);
            db.close();
            return 0;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return 0;
    }


    /**
     * Returns "AppLink,count" from the first row whose SlotId matches. It returns null on any
     * exception, including no matching row, because reading an empty cursor throws.
     */
    public String getSlotData(String slotId){
        Cursor cursor = null;
        try{

            SQLiteDatabase db = this.getReadableDatabase();
            cursor = db.query(Database_Ads.TABLE_NAME,
                    new String[]{Database_Ads.APPLINK,Database_Ads.ADURL}, Database_Ads.SLOTID + "=?",

                    new String[]{slotId + ""}, null, null, null);
            if (cursor != null)
                cursor.moveToFirst();
            String app = cursor.getString(cursor.getColumnIndex(Database_Ads.APPLINK));
            String ad= cursor.getString(cursor.getColumnIndex(Database_Ads.ADURL));

            cursor.close();


            return app + ","+ad;
        }catch (Exception e){
            e.printStackTrace();
            if (cursor != null)
                cursor.close();
            return null;
        }

    }




    /**
     * Overwrites AppLink and count on every row with this slot id. It returns the number of rows
     * changed, or 0 on error.
     */
    public int updateCountDB(String slotID_as,String string,String count) {
        try {
            SQLiteDatabase db = this.getWritableDatabase();

            ContentValues values = new ContentValues();
            values.put(Database_Ads.APPLINK, string);
            values.put(Database_Ads.ADURL, count);

            return db.update(Database_Ads.TABLE_NAME, values, Database_Ads.SLOTID + " = ?",
                    new String[]{slotID_as});
        }catch (Exception e){
            e.printStackTrace();
            return 0;
        }
    }

    /**
     * setAddlink receives the "count" column (ADURL), not the "ad_link" column. The image column
     * is not read.
     */
    public List<Database_Ads> getAllList() {
        List<Database_Ads> listdata = new ArrayList<Database_Ads>();
        String selectQuery = "SELECT  * FROM " + Database_Ads.TABLE_NAME;

        SQLiteDatabase db = this.getWritableDatabase();
        Cursor c = db.rawQuery(selectQuery, null);

        if (c.moveToFirst()) {
            do {

                Database_Ads model = new Database_Ads();

                model.setId(c.getInt(c.getColumnIndex(Database_Ads.COLUMN_ID)));
                model.setSlotid(c.getString(c.getColumnIndex(Database_Ads.SLOTID)));
                model.setApplink(c.getString(c.getColumnIndex(Database_Ads.APPLINK)));
                model.setAddlink(c.getString(c.getColumnIndex(Database_Ads.ADURL)));

                listdata.add(model);

            } while (c.moveToNext());
        }
        c.close();
        db.close();
        return listdata;
    }

}
