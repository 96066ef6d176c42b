/*
 * Hosts the game's screens as fragments in R.id.container, shows a banner ad, runs the
 * background-music service unless it is muted, and decides what the back key does. The static
 * point picks the back behaviour: 1 opens an exit dialog with its own ad image, and 2 returns to
 * MainFragment. While the activity is resumed, the static handler_ad runs checkAd every 10
 * seconds. checkAd uses the time saved by AdsTime.getDateTime to decide when to prepare an
 * interstitial. onStop and the exit button cancel that loop.
 */
package com.MelviVik.HomeCrosswordPuzzleGames;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.MelviVik.HomeCrosswordPuzzleGames.Ads_DB.AdInner;
import com.google.android.gms.ads.InterstitialAd;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.concurrent.TimeUnit;

public class MainActivity extends AppCompatActivity {

    public static FragmentManager fragmentManager;

    adLoad app;
    RelativeLayout banner_lay;
    /**
     * Any value other than 1 or 2 makes onBackPressed do nothing, because super.onBackPressed is
     * never called.
     */
    public static int point = 0;

    Date saveTime;
    String getTime;

    public static Handler handler_ad;

    public static AdInner ads_func_level;
    ImageView exit_AdIMG;
    String SharedPref_AdsData = "WordAds_Main", SharedPref_MainCount = "WordCount_Main";
    ArrayList<String> slots;
    String PACKAGE_NAME, applink;

