package com.MelviVik.HomeCrosswordPuzzleGames.Ads_DB;

import android.content.Context;
import android.content.SharedPreferences;
import android.view.View;
import android.widget.ImageView;

import com.MelviVik.HomeCrosswordPuzzleGames.Splash;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;

/**
 * Shows rotating image ads read from DB_Create. The next slot index is persisted in
 * SharedPreferences file AdsData under key MainCount.
 */
public class AdInner {

    String applink;
    ImageView adImg;
    String appAD[];
    String applnk;
    public ArrayList<String> SlotIDS_packages = new ArrayList<String>();
    static String pkg = null;
    String Adlnk;
    static String all;
    static String appLink;
    static String appLinkBroken[];
    static String Link[];
    String applink_return;


    String AdsData;
    String MainCount;
    String MainAdCount;
    static Context context;
    static DB_Create db;
    static ArrayList<String> slotIDSArray;
    static ArrayList<String> all_Links = new ArrayList<String>();
    String PACKAGE_NAME;
    public static ArrayList<String> installed_pkg = new ArrayList<String>();


    /**
     * context and slotIDSArray are static. Each new instance replaces them for all instances and
     * for installedPkLoop().
     */
    public AdInner(Context context, String ADSData, String MainCountPosition, ArrayList<String> adslotIDSArray, String my_App_Name, ImageView img, String applink_return) {
        this.context = context.getApplicationContext();
        this.AdsData = ADSData;
        this.MainCount = MainCountPosition;
        this.slotIDSArray = adslotIDSArray;
        this.PACKAGE_NAME = my_App_Name;
        this.adImg = img;
        this.applink_return = applink_return;
    }


    /**
     * getCountMain() must run first: a null MainAdCount makes parseInt throw, the empty catch
     * swallows it, and no ad is shown.
     */
    public void getData() {
        db = new DB_Create(context);

        try {

            // Takes this branch when every ad's package is installed, and also when all_Links is
            // empty, since containsAll of an empty list is true.
            if (installed_pkg.containsAll(all_Links)) {

                if (all_Links.size() == 0) {
                    Splash.jsonParse();
                } else {
                    allInstalled();
                }
            } else {

                if (Integer.parseInt(MainAdCount) >= slotIDSArray.size()) {
                    MainAdCount = "0";

                    // A row reads "link,image". For "a?id=p.q,i" the url is "a?id=p.q", the image
                    // is "i" and pkg is "p.q". A comma inside the link shifts these fields.
                    applink = db.getSlotData(slotIDSArray.get(Integer.parseInt(MainAdCount)));
                    appAD = applink.split(",");

                    applnk = appAD[0];
                    String img = appAD[1];

                    String array[] = applink.split("=");
                    String link = array[1];
                    String array2[] = link.split(",");
                    String pkg = array2[0];


                    // An ad for this app or an installed package is skipped: the index advances
                    // and getData() tries the next slot.
                    if (PACKAGE_NAME.equals(pkg) || installed_pkg.contains(pkg)) {
                        saveCount();
                        getCountMain();
                        getData();

                    } else {
                        saveCount();
                        getCountMain();
                        adImg.setVisibility(View.VISIBLE);
                        Picasso.with(context).load(img).into(adImg);
                    }

                } else {

                    if (Integer.parseInt(MainAdCount) <= slotIDSArray.size()) {

                        applink = db.getSlotData(slotIDSArray.get(Integer.parseInt(MainAdCount)));
                        appAD = applink.split(",");

                        applnk = appAD[0];
                        String img = appAD[1];

                        String array[] = applink.split("=");
                        String link = array[1];
                        String array2[] = link.split(",");
                        String pkg = array2[0];


                        if (PACKAGE_NAME.equals(pkg) || installed_pkg.contains(pkg)) {
                            saveCount();
                            getCountMain();
                            getData();

                        } else {
                            saveCount();
                            getCountMain();
                            adImg.setVisibility(View.VISIBLE);
                            Picasso.with(context).load(img).into(adImg);
                        }
                    }
                }
            }
        } catch (Exception e) {
        }
    }

    public void getCountMain() {
        SharedPreferences sp = context.getSharedPreferences(AdsData, Context.MODE_PRIVATE);
        MainAdCount = sp.getString(MainCount, "0");
    }

    /**
     * Advances the stored index and resets it to 0 once it reaches the slot count. With 3 slots it
     * stores 1, 2, 3; getData then treats 3 as slot 0, so ads show in the order 0, 1, 2, 0.
     */
    public void saveCount() {

        int count = Integer.parseInt(MainAdCount);

        if (count >= slotIDSArray.size()) {
            count = 0;
            SharedPreferences sp = context.getSharedPreferences(AdsData, Context.MODE_PRIVATE);
            SharedPreferences.Editor editor = sp.edit();
            editor.putString(MainCount, String.valueOf(count));
            editor.commit();

        } else {
            count++;
            SharedPreferences sp = context.getSharedPreferences(AdsData, Context.MODE_PRIVATE);
            SharedPreferences.Editor editor = sp.edit();
            editor.putString(MainCount, String.valueOf(count));
            editor.commit();
        }
    }

    public String getUrl() {
        return applnk;
    }


    /**
     * Rebuilds all_Links from every slot's link, taking the text after '='. It needs the statics
     * set by a constructor. A failure part-way leaves the list partly filled.
     */
    public static void installedPkLoop() {

        try {
            all_Links = new ArrayList<String>();

            db = new DB_Create(context);

            for (int i = 0; i < slotIDSArray.size(); i++) {

                all = db.getSlotData(slotIDSArray.get(i));
                appLinkBroken = all.split(",");
                appLink = appLinkBroken[0];
                Link = appLink.split("=");
                pkg = Link[1];
                all_Links.add(pkg);
            }
        } catch (Exception ignored) {

        }
    }

    /**
     * Same rotation as getData() but with no installed-package skip, so an ad still shows when
     * every target is installed.
     */
    public void allInstalled() {

        try {
            if (Integer.parseInt(MainAdCount) >= slotIDSArray.size()) {
                MainAdCount = "0";
                applink = db.getSlotData(slotIDSArray.get(Integer.parseInt(MainAdCount)));
                appAD = applink.split(",");

                applnk = appAD[0];
                String img = appAD[1];

                String array[] = applink.split("=");
                String link = array[1];
                String array2[] = link.split(",");
                String pkg = array2[0];

                saveCount();
                getCountMain();
                adImg.setVisibility(View.VISIBLE);
                Picasso.with(context).load(img).into(adImg);
            } else {

                if (Integer.parseInt(MainAdCount) <= slotIDSArray.size()) {

                    applink = db.getSlotData(slotIDSArray.get(Integer.parseInt(MainAdCount)));
                    appAD = applink.split(",");

                    applnk = appAD[0];
                    String img = appAD[1];

                    String array[] = applink.split("=");
                    String link = array[1];
                    String array2[] = link.split(",");
                    String pkg = array2[0];

                    saveCount();
                    getCountMain();
                    adImg.setVisibility(View.VISIBLE);
                    Picasso.with(context).load(img).into(adImg);
                }
            }
        } catch (Exception ignored) {

        }
    }

}
