/*
 * Builds the game's main menu screen and wires each of its buttons. Play lazily creates the shared
 * interstitial in AdsTime and either shows it, opening GameFragment from its close callback, or
 * opens GameFragment straight away. Rate and more-games buttons open store pages, and credits
 * opens a dialog. The music buttons persist a mute flag in the "Mute" preferences and stop or
 * start the BackGroundMusic service. An exit-ad image is fed by AdInner from Splash's slot ids,
 * and four fish images animate on staggered timers.
 */
package com.MelviVik.HomeCrosswordPuzzleGames;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentTransaction;

import com.MelviVik.HomeCrosswordPuzzleGames.Ads_DB.AdInner;
import com.MelviVik.HomeCrosswordPuzzleGames.Ads_DB.DB_Create;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.InterstitialAd;

import java.util.ArrayList;
import java.util.Date;

public class MainFragment extends Fragment {
    public Context mContext;
    ImageView play, rate_us, more_games, credits,music_off,music;
    LinearLayout rel;
    float left_vol=2.45F;
    float right_vol =2.45F;

    //Exit_Ad
    String SharedPref_MainCount="WordCount_Main";
    /**
     * Subset of Splash.slotsIdz kept for AdInner: only ids containing the character "1".
     */
    ArrayList<String> slots;
    String SharedPref_AdsData = "WordAds_Main";
    ImageView exit_AdIMG;
    ArrayList<String> slotsIdz;
    String PACKAGE_NAME;
    String applink;
    /**
     * Public and static, so it outlives this fragment; it is reassigned on each successful
     * onCreateView and read by the exit-ad click handler.
     */
    public static AdInner ads_func_level_main;
    public static int chker;
    View view;
    public  static  boolean refresh_frag = false;
    ImageView imgFishOne, imgFishTwo, imgFishThree,fishfour;
    Date saveTime;
    String getTime;
    DB_Create db_ads;
    @Override
    public void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);

    }

    @Override
    public View onCreateView(final LayoutInflater inflater, final ViewGroup container, Bundle savedInstanceState) {

        // Inflated without attaching to the container, as the fragment manager adds the returned
        // view itself; mContext is then taken from the inflated view.
        view = inflater.inflate(R.layout.main_test, container, false);
        mContext = view.getContext();

        MainActivity.point=1;
        play = view.findViewById(R.id.play);
        rate_us = view.findViewById(R.id.rate_us);
        more_games = view.findViewById(R.id.more_games);
        credits = view.findViewById(R.id.credits);
        music = view.findViewById(R.id.music);
        music_off = view.findViewById(R.id.music_off);
        rel = view.findViewById(R.id.rel1);
        //anim
        Bouncy.affectNow(play).setScaleForPushInAnim(Bouncy.POP_OUT_SCALE_X, Bouncy.POP_OUT_SCALE_Y);
        Bouncy.affectNow(rate_us).setScaleForPushInAnim(Bouncy.POP_OUT_SCALE_X, Bouncy.POP_OUT_SCALE_Y);
        Bouncy.affectNow(more_games).setScaleForPushInAnim(Bouncy.POP_OUT_SCALE_X, Bouncy.POP_OUT_SCALE_Y);
        Bouncy.affectNow(credits).setScaleForPushInAnim(Bouncy.POP_OUT_SCALE_X, Bouncy.POP_OUT_SCALE_Y);
        Bouncy.affectNow(music).setScaleForPushInAnim(Bouncy.POP_OUT_SCALE_X, Bouncy.POP_OUT_SCALE_Y);
        Bouncy.affectNow(music_off).setScaleForPushInAnim(Bouncy.POP_OUT_SCALE_X, Bouncy.POP_OUT_SCALE_Y);

        // The menu container is made visible here, 100 ms after the view is built, and plays
        // bounce2 with the click sound as it appears.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                rel.setVisibility(View.VISIBLE);
                clicksound.clickSound(mContext);
                Animation menuBounce = AnimationUtils.loadAnimation(mContext, R.anim.bounce2);
                // Use custom animation interpolator to achieve the bounce effect
                MyBounceInterpolator interpolator = new MyBounceInterpolator(0.10, 25.0);
                menuBounce.setInterpolator(interpolator);

                rel.startAnimation(menuBounce);
            }
        },100);

        play.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View arg0) {
                clicksound.clickSound(mContext);

                // Every action button defers its work by 250 ms after clickSound, so the sound
                // starts before the screen changes.
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {

                        // The interstitial is shared through a static field and created only once;
                        // an instance created on this tap has had nothing load it yet, so isLoaded
                        // is false and the else branch opens the game directly.
                        if (AdsTime.myInterstitialAd == null) {
                            AdsTime.myInterstitialAd = new InterstitialAd(mContext);
                            AdsTime.myInterstitialAd.setAdUnitId(
                                    getString(R.string.interstitial));
                        }
                        if (AdsTime.myInterstitialAd.isLoaded()) {
                            AdsTime.myInterstitialAd.show();
                        }
                        else {
                            // GameFragment replaces whatever sits in this view's parent container.
                            // commitAllowingStateLoss lets this delayed commit go through even if
                            // the activity has already saved its state.
                            androidx.fragment.app.FragmentManager fm = getFragmentManager();
                            FragmentTransaction fragmentTransaction = fm.beginTransaction();
                            fragmentTransaction.setCustomAnimations(android.R.animator.fade_in, android.R.animator.fade_out);
                            Fragment fragment = new GameFragment();
                            fragmentTransaction.replace(((ViewGroup) view.getParent()).getId(), fragment);
                            fragmentTransaction.commitAllowingStateLoss();
                        }
                        // The listener is replaced on every Play tap. onAdOpened records a time
                        // through AdsTime, and onAdClosed performs the same transaction as the
                        // unloaded branch, so the game opens once the ad is dismissed.
                        AdsTime.myInterstitialAd.setAdListener(new AdListener() {
                            @Override
                            public void onAdOpened() {
                                AdsTime.getDateTime(mContext);
                            }

                            @Override
                            public void onAdClosed() {


                                androidx.fragment.app.FragmentManager fm = getFragmentManager();
                                FragmentTransaction fragmentTransaction = fm.beginTransaction();
                                fragmentTransaction.setCustomAnimations(android.R.animator.fade_in, android.R.animator.fade_out);
                                Fragment fragment = new GameFragment();
                                fragmentTransaction.replace(((ViewGroup) view.getParent()).getId(), fragment);
                                fragmentTransaction.commitAllowingStateLoss();

                            }
                        });


                    }
                }, 250);

            }
        });

        rate_us.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View arg0) {
                clicksound.clickSound(mContext);
                // Opens the app's store listing through ACTION_VIEW, leaving the choice of handler
                // to the system.
                Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=com.example.puzzleapp"));
                startActivity(intent);
            }
        });
        more_games.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View arg0) {
                clicksound.clickSound(mContext);
                Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/developer?id=Sample+Studio"));
                startActivity(intent);            }
        });

        credits.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View arg0) {
               clicksound.clickSound(mContext);

                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {

                        // PauseDialog style, no title bar and a transparent window background, so
                        // only the credits_dialog layout is drawn; its cancel image is the only
                        // way the code dismisses it.
                        final Dialog dialog = new Dialog(mContext,R.style.PauseDialog);
                        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
                        dialog.setContentView(R.layout.credits_dialog);
                        dialog.getWindow()
                                .setBackgroundDrawableResource(android.R.color.transparent);
                        ImageView cancel = dialog.findViewById(R.id.cancel);


                        cancel.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                dialog.dismiss();
                            }
                        });
                        dialog.show();

                    }
                }, 250);


            }
        });

        // Only the exact value "mute" shows the muted icon. The default "0", "music" and any other
        // value all show the music icon.
        SharedPreferences mutevalue = mContext.getSharedPreferences("Mute", Context.MODE_PRIVATE);
        String mutevolume = mutevalue.getString("mutestatus", "0");


        if (mutevolume.equals("mute")) {
            music_off.setVisibility(View.VISIBLE);
            music.setVisibility(View.INVISIBLE);
        } else {
            music_off.setVisibility(View.INVISIBLE);
            music.setVisibility(View.VISIBLE);
        }


        music.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View arg0) {
                clicksound.clickSound(mContext);

                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {

                        // Muting writes "mute", swaps the icons, then stops the music service; any
                        // exception from stopService is swallowed, so the saved flag and icons
                        // still change.
                        SharedPreferences mutesound = mContext.getSharedPreferences("Mute", Context.MODE_PRIVATE);
                        SharedPreferences.Editor mute = mutesound.edit();
                        mute.putString("mutestatus", "mute");
                        mute.apply();
                        music.setVisibility(View.INVISIBLE);
                        music_off.setVisibility(View.VISIBLE);
                        try {
                            mContext.stopService(new Intent(mContext, BackGroundMusic.class));
                        } catch (Exception e) {
                        }
                    }
                }, 250);
            }
        });

        music_off.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View arg0) {
                clicksound.clickSound(mContext);

                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {

                        // Unmuting mirrors the mute handler: icons first, then "music" is stored,
                        // then the service is started, with failures ignored.
                        music.setVisibility(View.VISIBLE);
                        music_off.setVisibility(View.INVISIBLE);

                        SharedPreferences mutesound = mContext.getSharedPreferences("Mute", Context.MODE_PRIVATE);
                        SharedPreferences.Editor mute = mutesound.edit();
                        mute.putString("mutestatus", "music");
                        mute.apply();
                        try {
                            mContext.startService(new Intent(mContext, BackGroundMusic.class));
                        } catch (Exception e) {
                        }

                    }
                }, 250);

            }
        });

        //new Ads
        exit_AdIMG = view.findViewById(R.id.exit_AdIMG);
        // If Splash.slotsIdz is null, size() throws and the catch skips all ad setup, leaving
        // ads_func_level_main as it was (null on first run). The filter matches substrings, so
        // "1", "12" and "21" all pass. applink is never assigned in this class, so AdInner
        // receives null for it. The three AdInner calls run in this fixed order: count,
        // installed-package scan, then data.
        try {
            slotsIdz=Splash.slotsIdz;
            slots = new ArrayList<>();
            for (int i = 0; i < slotsIdz.size(); i++) {

                if (slotsIdz.get(i).contains("1")) {

                    slots.add(slotsIdz.get(i));

                }
            }

            PACKAGE_NAME = mContext.getPackageName();
            ads_func_level_main = new AdInner(mContext, SharedPref_AdsData, SharedPref_MainCount, slots, PACKAGE_NAME, exit_AdIMG, applink);
            ads_func_level_main.getCountMain();
            AdInner.installedPkLoop();
            ads_func_level_main.getData();

        }
        catch (Exception e)
        {

        }
        // Opens the URL held by the ads helper; a null helper, null URL or failed startActivity is
        // caught, so the tap then does nothing.
        exit_AdIMG.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                try {
                    String url = ads_func_level_main.getUrl();
                    Intent i = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
                    startActivity(i);

                } catch (Exception e) {

                }
            }
        });



        //fishAnimation
        imgFishOne = view.findViewById(R.id.fishone);

        imgFishTwo = view.findViewById(R.id.fishtwo);

        imgFishThree = view.findViewById(R.id.fishthree);

        fishfour = view.findViewById(R.id.fishfour);


        // Both branches set the same four drawables: API 21 and above load them through
        // ContextCompat with the host activity, which throws if the fragment is detached, while
        // older versions use setImageResource.
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.LOLLIPOP) {

            imgFishOne.setImageDrawable(ContextCompat.getDrawable(getActivityNonNull(), R.drawable.ic_fish_seventeen_left));
            imgFishTwo.setImageDrawable(ContextCompat.getDrawable(getActivityNonNull(), R.drawable.ic_fish_twentyone_right));
            imgFishThree.setImageDrawable(ContextCompat.getDrawable(getActivityNonNull(), R.drawable.ic_fish_eighteen_left));
            fishfour.setImageDrawable(ContextCompat.getDrawable(getActivityNonNull(), R.drawable.ic_fish_twentytwo_right));


        } else {
            imgFishOne.setImageResource(R.drawable.ic_fish_seventeen_left);
            imgFishTwo.setImageResource(R.drawable.ic_fish_twentyone_right);
            imgFishThree.setImageResource(R.drawable.ic_fish_eighteen_left);
            fishfour.setImageResource(R.drawable.ic_fish_twentytwo_right);

        }

        //anims
        imgFishOne.setVisibility(View.VISIBLE);
        imgFishOne.startAnimation(AnimationUtils.loadAnimation(mContext, R.anim.wave_right_left));

        imgFishTwo.setVisibility(View.VISIBLE);
        imgFishTwo.startAnimation(AnimationUtils.loadAnimation(mContext, R.anim.wave_left_right));

        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                imgFishThree.setVisibility(View.VISIBLE);
                imgFishThree.startAnimation(AnimationUtils.loadAnimation(mContext, R.anim.wave_right_left));
            }
        }, 2000);

        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                fishfour.setVisibility(View.VISIBLE);
                fishfour.startAnimation(AnimationUtils.loadAnimation(mContext, R.anim.wave_left_right));
            }
        }, 4000);
        //fishAnimations
        return view;
    }


    /**
     * Returns the host activity, or throws a RuntimeException when the fragment is not attached,
     * so callers never receive null.
     */
    protected FragmentActivity getActivityNonNull() {
        if (super.getActivity() != null) {
            return super.getActivity();
        } else {
            throw new RuntimeException("null returned from getActivity()");
        }
    }

    @Override
    public void onResume() {

        super.onResume();


    }
}