    ArrayList<String> slotsIdz;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        MainActivity.this.getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        MainActivity.this.getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.activity_main);

        // On a launch before the splash screen has run, control passes to Splash and this instance
        // finishes. The flag is marked so that the next creation stays here. The rest of onCreate
        // still runs for the finishing instance.
        if (!Splash.initialized) {
            Intent intent = new Intent(MainActivity.this, Splash.class);
            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            startActivity(intent);
            finish();
            Splash.initialized = true;
        }

        fragmentManager = getSupportFragmentManager();
        FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
        fragmentTransaction.setCustomAnimations(android.R.animator.fade_in, android.R.animator.fade_out);
        fragmentTransaction.replace(R.id.container, new MainFragment());
        fragmentTransaction.commit();

        banner_lay = findViewById(R.id.layAd);
        app = new adLoad();
        app.loadAd(banner_lay, 1);
    }


    @Override
    public void onBackPressed() {

        if (point == 1) {
            final Dialog shortdialog = new Dialog(MainActivity.this, R.style.DialogSlideAnim);
            shortdialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            shortdialog.setContentView(R.layout.exit_dialog);
            shortdialog.getWindow().setLayout(WindowManager.LayoutParams.WRAP_CONTENT, WindowManager.LayoutParams.WRAP_CONTENT);
            shortdialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            shortdialog.setCanceledOnTouchOutside(false);

            ImageView btn_leave = shortdialog.findViewById(R.id.btn_leave);
            ImageView btn_later = shortdialog.findViewById(R.id.btn_later);

            // Passing the pop-out scale as the push-in scale makes these buttons grow to 1.1 on
            // touch down instead of shrinking.
            Bouncy.affectNow(btn_leave).setScaleForPushInAnim(Bouncy.POP_OUT_SCALE_X, Bouncy.POP_OUT_SCALE_Y);
            Bouncy.affectNow(btn_later).setScaleForPushInAnim(Bouncy.POP_OUT_SCALE_X, Bouncy.POP_OUT_SCALE_Y);

            // Replaces the no-op click listener that Bouncy installed; the bounce stays, since it
            // lives in the touch listener.
            btn_leave.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    clicksound.clickSound(MainActivity.this);
                    shortdialog.dismiss();
                    // Before leaving, this tears down the banner, stops the 10-second ad check and
                    // the music service. finishAffinity then closes this activity and those below
                    // it in the task that share its affinity.
                    if (adLoad.adView != null) {
                        adLoad.adView.destroy();
                    }
                    try {
                        if (handler_ad != null) {
                            handler_ad.removeCallbacksAndMessages(null);
                            handler_ad = null;
                        }
                    } catch (Exception ignored) {

                    }

                    try {
                        stopService(new Intent(MainActivity.this, BackGroundMusic.class));
                    } catch (Exception e) {

                    }
                    MainActivity.this.finishAffinity();
                }
            });

            btn_later.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    clicksound.clickSound(MainActivity.this);
                    // The 300 ms delay lets the button's bounce of about 201 ms finish before the
                    // dialog closes; a failing ad refresh in MainFragment is skipped silently.
                    new Handler().postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            shortdialog.dismiss();
                            try {
                                MainFragment.ads_func_level_main.getData();
                            } catch (Exception ignored) {

                            }

                        }
                    }, 300);
                }
            });


            exit_AdIMG = shortdialog.findViewById(R.id.exit_AdIMG);
            try {
                slotsIdz = Splash.slotsIdz;
                slots = new ArrayList<>();
                // Keeps only slot ids containing the character "2"; for example, ids "12" and "31"
                // yield just "12".
                for (int i = 0; i < slotsIdz.size(); i++) {
                    String slotId = slotsIdz.get(i);
                    if (slotId.contains("2")) {
                        slots.add(slotsIdz.get(i));
                    }
                }

                PACKAGE_NAME = getPackageName();
                // Any failure while building or loading the dialog ad, including a missing
                // Splash.slotsIdz list, is swallowed, and the dialog shows without an ad.
                ads_func_level = new AdInner(MainActivity.this, SharedPref_AdsData, SharedPref_MainCount, slots, PACKAGE_NAME, exit_AdIMG, applink);
                ads_func_level.getCountMain();
                ads_func_level.installedPkLoop();
                ads_func_level.getData();
            } catch (Exception ignored) {

            }

            exit_AdIMG.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    try {
                        // A null or unusable URL, or no app able to open it, ends in the ignored
                        // catch, so the tap does nothing.
                        String clk_url = ads_func_level.getUrl();
                        Intent clk_ads = new Intent(Intent.ACTION_VIEW, Uri.parse(clk_url));
                        MainActivity.this.startActivity(clk_ads);
                    } catch (Exception ignored) {

                    }

                }
            });


            shortdialog.setOnKeyListener(new DialogInterface.OnKeyListener() {
                @Override
                public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
                    // Only a completed, uncancelled back release is handled: it refreshes the
                    // dialog ad and consumes the key. Back therefore never closes this dialog, and
                    // outside touches don't either, which leaves the two buttons as the only ways
                    // out.
                    if (keyCode == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_UP && !event.isCanceled()) {
                        ads_func_level.getData();
                        return true;
                    }
                    return false;
                }
            });
            shortdialog.show();
        } else if (point == 2) {
            // Swaps MainFragment back in with the same fade used in onCreate.
            fragmentManager = getSupportFragmentManager();
            FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
            fragmentTransaction.setCustomAnimations(android.R.animator.fade_in, android.R.animator.fade_out);
            fragmentTransaction.replace(R.id.container, new MainFragment());
            fragmentTransaction.commit();
        }
    }


    @Override
    public void onPause() {
        super.onPause();
        // The default "0" counts as not muted, so music stops on pause unless the status is
        // exactly "mute".
        SharedPreferences Preferences = MainActivity.this.getSharedPreferences("Mute", Context.MODE_PRIVATE);
        String muteMusic_sp = Preferences.getString("mutestatus", "0");
        if (!muteMusic_sp.equals("mute"))
            try {
                MainActivity.this.stopService(new Intent(MainActivity.this, BackGroundMusic.class));
            } catch (Exception e) {

            }
    }

    @Override
    public void onResume() {
        super.onResume();
        SharedPreferences Preferences = MainActivity.this.getSharedPreferences("Mute", Context.MODE_PRIVATE);
        String muteMusic_sp = Preferences.getString("mutestatus", "0");
        // Mirrors onPause: the music service restarts on resume unless the mute status is exactly
        // "mute".
        if (!muteMusic_sp.equals("mute"))
            try {
                MainActivity.this.startService(new Intent(MainActivity.this, BackGroundMusic.class));
            } catch (Exception e) {

            }


        // The null check stops a second polling loop from starting while one is scheduled. onStop
        // and the exit button null handler_ad, so the next onResume starts a fresh loop.
        if (handler_ad == null) {
            handler_ad = new Handler();
            handler_ad.postDelayed(new Runnable() {
                @Override
                public void run() {
                    // Each run checks the ad and then reschedules itself 10 seconds later; the
                    // first run also waits 10 seconds.
                    checkAd();
                    // If handler_ad was cleared before this run, a new Handler takes over the
                    // rescheduling.
                    if (handler_ad == null) {
                        handler_ad = new Handler();
                    }
                    handler_ad.postDelayed(this, 10000L);
                }
            }, 10000L);
        }
    }

    @Override
    public void onStop() {
        super.onStop();
        try {
            if (handler_ad != null) {
                handler_ad.removeCallbacksAndMessages(null);
                handler_ad = null;
            }
        } catch (Exception ignored) {

        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        try {
            stopService(new Intent(MainActivity.this, BackGroundMusic.class));
        } catch (Exception e) {

        }
    }

    /**
     * A stored "0" means no timestamp has been saved, and the method then does nothing. Otherwise
     * it checks whether more than 10 whole seconds have passed: saved 12:00:00 and now 12:00:15
     * gives 15000 ms, or 15 s, so it proceeds. It then makes sure a shared interstitial exists and
     * requests a new one when the current one is not loaded.
     */
    public void checkAd(){
        long difference;

        SharedPreferences save = getSharedPreferences("Time", Context.MODE_PRIVATE);
        getTime = save.getString("currentTime", "0");

        if (!getTime.equals("0")) {

            SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss'Z'");
            try {
                saveTime = format.parse(getTime);
            } catch (ParseException e) {
                e.printStackTrace();

            }

            Date currentDate = Calendar.getInstance().getTime();
            difference = currentDate.getTime() - saveTime.getTime();
            long seconds = TimeUnit.MILLISECONDS.toSeconds(difference);
            if (seconds > 10L) {
                if (AdsTime.myInterstitialAd == null) {
                    AdsTime.myInterstitialAd = new InterstitialAd(MainActivity.this);
                    AdsTime.myInterstitialAd.setAdUnitId(MainActivity.this.getString(R.string.interstitial));
                }

                // requestNewInterstitial replaces the instance made just above; while
                // AdsTime.firstTime is set, that replacement is left unloaded.
                if (!AdsTime.myInterstitialAd.isLoaded()) {
                    AdsTime.requestNewInterstitial(MainActivity.this);
                }
            }
        }
    }
}
