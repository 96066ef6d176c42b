package com.MelviVik.HomeCrosswordPuzzleGames.Ads_DB;

/**
 * Column names and schema for table word_data, plus a plain row model.
 */
public class Database_Ads {

    public static final String COLUMN_ID = "id";
    public static final String TABLE_NAME = "word_data";


    public static final String SLOTID = "SlotId";
    public static final String APPLINK= "AppLink";
    public static final String IMAGE= "image";

    /**
     * Column "count" holds the second field that getSlotData returns, which AdInner loads as the
     * ad image URL.
     */
    public static final String ADURL= "count";
    public static final String AdLink= "ad_link";

    private int id;
    private String slot_id;
    private String Applink;
    private String ad_link;




    /**
     * onCreate only runs when the database file is first created. A schema change here therefore
     * needs DATABASE_VERSION raised in DB_Create, which drops the existing rows.
     */
    public static final String CREATE_TABLE =
            "CREATE TABLE " + TABLE_NAME
                    + "("
                    + COLUMN_ID + " INTEGER PRIMARY KEY AUTOINCREMENT,"
                    + SLOTID + " TEXT," +APPLINK + " TEXT," + IMAGE + " BLOB,"
                    + ADURL + " TEXT," + AdLink+ " TEXT" +");";


    public Database_Ads() {
    }

    public Database_Ads(int id, String slot_id, String applink,String adlink) {
        this.id = id;
        this.slot_id = slot_id;
        this.Applink = applink;
        this.ad_link = adlink;
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }


    public String getSlotid() {
        return slot_id;
    }

    public void setSlotid(String slot_id) {
        this.slot_id = slot_id;
    }

    public String getApplink() {
        return Applink;
    }

    public void setApplink(String applink) {
        this.Applink = applink;
    }

    public String getAd_link() {
        return ad_link;
    }

    public void setAddlink(String adlink) {
        this.ad_link = adlink;
    }
}
