/*
 * Shows a full-screen splash for four seconds, then opens MainActivity if a stored flag equals
 * "enteredval", and startScreen otherwise. When the flag matches, getAd configures the ads SDK and
 * preloads a banner into adLoad.adView, and adsCheck requests an interstitial through AdsTime.
 * launch runs in both cases: it opens DB_Create, fetches a remote slot list with Volley, writes
 * the slots to the database through startDB and then init, and passes installed package names to
 * AdInner. The static db and mQueue are shared with the static methods, so launch must set both
 * before jsonParse runs.
 */
package com.MelviVik.HomeCrosswordPuzzleGames;

import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.os.Handler;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.Window;
import android.view.WindowManager;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.FragmentManager;

import com.MelviVik.HomeCrosswordPuzzleGames.Ads_DB.AdInner;
import com.MelviVik.HomeCrosswordPuzzleGames.Ads_DB.DB_Create;
import com.MelviVik.HomeCrosswordPuzzleGames.Ads_DB.Database_Ads;
import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.JsonObjectRequest;
import com.android.volley.toolbox.Volley;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.RequestConfiguration;
import com.google.android.gms.ads.initialization.InitializationStatus;
import com.google.android.gms.ads.initialization.OnInitializationCompleteListener;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.concurrent.TimeUnit;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class Splash extends AppCompatActivity {

    String getTime;
    Date saveTime;
    String check;
    /**
     * Static so that the static callbacks startDB and init can reach the database opened in
     * launch.
     */
    static DB_Create db;
    public static List<Database_Ads> list;
    /**
     * Created in launch; jsonParse adds its request to this queue.
     */
    private static RequestQueue mQueue;
    /**
     * applink, adlink and slotsIdz are parallel lists filled together in jsonParse, so one index
     * names one slot in all three.
     */
    static ArrayList<String> applink = new ArrayList<>();
    static ArrayList<String> adlink = new ArrayList<>();
    public static ArrayList<String> slotsIdz = new ArrayList<>();
    /**
     * Passed as the starting value to insertStart for every slot.
     */
    static int count = 0;
    public static int screen = 1;
    /**
     * Holds the package names that getInstalled_PKGS collects, and is handed to AdInner.
     */
    ArrayList<String> installed_pkg = new ArrayList<>();
    public static boolean initialized;
    public static FragmentManager fragmentManager;
    String birthday_check;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.activity_splash);

        initialized = true;
        SharedPreferences pref = getSharedPreferences("BirthdayYearCheck",MODE_PRIVATE);
        // A missing key reads as "0", so on a first run the ad setup is skipped and the timer
        // opens startScreen.
        birthday_check = pref.getString("Entered","0");

        if (birthday_check.equals("enteredval")) {
            getAd();
            adsCheck();
        }
        launch();

        // After 4000 ms the next screen starts, and finish() removes the splash from the back
        // stack so Back does not return to it.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                if (birthday_check.equals("enteredval")) {
                    Intent intent = new Intent(Splash.this, MainActivity.class);
                    startActivity(intent);
                    finish();
                } else {
                    Intent intent = new Intent(Splash.this, startScreen.class);
                    startActivity(intent);
                    finish();
                }
            }
        }, 4000);
    }

    public void adsCheck() {
        SharedPreferences pref = getSharedPreferences("Time",MODE_PRIVATE);
        // "0" is the default when no time has been saved, and it takes the plain request path.
        check = pref.getString("currentTime","0");
        if (check.equals("0")) {
            AdsTime.requestNewInterstitial(Splash.this);
        } else {
            SharedPreferences pref2 = getSharedPreferences("Time",MODE_PRIVATE);
            getTime = pref2.getString("currentTime","0");

            // The quoted 'Z' is matched as literal text and not as a zone, so the stored string is
            // read in the device's default time zone.
            SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss'Z'");
            try {
                saveTime = format.parse(getTime);
            } catch (ParseException e) {
                e.printStackTrace();
            }
            // Seconds elapsed since the stored time
            Date currentTime = Calendar.getInstance().getTime();
            // For example, a saved time of 12:00:00 and a current time of 12:00:07 give 7000 ms,
            // or 7 seconds, so the else branch sets AdsTime.firstTime before requesting.
            long diff = currentTime.getTime() - saveTime.getTime();
            long seconds = TimeUnit.MILLISECONDS.toSeconds(diff);
            if (seconds > 10) {
                AdsTime.requestNewInterstitial(Splash.this);
            } else {
                AdsTime.firstTime = true;
                AdsTime.requestNewInterstitial(Splash.this);
            }
        }
    }

    public void getAd() {
        SharedPreferences pref = getSharedPreferences("BirthYear",MODE_PRIVATE);
        // The stored string is parsed as an int, so the default "0" gives 0 and takes the first
        // branch.
        int yearVal = Integer.parseInt(pref.getString("YearVal","0"));
        if(yearVal < 13){
            // The two branches differ only in the child-directed tag, TRUE here and FALSE below;
            // the banner setup is the same in both.
            RequestConfiguration configuration = new RequestConfiguration.Builder().setTagForChildDirectedTreatment(
                    RequestConfiguration.TAG_FOR_CHILD_DIRECTED_TREATMENT_TRUE).build();
            MobileAds.setRequestConfiguration(configuration);
            MobileAds.initialize(Splash.this, new OnInitializationCompleteListener() {
                @Override
                public void onInitializationComplete(InitializationStatus initializationStatus) {

                }
            });
            // Built on the application context and kept in a static field, so later screens can
            // attach the preloaded banner through adLoad.loadAd.
            adLoad.adView = new AdView(getApplicationContext());
            adLoad.adView.setAdUnitId(getString(R.string.banner));
            AdSize adSize = getAdSize();
            adLoad.adView.setAdSize(adSize);
            AdRequest adRequest = new AdRequest.Builder().build();
            adLoad.adView.loadAd(adRequest);
        }
        else {
            RequestConfiguration configuration = new RequestConfiguration.Builder().setTagForChildDirectedTreatment(
                    RequestConfiguration.TAG_FOR_CHILD_DIRECTED_TREATMENT_FALSE).build();
            MobileAds.setRequestConfiguration(configuration);
            MobileAds.initialize(Splash.this, new OnInitializationCompleteListener() {
                @Override
                public void onInitializationComplete(InitializationStatus initializationStatus) {

                }
            });
            adLoad.adView = new AdView(getApplicationContext());
            adLoad.adView.setAdUnitId(getString(R.string.banner));
            AdSize adSize = getAdSize();
            adLoad.adView.setAdSize(adSize);
            AdRequest adRequest = new AdRequest.Builder().build();
            adLoad.adView.loadAd(adRequest);
        }

    }

    private AdSize getAdSize() {
        Display display = getWindowManager().getDefaultDisplay();
        DisplayMetrics outMetrics = new DisplayMetrics();
        display.getMetrics(outMetrics);

        float widthPixels = outMetrics.widthPixels;
        float density = outMetrics.density;

        // Converts the screen width to dp for an adaptive banner; for example, 1080 px at density
        // 2.75 gives 392.7, which is truncated to 392.
        int adWidth = (int) (widthPixels / density);
        return AdSize.getCurrentOrientationBannerAdSizeWithWidth(this, adWidth);
    }

    public void launch() {
        db = new DB_Create(Splash.this);
        db.getAllList();
        db = new DB_Create(Splash.this);
        db.getAllList();
        // The queue has to exist before jsonParse, because that method adds its request to mQueue.
        mQueue = Volley.newRequestQueue(Splash.this);
        jsonParse();
        getInstalled_PKGS();
        AdInner.installed_pkg = installed_pkg;

    }

    public static void jsonParse() {
        try {
            // The request runs asynchronously, and Volley delivers the response on the main
            // thread.
            JsonObjectRequest request = new JsonObjectRequest(Request.Method.GET, "https://storage.example/Main.json?raw=1", null, new Response.Listener<JSONObject>() {
                @Override
                public void onResponse(JSONObject response) {
                    try {
                        // If "slots" is missing, the exception is thrown before the clears, so the
                        // lists keep their old contents; a field missing partway through the loop
                        // leaves them partly filled and skips the database writes.
                        JSONArray array = response.getJSONArray("slots");
                        applink.clear();
                        adlink.clear();
                        slotsIdz.clear();
                        for (int i = 0; i < array.length(); i++) {
                            JSONObject slots = array.getJSONObject(i);
                            String slotz = slots.getString("slotid");
                            String appurl = slots.getString("adurl");
                            String imgurl = slots.getString("imgurl");
                            // The three lists are appended together, so index i refers to the same
                            // slot in each. Each response replaces their contents.
                            applink.add(appurl);
                            adlink.add(imgurl);
                            slotsIdz.add(slotz);
                        }
                        // Order matters here: startDB inserts a row for each slot with count, and
                        // then init updates each slot with its app and image links.
                        startDB();
                        Splash.init();
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
            }, new Response.ErrorListener() {
                @Override
                public void onErrorResponse(VolleyError error) {
                    // On a network error the lists and the database stay as they were.
                    error.printStackTrace();

                }
            });
            mQueue.add(request);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public static void init() {
        // Relies on all three lists having the same length, which the loop in jsonParse
        // guarantees.
        for (int i = 0; i < slotsIdz.size(); i++) {
            db.updateCountDB(slotsIdz.get(i), applink.get(i), adlink.get(i));
        }

    }

    public static void startDB() {
        for (int i = 0; i < slotsIdz.size(); i++) {
            db.insertStart(slotsIdz.get(i), count);
        }
    }

    public void getInstalled_PKGS() {
        PackageManager pm = getPackageManager();
        List<PackageInfo> installed = pm.getInstalledPackages(0);
        for (int i = 0; i < installed.size(); i++) {
            PackageInfo info = installed.get(i);
            info.applicationInfo.loadLabel(pm).toString();
            String packageNameReal = info.packageName;
            // This is a case-sensitive substring match, so any package name containing
            // "com.MelviVik" counts.
            if (packageNameReal.contains("com.MelviVik")) {
                installed_pkg.add(packageNameReal);
            }
        }
        AdInner.installed_pkg = installed_pkg;
    }
}
