package com.MelviVik.HomeCrosswordPuzzleGames;

import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.Resources;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.Gravity;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.NumberPicker;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.view.ContextThemeWrapper;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.RequestConfiguration;
import com.google.android.gms.ads.initialization.InitializationStatus;
import com.google.android.gms.ads.initialization.OnInitializationCompleteListener;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.concurrent.TimeUnit;

/**
 * Date-of-birth entry screen. It stores the computed age, sets the ad request's child-directed tag
 * from that age, then opens MainActivity and finishes itself.
 */
public class startScreen extends Activity {

    NumberPicker picker_Day,picker_Month,picker_Year;
    ImageView submit;
    TextView invalid_dob;
    RelativeLayout title;
    Activity activity;
    String check,getTime;
    Date saveTime;
    ContextThemeWrapper cw;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_start_screen);
        activity = this;

        submit = findViewById(R.id.submit);
        invalid_dob = findViewById(R.id.invalid_dob);
        title = findViewById(R.id.title);
        // The pickers are built with this themed context so their text takes the NumberPicker
        // style; a plain Activity context would not apply it.
        cw = new ContextThemeWrapper(this, R.style.NumberPickerText);
        // These three calls fill the value arrays the click handler parses and add each picker to
        // its container, so they must run before any click can arrive.
        setYear();
        setMonth();
        setDay();

        Bouncy.affectNow(submit).setScaleForPushInAnim(Bouncy.POP_OUT_SCALE_X, Bouncy.POP_OUT_SCALE_Y);

        submit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                clicksound.clickSound(startScreen.this);


                // A picker's value is an index into its displayed array. Index 0 is the
                // "00"/"0000" placeholder, which parses to 0.
                int day = Integer.parseInt(displayedValues_Day[picker_Day.getValue()]);
                int month = Integer.parseInt(displayedValues_Month[picker_Month.getValue()]);
                int year = Integer.parseInt(displayedValues_Year[picker_Year.getValue()]);

                // A zero in any field means a placeholder is still selected, so the date is
                // treated as not entered.
                if(day == 0 || month == 0 || year == 0 ){
                    invalid_dob.setVisibility(View.VISIBLE);

                    Animation animation2 = AnimationUtils.loadAnimation(startScreen.this,
                            R.anim.bounce2);
                    // Use bounce interpolator with amplitude 0.1 and frequency 25
                    MyBounceInterpolator interpolator = new MyBounceInterpolator(0.1, 25);
                    animation2.setInterpolator(interpolator);
                    animation2.setAnimationListener(new MyAnimationListener());

                    invalid_dob.startAnimation(animation2);

                }else{
                    String getAge = getAge(year,month,day);

                    // An age of 0 or less (a birth date in the current year or the future) is
                    // rejected like an empty date.
                    if (Integer.parseInt(getAge) <= 0) {
                        invalid_dob.setVisibility(View.VISIBLE);

                        Animation animation2 = AnimationUtils.loadAnimation(startScreen.this,
                                R.anim.bounce2);
                        // Use bounce interpolator with amplitude 0.1 and frequency 25
                        MyBounceInterpolator interpolator = new MyBounceInterpolator(0.1, 25);
                        animation2.setInterpolator(interpolator);
                        animation2.setAnimationListener(new MyAnimationListener());

                        invalid_dob.startAnimation(animation2);

                    } else {

                        // This flag records that a date was accepted.
                        SharedPreferences sharedPreferences = getSharedPreferences("BirthdayYearCheck", MODE_PRIVATE);
                        SharedPreferences.Editor editor = sharedPreferences.edit();
                        editor.putString("Entered", "enteredval");
                        editor.commit();


                        // The age is stored as text. commit() writes synchronously, so the getAd()
                        // call below reads this value and not an older one.
                        SharedPreferences saveYear = getSharedPreferences("BirthYear", MODE_PRIVATE);
                        SharedPreferences.Editor editor2 = saveYear.edit();
                        editor2.putString("YearVal", getAge);
                        editor2.commit();
                        // getAd() must run after the age is saved: it reads the age back to choose
                        // the child-directed tag.
                        getAd();



                        adsCheck();


                        Intent intent = new Intent(startScreen.this, MainActivity.class);
                        startActivity(intent);
                        finish();
                    }
                }
            }
        });
    }

    /**
     * The arrays are filled as instance fields before onCreate. Year has 121 entries: placeholder
     * plus 1900 through 2019. Month has 13 (placeholder plus 1-12). Day has 32 (placeholder plus
     * 1-31), whatever the month.
     */
    final String[] displayedValues_Year = new String[121];
    final String[] displayedValues_Month = new String[13];
    final String[] displayedValues_Day = new String[32];


    /**
     * Returns whole years as a string. Example: born 15 June 2000, today 1 March 2024. 2024 - 2000
     * = 24, and today's month and day come before the birthday's, so the result is 23.
     */
    private String getAge(int year, int month, int day){
        Calendar dob = Calendar.getInstance();
        Calendar today = Calendar.getInstance();

        // Calendar months are zero-based, so picker month 1 becomes 0.
        dob.set(year, month - 1, day);

        int age = today.get(Calendar.YEAR) - dob.get(Calendar.YEAR);


        if (today.get(Calendar.MONTH) < dob.get(Calendar.MONTH) || (today.get(Calendar.MONTH) == dob.get(Calendar.MONTH)
                && today.get(Calendar.DAY_OF_MONTH) < dob.get(Calendar.DAY_OF_MONTH))){
            age--;
        }

        return String.valueOf(age);
    }

    /**
     * Reads the stored "currentTime" from "Time" preferences. The default "0" means nothing has
     * been stored yet, and an interstitial is requested straight away.
     */
    public void adsCheck() {
        check = getSharedPreferences("Time", MODE_PRIVATE).getString("currentTime", "0");

        if (check.equals("0")) {

            AdsTime.requestNewInterstitial(this);
        } else {
            getTime = getSharedPreferences("Time", MODE_PRIVATE).getString("currentTime", "0");

            // The stored text must match this pattern exactly. The 'Z' is a literal character, not
            // a time-zone field.
            SimpleDateFormat df = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss'Z'");
            try {
                saveTime = df.parse(getTime);
            } catch (ParseException e) {
                e.printStackTrace();
            }
            long diffInMillies = Calendar.getInstance().getTime().getTime() - saveTime.getTime();

            long sec = TimeUnit.MILLISECONDS.toSeconds(diffInMillies);

            // More than 10 seconds since the stored time: request normally. Otherwise
            // AdsTime.firstTime is set to true before the request.
            if (sec > 10) {

                AdsTime.requestNewInterstitial(this);

            } else {
                AdsTime.firstTime = true;
                AdsTime.requestNewInterstitial(this);
            }
        }
    }

    /**
     * Hides the error text when the bounce ends. Clearing the animation lets the next invalid
     * click start it again.
     */
    public class MyAnimationListener implements Animation.AnimationListener{
        @Override public void onAnimationEnd(Animation animation){
            invalid_dob.setVisibility(View.GONE);
            invalid_dob.clearAnimation();
        }
        @Override public void onAnimationRepeat(Animation animation){ }
        @Override public void onAnimationStart(Animation animation){ }

    }


    /**
     * Replaces NumberPicker's private "mSelectionDivider" by reflection. If no field has that
     * name, the loop ends and nothing changes.
     */
    private void setDividerColor(NumberPicker picker, int color) {

        java.lang.reflect.Field[] pickerFields = NumberPicker.class.getDeclaredFields();
        for (java.lang.reflect.Field pf : pickerFields) {
            if (pf.getName().equals("mSelectionDivider")) {
                pf.setAccessible(true);
                try {
                    ColorDrawable colorDrawable = new ColorDrawable(color);
                    pf.set(picker, colorDrawable);
                } catch (IllegalArgumentException e) {
                    e.printStackTrace();
                } catch (Resources.NotFoundException e) {
                    e.printStackTrace();
                } catch (IllegalAccessException e) {
                    e.printStackTrace();
                }
                break;
            }
        }

    }



    public void setYear() {
        LinearLayout numberPickerContainer = findViewById(R.id.lin3);

        picker_Year = new NumberPicker(cw);

        boolean flag = false;
        int num = 1900;
        for (int i = 0; i < displayedValues_Year.length; i++) {
            if (!flag) {
                displayedValues_Year[i] = "0000";
                flag = true;
            } else {
                displayedValues_Year[i] = String.valueOf(num);
                num++;
            }
        }

        // Min 0 and max length-1 make picker values match array indexes. setDisplayedValues needs
        // at least max-min+1 entries.
        picker_Year.setMinValue(0);
        picker_Year.setMaxValue(displayedValues_Year.length - 1);
        setDividerColor(picker_Year, Color.WHITE);
        picker_Year.setDisplayedValues(displayedValues_Year);
        picker_Year.setSelected(false);
        // Blocking descendant focus keeps the inner text field from taking keyboard input, so a
        // value can only be chosen by scrolling.
        picker_Year.setDescendantFocusability(NumberPicker.FOCUS_BLOCK_DESCENDANTS);

        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);


        picker_Year.setGravity(Gravity.CENTER);
        picker_Year.setLayoutParams(params);

        numberPickerContainer.addView(picker_Year);
    }

    public void setMonth() {
        LinearLayout numberPickerContainer = findViewById(R.id.lin2);

        picker_Month = new NumberPicker(cw);

        boolean flag = false;
        int num = 1;
        for (int i = 0; i < displayedValues_Month.length; i++) {
            if (!flag) {
                displayedValues_Month[i] = "00";
                flag = true;
            } else {
                displayedValues_Month[i] = String.valueOf(num);
                num++;
            }
        }

        picker_Month.setMinValue(0);
        picker_Month.setMaxValue(displayedValues_Month.length - 1);
        setDividerColor(picker_Month, Color.WHITE);
        picker_Month.setDisplayedValues(displayedValues_Month);
        picker_Month.setSelected(false);
        picker_Month.setDescendantFocusability(NumberPicker.FOCUS_BLOCK_DESCENDANTS);

        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);


        picker_Month.setGravity(Gravity.CENTER);
        picker_Month.setLayoutParams(params);

        numberPickerContainer.addView(picker_Month);
    }

    public void setDay() {
        LinearLayout numberPickerContainer = findViewById(R.id.lin);

        picker_Day = new NumberPicker(cw);

        boolean flag = false;
        int num = 1;
        for (int i = 0; i < displayedValues_Day.length; i++) {
            if (!flag) {
                displayedValues_Day[i] = "00";
                flag = true;
            } else {
                displayedValues_Day[i] = String.valueOf(num);
                num++;
            }
        }

        picker_Day.setMinValue(0);
        picker_Day.setMaxValue(displayedValues_Day.length - 1);
        setDividerColor(picker_Day, Color.WHITE);
        picker_Day.setDisplayedValues(displayedValues_Day);
        picker_Day.setSelected(false);
        picker_Day.setDescendantFocusability(NumberPicker.FOCUS_BLOCK_DESCENDANTS);

        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);


        picker_Day.setGravity(Gravity.CENTER);
        picker_Day.setLayoutParams(params);

        numberPickerContainer.addView(picker_Day);
    }

    /**
     * Back sends the user to the home screen and finishes every activity in this task, instead of
     * returning to an earlier screen.
     */
    @Override
    public void onBackPressed() {
        Intent startMain = new Intent(Intent.ACTION_MAIN);
        startMain.addCategory(Intent.CATEGORY_HOME);
        startMain.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        startActivity(startMain);
        finishAffinity();
    }

    /**
     * Under 13 the request configuration is tagged child-directed, otherwise not. It is set before
     * initialize and loadAd so it applies to this banner. If no age is stored, the default "0"
     * counts as under 13.
     */
    public void getAd() {
        SharedPreferences sharedPreferences = getSharedPreferences("BirthYear", MODE_PRIVATE);
        String year = sharedPreferences.getString("YearVal", "0");
        int yearVal = Integer.parseInt(year);



        if (yearVal < 13) {
            MobileAds.setRequestConfiguration(new RequestConfiguration.Builder().setTagForChildDirectedTreatment(RequestConfiguration.TAG_FOR_CHILD_DIRECTED_TREATMENT_TRUE).build());

            MobileAds.initialize(this, new OnInitializationCompleteListener() {
                @Override
                public void onInitializationComplete(InitializationStatus initializationStatus) {
                }
            });

            // The banner is kept in the static adLoad.adView and is not added to this screen's
            // layout.
            adLoad.adView = new com.google.android.gms.ads.AdView(getApplicationContext());
            adLoad.adView.setAdUnitId(getString(R.string.banner));
            AdSize adSize = getAdSize();
            adLoad.adView.setAdSize(adSize);
            AdRequest adRequest = new AdRequest.Builder().build();
            adLoad.adView.loadAd(adRequest);



        } else {
            MobileAds.setRequestConfiguration(new RequestConfiguration.Builder().setTagForChildDirectedTreatment(RequestConfiguration.TAG_FOR_CHILD_DIRECTED_TREATMENT_FALSE).build());

            MobileAds.initialize(this, new OnInitializationCompleteListener() {
                @Override
                public void onInitializationComplete(InitializationStatus initializationStatus) {
                }
            });

            adLoad.adView = new com.google.android.gms.ads.AdView(getApplicationContext());
            adLoad.adView.setAdUnitId(getString(R.string.banner));
            AdSize adSize = getAdSize();
            adLoad.adView.setAdSize(adSize);


            AdRequest adRequest = new AdRequest.Builder().build();
            adLoad.adView.loadAd(adRequest);


        }
    }


    /**
     * Adaptive banner width in dp is pixels divided by density. For example, 1080 px / 2.625 = 411
     * dp.
     */
    private AdSize getAdSize() {
        Display display = getWindowManager().getDefaultDisplay();
        DisplayMetrics displayMetrics = new DisplayMetrics();
        display.getMetrics(displayMetrics);

        float density = displayMetrics.density;
        float adWidthPixels = displayMetrics.widthPixels;
        int adWidth = (int) (adWidthPixels / density);

        return AdSize.getCurrentOrientationBannerAdSizeWithWidth(this, adWidth);
    }

}
