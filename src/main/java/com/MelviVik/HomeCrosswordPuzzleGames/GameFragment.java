/*
 * Runs one level of a letter-wheel word game: it picks a base word from a bundled word list,
 * collects every listed word that can be spelled from its letters, lays out up to five of them as
 * rows of blank cells, and puts the shuffled letters on a circular wheel that the player swipes
 * across. Each finger release is checked against the rows and then against a bonus pool. Grid
 * progress, coins, level number, wrong attempts and the background choice are kept in
 * SharedPreferences and TinyDB, so a level half done resumes after restart. onCreateView must run
 * getButtonsDimensions, getWordFunction, findOptions, generatenow and resumeGame in that order,
 * because each reads what the one before it fills. Hints, reshuffles, rewarded and interstitial
 * ads, and the completion dialog, which swaps in a fresh fragment for the next level, hang off
 * click listeners and the Unity Ads finish callback.
 */
package com.MelviVik.HomeCrosswordPuzzleGames;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.graphics.Path;
import android.graphics.Typeface;
import android.media.MediaPlayer;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.TranslateAnimation;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.core.content.res.ResourcesCompat;
import androidx.core.widget.TextViewCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentTransaction;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.InterstitialAd;
import com.unity3d.ads.IUnityAdsListener;
import com.unity3d.ads.UnityAds;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Random;

/**
 * Implements IUnityAdsListener so that the instance passed to UnityAds.initialize gets
 * onUnityAdsFinish, which grants the 50-coin video reward; the other three callbacks are empty.
 */
public class GameFragment extends Fragment implements IUnityAdsListener
{

    /**
     * Base word of the level, set by getWordFunction; its letters fill the wheel, and findOptions
     * measures every candidate word against its letter counts.
     */
    String getWord;
    Button mybtn;
    public TextView txt;
    /**
     * One char per wheel letter, copied from wordShuffled; each entry becomes the label of one
     * wheel button.
     */
    char[] tmp;
    String wordShuffled;
    ImageView play;
    Button save;
    Button get;
    /**
     * words holds every list word spellable from getWord, in file order; the first five become
     * grid rows and the rest become bonus words. get_saved_indexes receives the stored grid
     * letters in resumeGame.
     */
    ArrayList<String> words,get_saved_indexes;
    LinearLayout vert_lay, act_btns, bnts_lay, ln2;
    /**
     * Static, so other classes see the cells of the current level; cells are in row order, and
     * cell i is persisted as saved_indexes entry i.
     */
    public static ArrayList<Button> button_array;
    LinearLayout.LayoutParams layoutParams;
    String getWord_edit = "";
    String getTime;
    /**
     * One entry per grid row in the form "row a,first,last,word", where first and last are
     * inclusive indexes into button_array; hints and validate split it on commas.
     */
    ArrayList<String> indexes;
    View view,child;
    /**
     * Letter shown in each grid cell, "" when empty, saved to TinyDB under "MyUsers" after every
     * change so the grid can be rebuilt on resume.
     */
    ArrayList<String> saved_indexes;
    TextView level_txt;
    /**
     * Static coin counter view and flying coin image, refreshed by the reward paths and by
     * MyAnimationListener when the coin animation ends.
     */
    public  static  TextView diamonds_text;
    String level_counter;
    /**
     * btn_ref counts grid buttons created so far and is the index of the next one; it starts at 0
     * for each fragment instance and is never reset inside generatenow.
     */
    int ii=0,i=0,btn_ref=0;
    int level_num,counter_val=0;
    String[] arrr;
    String[] arr={"1","2","3"};
    /**
     * level_corrects gets one marker per solved row, so its size equal to indexes.size() means
     * every row was spelled; guessed_words holds solved words in upper case so a row cannot be
     * scored twice.
     */
    ArrayList<String> level_corrects,guessed_words;
    private  Path mPath;
    /**
     * Wheel button created last; after the wheel is built its background state is read into
     * defaultStates.
     */
    MyButton text;
    ImageView fishfour;
    ImageView background;
    ImageView imgFishOne;
    ImageView imgFishTwo;
    ImageView imgFishThree,shuffle_img;
    public static ImageView dm_move;
    RelativeLayout mainRel;
    /**
     * Background set number from 1 to 4, read from "backCount"; nextLevelbox advances it and wraps
     * 4 back to 1.
     */
    int screen;
    /**
     * Wheel button hit most recently during a swipe, so repeated move events over the same button
     * add its letter only once.
     */
    private Button last_button;
    StringBuilder charStore = new StringBuilder();
    Date saveTime;
    String diamonds,input_word;
    String act_word_lower_case;
    /**
     * Coin total in memory; it is copied into diamonds_text when the coin animation ends, which
     * lets the old value stay on screen while the coin flies.
     */
    int diamondCounter;
    TinyDB tinydb;
    /**
     * Position, in the last hinted word, of the next letter a hint will reveal; it is persisted as
     * TinyDB "count" next to "lastword".
     */
    int count = 0;
    public Context mContext;
    /**
     * Pixel sizes from getButtonsDimensions: grid cell side, wheel side and wheel button side.
     */
    public int width_height_cal=0,circ_dimen=0,circ_btns=0;
    /**
     * Second echo of the swiped letters, with each letter padded by spaces, shown during a swipe
     * and hidden after release.
     */
    TextView tw_hidden;
    RelativeLayout relativeLayout ;
    MyCircle circularLay;
    ImageView hint_img;
    /**
     * Wheel buttons already used in the current swipe; each may add its letter once, and they are
     * recolored white and the list replaced on release.
     */
    ArrayList<Button> circleBtn_array = null;

    /**
     * Every line of the raw word list, in file order; getWord is picked from it by index and
     * findOptions scans all of it.
     */
    ArrayList<String> list = new ArrayList<>();
    ProgressBar progressBar;
    /**
     * no_of_letter collects the filled cells in validate2; remaining_bonus is the stored
     * "BonusList" of bonus words not yet found; bonus_words is this level's whole bonus pool.
     */
    ArrayList<String> no_of_letter,remaining_bonus,bonus_words;
    ImageView bonus_img;
    /**
     * Bonus words found toward the 10-word coin reward, stored as TinyDB "BonusRewardList" and
     * cleared when the reward is collected.
     */
    ArrayList<String> bonusreward_list;
    TextView bonus_txt;
    /**
     * Delay in milliseconds before dialogs open or close and before the level-end handling runs,
     * letting click sounds and press animations play first.
     */
    int interval=250;
    /**
     * Game id handed to UnityAds.initialize.
     */
    String uId="YOUR_UNITY_GAME_ID";
    String last_word_hint = "";
    private final static int[] STATE_PRESSED = {android.R.attr.state_pressed, android.R.attr.state_enabled};
    /**
     * Static drawable state captured from a wheel button, restored on buttons the finger is not
     * over so they drop any pressed look.
     */
    private static int[] defaultStates = null;

    boolean checkIndexOut = false;
    /**
     * True from a release until the next wheel hit; that first hit clears the text left from the
     * last swipe instead of adding a letter.
     */
    boolean set_null = false;
    RelativeLayout watch_ad;
    /**
     * "LevelCheck" value read at the start of getWordFunction, before it is overwritten; "true"
     * means the stored level is being resumed, which generatenow uses to keep the stored bonus
     * list.
     */
    String checkResult;
    Typeface typeface;

@Override
    public void onCreate(Bundle savedInstanceState)
{
    super.onCreate(savedInstanceState);

}

@SuppressLint("ClickableViewAccessibility")
@Override
    public View onCreateView(final LayoutInflater inflater, ViewGroup container, final Bundle savedInstanceState) {

    view = inflater.inflate(R.layout.game_fragment, container, false);
    // Context of the inflated view, used for every preference, TinyDB, dialog and resource lookup
    // below.
    mContext = view.getContext();

    mPath=new Path();
    txt=view.findViewById(R.id.txt);
    bnts_lay=view.findViewById(R.id.bnts_lay);
    act_btns=view.findViewById(R.id.act_btns);
    vert_lay=view.findViewById(R.id.vert_lay);
    hint_img=view.findViewById(R.id.hint_img);
    tw_hidden=view.findViewById(R.id.txt_in);
    dm_move=view.findViewById(R.id.coin_move);
    shuffle_img=view.findViewById(R.id.shuffle_img);
    bonus_txt=view.findViewById(R.id.bonus_txt);
    diamonds_text=view.findViewById(R.id.total_dmnds);

    bonus_img=view.findViewById(R.id.bonus_img);
    watch_ad = view.findViewById(R.id.watch_ad);


    list = new ArrayList<>();
    words=new ArrayList<String>();

    level_corrects = new ArrayList<String>();
    guessed_words = new ArrayList<String>();
    circleBtn_array = new ArrayList<>();
    bonus_words = new ArrayList<>();
	
	
//get game buttons dimensions
    getButtonsDimensions();
	
    // Sets a static value on MainActivity to 2 while this screen is shown.
    MainActivity.point = 2;

    //getting baloo typeface
    try{
        typeface = ResourcesCompat.getFont(mContext, R.font.baloo);
    }catch (Exception e){}
    // TinyDB must exist before getWordFunction, which writes "MyUsers" through it.
    tinydb = new TinyDB(mContext);

    //Displaying button animations
    Bouncy.affectNow(hint_img).setScaleForPushInAnim(Bouncy.POP_OUT_SCALE_X, Bouncy.POP_OUT_SCALE_Y);
    Bouncy.affectNow(shuffle_img).setScaleForPushInAnim(Bouncy.POP_OUT_SCALE_X, Bouncy.POP_OUT_SCALE_Y);
    Bouncy.affectNow(bonus_img).setScaleForPushInAnim(Bouncy.POP_OUT_SCALE_X, Bouncy.POP_OUT_SCALE_Y);
    Bouncy.affectNow(watch_ad).setScaleForPushInAnim(Bouncy.POP_OUT_SCALE_X, Bouncy.POP_OUT_SCALE_Y);

    bonusreward_list = new ArrayList<>();

    // A new level started from the completion dialog sets refresh_frag. Here 20 coins are added:
    // with 120 stored, 120 stays shown, 140 is saved, and 140 appears when the coin animation
    // ends.
    if(MainFragment.refresh_frag){
        //getting and adding default diamonds
        SharedPreferences mPrefs0 = mContext.getSharedPreferences("Diamonds", Context.MODE_PRIVATE);
        diamonds = mPrefs0.getString("diamondsCount", "0");

        diamonds_text.setText(diamonds);

        int temp = Integer.parseInt(diamonds);
        temp = temp+20;
        SharedPreferences.Editor editor = mContext.getSharedPreferences("Diamonds", Context.MODE_PRIVATE).edit();
        editor.putString("diamondsCount", String.valueOf(temp));
        editor.apply();

        SharedPreferences mPrefs = mContext.getSharedPreferences("Diamonds", Context.MODE_PRIVATE);
        diamonds = mPrefs.getString("diamondsCount", "0");
        diamondCounter = Integer.parseInt(diamonds);

        dm_move.setVisibility(View.VISIBLE);
        // Deltas are fromX 80, toX 0, fromY 2180, toY 0, so the coin starts 80 px right and 2180
        // px below its laid-out spot and slides back over 2 seconds.
        TranslateAnimation animate = new TranslateAnimation(80,0,2180,0);

        animate.setDuration(2000);
        animate.setFillAfter(false);
        animate.setAnimationListener(new MyAnimationListener());
        dm_move.startAnimation(animate);
        // Cleared at once so a later recreation of this view without finishing a level does not
        // add the 20 coins again.
        MainFragment.refresh_frag = false;
    }else {
        // Normal entry: show the stored coins, or give the first-run 100 coins.
        diamondChek();
    }


    // MainFragment.chker makes Unity Ads initialize only on the first pass through here; later
    // fragments reuse that initialization.
    if(MainFragment.chker == 0)
    {

        UnityAds.initialize(getActivity(), uId,this);
        MainFragment.chker = 1;
    }


    // Must be created before getWordFunction, which saves this still empty list as "MyUsers" when
    // it starts a new level.
    saved_indexes=new ArrayList<>();
    // save indexes of a game

    SharedPreferences mPrefs1 = mContext.getSharedPreferences("Level_Count", Context.MODE_PRIVATE);
    String val = mPrefs1.getString("levelCount", "0");
    // Stored level counter; 0 on first run. getWordFunction turns it into a word-list index.
    level_num = Integer.parseInt(val);
    // Order matters: getWordFunction sets getWord and list, findOptions fills words from them, and
    // generatenow builds the grid and indexes from words.
    getWordFunction();
    findOptions(getWord, list);
    generatenow();


    int wordSize = indexes.size();
    // The wheel shows this shuffled copy; reShuffle builds a new one from the same getWord.
    wordShuffled = Shuffle_Activity.shuffleWord(getWord);//Getting shuffled word from another class
    tmp = new char[wordShuffled.length()]; //saving the shuffled word in the character array


    for(int i =0;i<wordShuffled.length();i++)
    {
        tmp[i] = wordShuffled.charAt(i);
    }


    level_txt=view.findViewById(R.id.level_txt);

    relativeLayout= view.findViewById(R.id.circ_lay);
    // Square params for the wheel, kept in a field so reShuffle can reuse them.
    layoutParams = new LinearLayout.LayoutParams(circ_dimen, circ_dimen);

    //Circular layout for Selecting letters of selected level word
    circularLay = new MyCircle(mContext);
    // Capacity equals the letter count, one slot on the wheel for each letter.
    circularLay.setCapacity(wordShuffled.length());
    circularLay.setLayoutParams(layoutParams);

    for(int i = 0; i < wordShuffled.length(); i++)
    {
        // Each inflated root is cast to TextView for auto-sizing from 1 to 28 in steps of 1, and
        // its customBtn gets the letter and a square size of circ_btns.
        child = getLayoutInflater().inflate(R.layout.number_text_view,null);
        circularLay.addView(child);

        text = child.findViewById(R.id.customBtn);
        text.setText("" + tmp[i]);
        try{text.setTypeface(typeface);}catch (Exception e){}
        TextViewCompat.setAutoSizeTextTypeUniformWithConfiguration((TextView)child,1,28,1,1);
        text.setLayoutParams(new RelativeLayout.LayoutParams(circ_btns,circ_btns));
    }
    circularLay.setBackground(ResourcesCompat.getDrawable(getResources(), R.drawable.wheel, null));
    relativeLayout.setGravity(Gravity.CENTER_HORIZONTAL | Gravity.BOTTOM);
    relativeLayout.addView(circularLay);

    // Reads the state of the last wheel button built, so the loop above must have created at least
    // one, meaning getWord is not empty.
    defaultStates = text.getBackground().getState();

    hint_img.setOnClickListener(new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            clicksound.clickSound(mContext);



            SharedPreferences mPrefs0 = mContext.getSharedPreferences("Diamonds", Context.MODE_PRIVATE);
            diamonds = mPrefs0.getString("diamondsCount", "0");
            diamondCounter = Integer.parseInt(diamonds);
            // A hint costs 20 coins; with fewer, the coins dialog offers a rewarded video instead.
            if(diamondCounter>=20){
                boolean counter_filler=true;

                // Rows are scanned in grid order and only the first empty cell found gets a
                // letter; counter_filler turns false so both loops stop after one reveal.
                for(int j = 0; j<(indexes.size()); j++){
                    String[] arrr = indexes.get(j).split(",");

                    int start_ind = Integer.parseInt(arrr[1]);
                    int end_ind = Integer.parseInt(arrr[2]);
                    String word = arrr[3];
                    word = word.toUpperCase();
                    while (start_ind <= end_ind){
                        if(String.valueOf(button_array.get(start_ind).getText()).equals("")){
                            // The letter comes from the hint counter, not the cell offset. For a
                            // first hinted row "CAT" in cells 3 to 5: hint one sets cell 3 to 'C'
                            // and count 1, hint two sets cell 4 to 'A' and count 2. Hinting
                            // another word resets count to 0.
                            if(!tinydb.getString("lastword").equals(word))
                                count = 0;
                            else
                                count = Integer.parseInt(tinydb.getString("count"));
                            Animation myAnim = AnimationUtils.loadAnimation(mContext, R.anim.bounce);
                            button_array.get(start_ind).startAnimation(myAnim);

                            button_array.get(start_ind).setBackgroundResource(R.drawable.filled_box);
                            try{button_array.get(start_ind).setTypeface(typeface);}catch (Exception e){}

                            button_array.get(start_ind).setTextColor(ContextCompat.getColor(mContext,R.color.txtcolor));
                            button_array.get(start_ind).setGravity(Gravity.CENTER);

                            // Wraps the counter so charAt never goes past the end of the word.
                            if(count >= word.length())
                                count = 0;
                            char let = word.charAt(count);

                            button_array.get(start_ind).setText(String.valueOf(let));
                            button_array.get(start_ind).setPadding(2,2,2,2);

                            TextViewCompat.setAutoSizeTextTypeUniformWithConfiguration(button_array.get(start_ind),1,25,1,1);

                            // Saves the revealed letter at once so resumeGame shows it after
                            // restart.
                            saved_indexes.set(start_ind,String.valueOf(button_array.get(start_ind).getText()));
                            tinydb.putListString("MyUsers", saved_indexes);
                            tinydb.putString("lastword",word);
                            count++;
                            tinydb.putString("count",String.valueOf(count));
                            counter_filler = false;

                            break;
                        }
                        start_ind = start_ind + 1;
                    }
                    if (!counter_filler)
                        break;
                }
                //Deducting 20 coins for the hint
                diamondCounter = diamondCounter-20;
                diamonds_text.setText(""+diamondCounter);
                SharedPreferences.Editor editor = mContext.getSharedPreferences("Diamonds", Context.MODE_PRIVATE).edit();
                editor.putString("diamondsCount", String.valueOf(diamondCounter));
                editor.apply();
                // A hint can fill the last empty cell, so completion is checked here as well as in
                // validate.
                validate2();

            }else{
                // Using a custom dialog
                final Dialog dialog;
                // Coins dialog reached when the player cannot pay for a hint.
                dialog = new Dialog(mContext,R.style.DialogSlideAnim);
                dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
                dialog.setContentView(R.layout.coins_dialog);
                dialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
                dialog.getWindow().setLayout(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);

                ImageView btnLater = dialog.findViewById(R.id.btn_later);
                ImageView btnClose = dialog.findViewById(R.id.btn_close);
                ImageView btnWatch = dialog.findViewById(R.id.btn_watch);
                final LinearLayout ad_not = dialog.findViewById(R.id.ad_not);
                final LinearLayout adWindow = dialog.findViewById(R.id.container);

                //diamonds screen animation
                Bouncy.affectNow(btnLater).setScaleForPushInAnim(Bouncy.POP_OUT_SCALE_X, Bouncy.POP_OUT_SCALE_Y);
                Bouncy.affectNow(btnClose).setScaleForPushInAnim(Bouncy.POP_OUT_SCALE_X, Bouncy.POP_OUT_SCALE_Y);
                Bouncy.affectNow(btnWatch).setScaleForPushInAnim(Bouncy.POP_OUT_SCALE_X, Bouncy.POP_OUT_SCALE_Y);
                btnLater.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        clicksound.clickSound(mContext);
                        // Dismisses after interval so the click sound and bounce animation can
                        // play first.
                        new Handler().postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                dialog.dismiss();
                            }
                        }, interval);
                    }
                });

                btnClose.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        clicksound.clickSound(mContext);
                        new Handler().postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                dialog.dismiss();
                            }
                        }, interval);
                    }

                });


                btnWatch.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        clicksound.clickSound(mContext);

                        // When a video is ready the dialog closes and the reward arrives through
                        // onUnityAdsFinish; otherwise the offer panel is swapped for the
                        // not-available panel.
                        if(UnityAds.isReady())
                        {
                            UnityAds.show((Activity) mContext);
                            dialog.dismiss();
                        }
                        else
                        {

                            adWindow.setVisibility(View.GONE);
                            ad_not.setVisibility(View.VISIBLE);

                        }

                    }

                });

                dialog.show();

            }


        }
    });


	
	  // Bonus button click listener
    bonus_img.setOnClickListener(new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            clicksound.clickSound(mContext);

            // Waits interval before building the dialog so the button press animation is seen.
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    final Dialog dialog;
                    dialog = new Dialog(mContext,R.style.DialogSlideAnim);
                    dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
                    dialog.setContentView(R.layout.bonus_dialog);
                    dialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
                    dialog.getWindow().setLayout(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);

                    ArrayList<String> bonus_collected_list = new ArrayList<>();

                    progressBar = dialog.findViewById(R.id.progressBar);
                    ImageView btnCollect = dialog.findViewById(R.id.btn_collect);
                    ImageView btnClose  = dialog.findViewById(R.id.btn_close);
                    RelativeLayout coinLayout = dialog.findViewById(R.id.coinRel);
                    Bouncy.affectNow(btnCollect).setScaleForPushInAnim(Bouncy.POP_OUT_SCALE_X, Bouncy.POP_OUT_SCALE_Y);
                    Bouncy.affectNow(btnClose).setScaleForPushInAnim(Bouncy.POP_OUT_SCALE_X, Bouncy.POP_OUT_SCALE_Y);


                    TextView bonus_num = dialog.findViewById(R.id.bonus_num);

                    // Bonus progress counts up to 10: below 10 it shows "n/10" with close
                    // available; at 10 or more close is hidden and collect plus the coin row
                    // appear.
                    int bonusCollected = tinydb.getListString("BonusRewardList").size();
                    if(bonusCollected<10){
                        progressBar.setProgress(bonusCollected);
                        bonus_num.setText("Extra Words Collected: "+bonusCollected+"/10");



                    }else if(bonusCollected >= 10){
                        bonus_num.setText("Extra Words Collected: 10/10");
                        progressBar.setProgress(10);
                        btnClose.setVisibility(View.INVISIBLE);
                        btnCollect.setVisibility(View.VISIBLE);
                        coinLayout.setVisibility(View.VISIBLE);
                    }


                    // Collecting empties the stored bonus list, adds 40 coins and flies the coin;
                    // with 95 stored, 135 is saved and shown when the animation ends.
                    btnCollect.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            clicksound.clickSound(mContext);

                            ArrayList<String> myArrayList = new ArrayList<>();
                            tinydb.putListString("BonusRewardList", myArrayList);


                            SharedPreferences mPrefs0 = mContext.getSharedPreferences("Diamonds", Context.MODE_PRIVATE);
                            diamonds = mPrefs0.getString("diamondsCount", "0");

                            int temp = Integer.parseInt(diamonds);
                            temp = temp+40;
                            SharedPreferences.Editor editor = mContext.getSharedPreferences("Diamonds", Context.MODE_PRIVATE).edit();
                            editor.putString("diamondsCount", String.valueOf(temp));
                            editor.apply();

                            SharedPreferences mPrefs = mContext.getSharedPreferences("Diamonds", Context.MODE_PRIVATE);
                            diamonds = mPrefs.getString("diamondsCount", "0");
                            diamondCounter = Integer.parseInt(diamonds);

                            dm_move.setVisibility(View.VISIBLE);
                            TranslateAnimation animate = new TranslateAnimation(80,0,2180,0);

                            animate.setDuration(2000);
                            animate.setFillAfter(false);
                            animate.setAnimationListener(new MyAnimationListener());
                            dm_move.startAnimation(animate);

                            dialog.dismiss();
                        }
                    });
                    btnClose.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            clicksound.clickSound(mContext);
                            new Handler().postDelayed(new Runnable() {
                                @Override
                                public void run() {
                                    dialog.dismiss();
                                }
                            }, interval);
                        }
                    });
                    dialog.show();
                }
            }, interval);

        }
    });


    // Shuffle button click listener
    shuffle_img.setOnClickListener(new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            clicksound.clickSound(mContext);
            // Rebuilds the wheel with a new order of the same letters; grid and swipe rules are
            // not affected.
            reShuffle();
        }
    });
	
	
    save=view.findViewById(R.id.save);
    get=view.findViewById(R.id.get);
    get_saved_indexes = new ArrayList<>();
    // Runs after generatenow because it writes stored letters into button_array by index.
    resumeGame();//Method that fixes letters in the already filled spaces

    //On touch listener
	  circularLay.setOnTouchListener(new View.OnTouchListener() {

        // Hit-tests each event against the wheel buttons and builds the swiped word in txt; on
        // release the word is checked by validate and the swipe state reset.
        public boolean onTouch(View v, MotionEvent event) {
            // Event coordinates are relative to circularLay, as are the children's left, right,
            // top and bottom, so they can be compared directly.
            int X = (int) event.getX();
            int Y = (int) event.getY();


            tw_hidden.setVisibility(View.VISIBLE);
            // On release, txt holds the swiped word; it is copied before validate, which clears
            // txt.
            if (event.getAction() == MotionEvent.ACTION_UP) {
                getWord_edit = String.valueOf(txt.getText());
                // Makes the next hit clear leftover text rather than add a letter; validate also
                // nulls last_button, so that next hit passes the last_button check.
                set_null = true;
                // Disabled while validate runs; validate enables it again at its end.
                circularLay.setEnabled(false);
                validate();

                tw_hidden.setVisibility(View.INVISIBLE);
                for(int i = 0; i<circleBtn_array.size();i++){
                    circleBtn_array.get(i).setTextColor(ContextCompat.getColor(mContext,R.color.white));
                }

                // A fresh list lets every wheel letter be used again in the next swipe.
                circleBtn_array = new ArrayList<>();

            }

            // Also runs on the release event itself, so the button under the finger then consumes
            // set_null.
            for (int i = 0; i < circularLay.getChildCount(); i++) {
                View child = circularLay.getChildAt(i);

                if (child instanceof Button) {
                    mybtn = (Button) child;
                    int left = mybtn.getLeft();
                    int right = mybtn.getRight();
                    int top = mybtn.getTop();
                    int bottom = mybtn.getBottom();

                    boolean check = isPointWithin(X, Y, left, right, top, bottom);
                    if (!check) {
                        // Buttons not under the finger return to the default state at full
                        // opacity.
                        mybtn.getBackground().setState(defaultStates);
                        mybtn.getBackground().setAlpha(255);
                    }

                    if (check) {

                        mybtn.getBackground().setAlpha(150);
                        // The button under the finger is shown at alpha 150 out of 255 and its
                        // click is fired for press feedback.
                        mybtn.performClick();

                        if (mybtn != last_button) {
                            if (set_null) {
                                txt.setText("");
                                tw_hidden.setText("");
                                set_null = false;
                            } else {
                                // Each wheel button adds its letter at most once per swipe, even
                                // when the finger leaves and comes back.
                                if (!circleBtn_array.contains(mybtn)) {
                                    last_button = mybtn;

                                    String word = String.valueOf(last_button.getText()).toUpperCase();

                                    last_button.setTextColor(ContextCompat.getColor(mContext, R.color.colorAccent));


                                    txt.append(word);
                                    tw_hidden.append(" " + word + " ");


                                    circleBtn_array.add(last_button);
                                    clicksound.clickSound(mContext);
                                }
                            }
                        }
                    }
                }
            }

            // Consuming every event keeps move events coming until release.
            return true;
        }

    });
	
	

    // Opens the coins dialog directly as a free coin offer, without the not-enough-coins text.
    watch_ad.setOnClickListener(new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            clicksound.clickSound(mContext);

            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    final Dialog dialog;
                    dialog = new Dialog(mContext,R.style.DialogSlideAnim);
                    dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
                    dialog.setContentView(R.layout.coins_dialog);
                    dialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
                    dialog.getWindow().setLayout(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);

                    ImageView btnLater = dialog.findViewById(R.id.btn_later);
                    ImageView btnClose = dialog.findViewById(R.id.btn_close);
                    ImageView btnWatch = dialog.findViewById(R.id.btn_watch);
                    TextView no_dmnds_txt = dialog.findViewById(R.id.no_dmnds_txt);
                    final LinearLayout ad_not = dialog.findViewById(R.id.ad_not);
                    final LinearLayout adWindow = dialog.findViewById(R.id.container);
                    no_dmnds_txt.setVisibility(View.GONE);
                    Bouncy.affectNow(btnLater).setScaleForPushInAnim(Bouncy.POP_OUT_SCALE_X, Bouncy.POP_OUT_SCALE_Y);
                    Bouncy.affectNow(btnClose).setScaleForPushInAnim(Bouncy.POP_OUT_SCALE_X, Bouncy.POP_OUT_SCALE_Y);
                    Bouncy.affectNow(btnWatch).setScaleForPushInAnim(Bouncy.POP_OUT_SCALE_X, Bouncy.POP_OUT_SCALE_Y);
                    btnLater.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            clicksound.clickSound(mContext);
                            new Handler().postDelayed(new Runnable() {
                                @Override
                                public void run() {
                                    dialog.dismiss();
                                }
                            }, interval);
                        }
                    });

                    btnClose.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            clicksound.clickSound(mContext);
                            new Handler().postDelayed(new Runnable() {
                                @Override
                                public void run() {
                                    dialog.dismiss();
                                }
                            }, interval);
                        }

                    });


                    btnWatch.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            clicksound.clickSound(mContext);

                            if(UnityAds.isReady())
                            {
                                UnityAds.show((Activity) mContext);
                                dialog.dismiss();
                            }
                            else
                            {

                                adWindow.setVisibility(View.GONE);
                                ad_not.setVisibility(View.VISIBLE);

                            }

                        }

                    });

                    dialog.show();

                }
            }, interval);
        }
    });


    //Background fishes animation, screen value determines background wallpaper
	
  String countBack = mContext.getSharedPreferences("backCount", Context.MODE_PRIVATE).getString("count", "1");
    // Picks fish images and background from the stored set number, which defaults to 1; a value
    // outside 1 to 4 leaves the layout drawables as they are.
    background=view.findViewById(R.id.background);
    imgFishOne=view.findViewById(R.id.fishone);
    imgFishTwo=view.findViewById(R.id.fishtwo);
    imgFishThree=view.findViewById(R.id.fishthree);
    fishfour=view.findViewById(R.id.fishfour);
    mainRel=view.findViewById(R.id.mainRel);
    screen = Integer.parseInt(countBack);
    if(screen == 1)
    {
        // On API 21 and up drawables are loaded through ContextCompat with the host activity;
        // older versions set resources by id.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            imgFishOne.setImageDrawable(ContextCompat.getDrawable(getActivityNonNull(), R.drawable.ic_sea));
            imgFishTwo.setImageDrawable(ContextCompat.getDrawable(getActivityNonNull(),R.drawable.ic_fish_seven_right));
            imgFishThree.setImageDrawable(ContextCompat.getDrawable(getActivityNonNull(), R.drawable.ic_fish_five_left));
            fishfour.setImageDrawable(ContextCompat.getDrawable(getActivityNonNull(), R.drawable.ic_fish_three_right));
            mainRel.setBackground(ContextCompat.getDrawable(getActivityNonNull(), R.drawable.deepsea));
        } else {
            imgFishOne.setImageResource(R.drawable.ic_sea);
            imgFishTwo.setImageResource(R.drawable.ic_fish_seven_right);
            imgFishThree.setImageResource(R.drawable.ic_fish_five_left);
            fishfour.setImageResource(R.drawable.ic_fish_three_right);
            mainRel.setBackground(getResources().getDrawable(R.drawable.deepsea));
        }
    }
    if(screen == 2)
    {

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            imgFishOne.setImageDrawable(ContextCompat.getDrawable(getActivityNonNull(), R.drawable.ic_fish_eight_left));
            imgFishTwo.setImageDrawable(ContextCompat.getDrawable(getActivityNonNull(),R.drawable.ic_fish_four_right));
            imgFishThree.setImageDrawable(ContextCompat.getDrawable(getActivityNonNull(),  R.drawable.ic_fish_six_left));
            fishfour.setImageDrawable(ContextCompat.getDrawable(getActivityNonNull(),  R.drawable.ic_fish_two_right));
            mainRel.setBackground(ContextCompat.getDrawable(getActivityNonNull(), R.drawable.deepseatwo));
        } else {
            imgFishOne.setImageResource(R.drawable.ic_fish_eight_left);
            imgFishTwo.setImageResource(R.drawable.ic_fish_four_right);
            imgFishThree.setImageResource(R.drawable.ic_fish_six_left);
            fishfour.setImageResource(R.drawable.ic_fish_two_right);
            mainRel.setBackground(getResources().getDrawable(R.drawable.deepseatwo));
        }
    }
    if(screen == 3)
    {

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            imgFishOne.setImageDrawable(ContextCompat.getDrawable(getActivityNonNull(),  R.drawable.ic_fish_eleven_left));
            imgFishTwo.setImageDrawable(ContextCompat.getDrawable(getActivityNonNull(),  R.drawable.ic_fish_thirteen_right));
            imgFishThree.setImageDrawable(ContextCompat.getDrawable(getActivityNonNull(),  R.drawable.ic_fish_fifteen_left));
            fishfour.setImageDrawable(ContextCompat.getDrawable(getActivityNonNull(),  R.drawable.ic_fish_nine_right));
            mainRel.setBackground(ContextCompat.getDrawable(getActivityNonNull(), R.drawable.deepseathree));
        } else {
            imgFishOne.setImageResource( R.drawable.ic_fish_eleven_left);
            imgFishTwo.setImageResource(R.drawable.ic_fish_thirteen_right);
            imgFishThree.setImageResource(R.drawable.ic_fish_fifteen_left);
            fishfour.setImageResource(R.drawable.ic_fish_nine_right);
            mainRel.setBackground(getResources().getDrawable(R.drawable.deepseathree));
        }
    }
    if(screen == 4)
    {

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            imgFishOne.setImageDrawable(ContextCompat.getDrawable(getActivityNonNull(),  R.drawable.ic_fish_ten_left));
            imgFishTwo.setImageDrawable(ContextCompat.getDrawable(getActivityNonNull(), R.drawable.ic_fish_sixteen_right));
            imgFishThree.setImageDrawable(ContextCompat.getDrawable(getActivityNonNull(),  R.drawable.ic_fish_twelve_left));
            fishfour.setImageDrawable(ContextCompat.getDrawable(getActivityNonNull(),  R.drawable.ic_fish_nineteen_right));
            mainRel.setBackground(ContextCompat.getDrawable(getActivityNonNull(), R.drawable.deepseafour));
        } else {
            imgFishOne.setImageResource( R.drawable.ic_fish_ten_left);
            imgFishTwo.setImageResource(R.drawable.ic_fish_sixteen_right);
            imgFishThree.setImageResource(R.drawable.ic_fish_twelve_left);
            fishfour.setImageResource( R.drawable.ic_fish_nineteen_right);
            mainRel.setBackground(getResources().getDrawable(R.drawable.deepseafour));
        }

    }


    // The first two fish start swimming at once; the other two follow after 2 and 4 seconds.
    imgFishOne.setVisibility(View.VISIBLE);
    imgFishOne.startAnimation(AnimationUtils.loadAnimation(mContext,R.anim.wave_right_left));
    imgFishTwo.setVisibility(View.VISIBLE);
    imgFishTwo.startAnimation(AnimationUtils.loadAnimation(mContext,R.anim.wave_left_right));

    new Handler().postDelayed(new Runnable() {
        @Override
        public void run() {
            imgFishThree.setVisibility(View.VISIBLE);
            imgFishThree.startAnimation(AnimationUtils.loadAnimation(mContext,R.anim.wave_right_left));
        }
    }, 2000);

    new Handler().postDelayed(new Runnable() {
        @Override
        public void run() {
            fishfour.setVisibility(View.VISIBLE);
            fishfour.startAnimation(AnimationUtils.loadAnimation(mContext,R.anim.wave_left_right));
        }
    }, 4000);

    return  view;
}
/**
 * Returns the host activity, or null when the fragment is not attached.
 */
protected FragmentActivity getActivityNonNull() {
    if (super.getActivity() != null) {
        return super.getActivity();
    } else {
        return null;
    }
}

	
	
// Method for Determining Game Buttons Dimensions across Multiple Devices
public void getButtonsDimensions(){
        // Sizes come from screen height in pixels. With a 2000 px tall screen, 1% is 20, so grid
        // cells are 120, the wheel 700 and wheel buttons 160. getActivity must be non-null, which
        // holds during onCreateView.
        DisplayMetrics displayMetrics = new DisplayMetrics();
        getActivity().getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);
        int deviceHeight = displayMetrics.heightPixels; //gets the device height

        float deviceH = deviceHeight/100.0f; //gets 1% of the device dimension

        float temp = 6.0f*deviceH;

		// dimensions of the answer grid buttons
        width_height_cal = (int)Math.floor(temp);
        temp = 35.0f*deviceH;

		// dimensions of the letter wheel
        circ_dimen = (int)Math.floor(temp);

        temp = 8.0f*deviceH;

		// dimensions of the letter buttons on the wheel
        circ_btns = (int)Math.floor(temp);

}
/**
 * Edges count as inside: a point on left, right, top or bottom is a hit.
 */
static boolean isPointWithin(int x, int y, int left, int right, int top, int bottom) {
    return x<=right && x>=left && y<=bottom && y>=top;
}

//Method for reading words from the unique list
public void getWordFunction(){


    // Loads every line of the raw word list into list before any word is picked, so list indexes
    // equal file line numbers starting at 0.
    InputStream inputStream = getResources().openRawResource(R.raw.unique_list_five);//opening the word list file

    BufferedReader reader = new BufferedReader(new InputStreamReader(inputStream));//creating a BufferedReader object

    //this will read the data from the file
    try{
        String line;

        while ((line = reader.readLine()) != null) {

            list.add(line);

        }
    } catch (IOException e) {
        e.printStackTrace();
    } finally {
        try {
            reader.close();
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    SharedPreferences mPrefs = mContext.getSharedPreferences("LevelCheck", Context.MODE_PRIVATE);

    checkResult = mPrefs.getString("Result","0");

    // Result "true" means a level was started and not finished, so the stored index gives the same
    // word again and saved grid letters still match.
    if(checkResult.equals("true")){// checking random index or level index



        SharedPreferences mPrefs2 = mContext.getSharedPreferences("RandomIndex", Context.MODE_PRIVATE);
        // Index written by whichever branch below started the level.
        int index = Integer.parseInt(mPrefs2.getString("saveIndex", "0"));

        getWord = list.get(index);
    }

    else if(level_num < 32)//less than 32 words generate with respect to level
    {
        // The stored counter moves 0, 2, 3, 4 and so on, so subtracting 1 maps it to 0, 1, 2, 3.
        // Counter 0 gives index 0 and counter 31 gives index 30; from 32 the word is random.
        if(level_num!=0)
        {
            level_num=level_num-1;
        }
        getWord = list.get(level_num);

        SharedPreferences.Editor editor = mContext.getSharedPreferences("RandomIndex", Context.MODE_PRIVATE).edit();
        editor.putString("saveIndex", String.valueOf(level_num));
        editor.apply();

        // Marks a level as in progress so a restart resumes it; validate and validate2 set it back
        // to "false" on completion.
        SharedPreferences.Editor editor0 = mContext.getSharedPreferences("LevelCheck", Context.MODE_PRIVATE).edit();
        editor0.putString("Result", "true");
        editor0.apply();


        // A new level drops the stored grid letters by saving the empty saved_indexes.
        tinydb.putListString("MyUsers", saved_indexes);

    }
    else{

        // Past the ordered levels any line of the list can be picked; list must not be empty for
        // nextInt.
        Random r = new Random();
        int index = r.nextInt(list.size());
        getWord = list.get(index);


        //save the index of the word
        SharedPreferences.Editor editor = mContext.getSharedPreferences("RandomIndex", Context.MODE_PRIVATE).edit();
        editor.putString("saveIndex", String.valueOf(index));
        editor.apply();

        SharedPreferences.Editor editor0 = mContext.getSharedPreferences("LevelCheck", Context.MODE_PRIVATE).edit();
        editor0.putString("Result", "true");
        editor0.apply();


        tinydb.putListString("MyUsers", saved_indexes);


    }

}



/**
 * Puts saved letters back into their cells after a restart or view rebuild; entry i of the stored
 * list belongs to button_array cell i, and empty strings leave the blank look.
 */
public void resumeGame(){

    get_saved_indexes = tinydb.getListString("MyUsers");
	//retrieve and add already saved letter in their respective places
    if(get_saved_indexes.size() != 0){
        // The stored list replaces the blank one built by generatenow, so later saves continue
        // from it.
        saved_indexes = get_saved_indexes;
        for(int i=0;i<saved_indexes.size();i++){
            String val = saved_indexes.get(i);
            if(!val.isEmpty()){

                //Adding string values to their respective Buttons
                button_array.get(i).setBackgroundResource(R.drawable.filled_box);
                try{button_array.get(i).setTypeface(typeface);}catch (Exception e){}

                button_array.get(i).setTextColor(ContextCompat.getColor(mContext,R.color.txtcolor));
                button_array.get(i).setGravity(Gravity.CENTER);
                TextViewCompat.setAutoSizeTextTypeUniformWithConfiguration(button_array.get(i),1,25,1,1);
                button_array.get(i).setText(val);
                button_array.get(i).setPadding(2,2,2,2);

            }

        }
    }




}

//Method for building the answer grid from the first five words; the remaining words become bonus words
public void generatenow(){
    // Builds the grid rows from words and keeps every word after the first five as the bonus pool.
    ArrayList suggestedWords;
    int index = 0;
    // The first five entries are only walked here; from index 5 on, the rest are copied to
    // bonus_words once and the loop ends.
    for( index = 0 ;index < words.size() ;index++)
    {

        if(index <5)
        {
            char[] ch = words.get(index).toCharArray();

            for(int i = 0;i<ch.length;i++)
            {

                if(Character.isLetter(ch[i]))
                {
                    suggestedWords=new ArrayList<String>();

                }
                else
                {
                    break;
                }
            }

        }///bonus word pool
        else
        {
		if(index < words.size())
            {
                for(int i = index; i<words.size(); i++){
                    bonus_words.add(words.get(i));
                }
                // The stored bonus list is written only for a new level; when resuming, the stored
                // copy, minus bonus words already found, is kept.
                if(!checkResult.equals("true"))
                    tinydb.putListString("BonusList", bonus_words);
                break;
            }
        }

    }//end for loop

    // Fresh lists for this level; cells are numbered from btn_ref and appended in that order.
    button_array = new ArrayList<>();
    indexes = new ArrayList<>();
//button add for the main page

    ln2 = new LinearLayout(mContext);
    ln2.setOrientation(LinearLayout.VERTICAL);
    ln2.setLayoutParams(new LinearLayout.LayoutParams(
            LinearLayout.LayoutParams.WRAP_CONTENT,
            LinearLayout.LayoutParams.WRAP_CONTENT, 1.0f));
    int a,b,indx_start = 0 ,odr = 0;
    // One horizontal row per word. For words "tone" and "note" the cells are 0 to 3 and 4 to 7,
    // giving entries "row 0,0,3,tone" and "row 1,4,7,note": the first cell index is odr and the
    // last is indx_start.
    for(a = 0 ; a < words.size();a++){
        int ps = words.get(a).length();
        LinearLayout ln = new LinearLayout(mContext);
        ln.setOrientation(LinearLayout.HORIZONTAL);
        ln.setLayoutParams(new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.WRAP_CONTENT,
                LinearLayout.LayoutParams.WRAP_CONTENT, 1.0f));
        boolean chck_ind = true;
        indx_start = 0;
        odr = 0;
        for(ii = 0; ii < ps; ii++)
        {

            // indx_start ends as the index of the row's last cell, and odr records the first by
            // taking btn_ref once per row.
            indx_start = btn_ref;
            if(chck_ind)
            {
                odr=btn_ref;
                chck_ind=false;
            }

            Button btn = new Button(mContext);
            button_array.add(btn_ref,btn);
            // Square cells of width_height_cal pixels with 5 px margins, starting empty with white
            // text.
            LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(width_height_cal,width_height_cal,0.1f);
            lp.setMargins(5,5,5,5);
            button_array.get(btn_ref).setLayoutParams(lp);
            
            button_array.get(btn_ref).setTextColor(Color.WHITE);
           
            button_array.get(btn_ref).setBackgroundResource(R.drawable.un_filled_box2);



          
            ln.addView(button_array.get(btn_ref));
          
            btn_ref++;
        }
        // row number, first button index, last button index, word
        indexes.add("row "+a+","+odr+","+indx_start+","+words.get(a));
        vert_lay.setOrientation(LinearLayout.VERTICAL);
        vert_lay.addView(ln);
        // Stops after five rows, matching the five words kept out of the bonus pool.
        if(indexes.size() >= 5)
            break;

    }//end for loop

    // One empty entry per cell, so saved_indexes lines up with button_array index by index.
    for(b=0 ;b<button_array.size();b++)
    {
        saved_indexes.add("");

    }

}// end generate method


/**
 * Completion check used after hints and after a row is solved while other rows were filled by
 * hints: the level is done when every cell has text.
 */
public void validate2() {

    no_of_letter = new ArrayList<String>();
    for(int j=0;j<button_array.size();j++){
        if(!button_array.get(j).getText().equals("")){
            no_of_letter.add(String.valueOf(button_array.get(j).getText()));

        }

    }

    if(button_array.size() == no_of_letter.size()){
	
      // Updating Level counter and showing completing dialog

        hint_img.setEnabled(false);
        SharedPreferences mPrefs11 = mContext.getSharedPreferences("Level_Count", Context.MODE_PRIVATE);
        level_counter = mPrefs11.getString("levelCount", "0");
        int lev_cntr = Integer.parseInt(level_counter);
        // The counter moves 0 to 2 and then up by 1 each time, matching the minus one mapping in
        // getWordFunction.
        if(lev_cntr == 0)
            lev_cntr = lev_cntr + 2;
        else
            lev_cntr = lev_cntr+1;

        SharedPreferences.Editor editor = mContext.getSharedPreferences("Level_Count", Context.MODE_PRIVATE).edit();
        editor.putString("levelCount", String.valueOf(lev_cntr));
        editor.apply();

        SharedPreferences.Editor editor2 = mContext.getSharedPreferences("LevelCheck", Context.MODE_PRIVATE).edit();
        // "false" makes the next getWordFunction start a new word instead of resuming this one.
        editor2.putString("Result", "false");
        editor2.apply();

        get_saved_indexes = new ArrayList<>();
        tinydb.putString("LevelComplete","1");
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {

                // The shared interstitial is created on first use; when it is loaded it is shown
                // and nextLevelbox runs on its close, otherwise the dialog opens at once.
                if(AdsTime.myInterstitialAd == null)
                {
                    AdsTime.myInterstitialAd = new InterstitialAd(mContext);
                    AdsTime.myInterstitialAd.setAdUnitId(getString(R.string.interstitial));
                }
                if (AdsTime.myInterstitialAd.isLoaded()) {
                    AdsTime.myInterstitialAd.show();
                }

                else
                    nextLevelbox();

                // The listener replaces any earlier one, so only this fragment's nextLevelbox runs
                // when the ad closes; opening the ad records the time through AdsTime.
                AdsTime.myInterstitialAd.setAdListener(new AdListener() {
                    @Override
                    public void onAdOpened() {
                        AdsTime.getDateTime(mContext);
                    }

                    @Override
                    public void onAdClosed() {
                        nextLevelbox();
                    }
                });

            }
        }, interval);

    }
}

/**
 * Compares the swiped word with each unsolved row, fills the first match and checks completion,
 * then checks the bonus pool and counts a wrong attempt if the word is not in this level's word
 * set.
 */
public void validate() {
 // Nulling last_button lets the next swipe's first hit pass the last_button check in onTouch.
 last_button = null;
 mybtn = null;
	
   // Check for equality of selected letters with our data set
    txt.setText("");
    int ind=0;
    int st_i,end_i;

	// Rows are parsed from indexes; comparison is in upper case, so list words in lower case match
	// swiped letters shown in upper case.
	while (ind < indexes.size() ){
        String[] arrr = indexes.get(ind).split(",");

        st_i = Integer.parseInt(arrr[1]);
        end_i = Integer.parseInt(arrr[2]);
        act_word_lower_case=arrr[3];
        String act_word_upper_case = act_word_lower_case.toUpperCase();
        input_word = getWord_edit.toUpperCase();

        // A word already in guessed_words is skipped, so the same row is never filled or counted
        // twice.
        if(!guessed_words.contains(act_word_upper_case) && act_word_upper_case.equals(input_word)){

            int count2=0;
            // Writes the word letter by letter into its cells from first to last, overwriting hint
            // letters, and saves each letter at once.
            while (st_i <= end_i){

                button_array.get(st_i).setBackgroundResource(R.drawable.filled_box);
                Animation myAnim = AnimationUtils.loadAnimation(mContext, R.anim.bounce);
                button_array.get(st_i).startAnimation(myAnim);
                try{button_array.get(st_i).setTypeface(typeface);}catch (Exception e){}

                button_array.get(st_i).setGravity(Gravity.CENTER);
               
                char let = act_word_upper_case.charAt(count2);
                button_array.get(st_i).setText(String.valueOf(let));

                button_array.get(st_i).setTextColor(ContextCompat.getColor(mContext,R.color.txtcolor));
                TextViewCompat.setAutoSizeTextTypeUniformWithConfiguration(button_array.get(st_i),1,25,1,1);

                button_array.get(st_i).setPadding(2,2,2,2);

                saved_indexes.set(st_i,String.valueOf(button_array.get(st_i).getText()));
                
                tinydb.putListString("MyUsers", saved_indexes);

                st_i = st_i + 1;
                count2 = count2 + 1;
            }

            guessed_words.add(act_word_upper_case);

            // The last row needed triggers the level-end steps here; otherwise validate2 catches a
            // grid made full by this word plus earlier hints.
            if(level_corrects.size() != indexes.size()) {
                level_corrects.add("DONE++");
                // Same level-end steps as validate2, run after interval.
                if (level_corrects.size() == indexes.size()) {
			
				  // Updating Level counter and showing completing dialog

                    new Handler().postDelayed(new Runnable() {
                        @Override
                        public void run() {
                               SharedPreferences mPrefs = mContext.getSharedPreferences("Level_Count", Context.MODE_PRIVATE);
                            level_counter = mPrefs.getString("levelCount", "0");
                            int lev_cntr = Integer.parseInt(level_counter);
                            if(lev_cntr == 0)
                                lev_cntr = lev_cntr + 2;
                            else
                                lev_cntr = lev_cntr+1;

                            SharedPreferences.Editor editor = mContext.getSharedPreferences("Level_Count", Context.MODE_PRIVATE).edit();
                            editor.putString("levelCount", String.valueOf(lev_cntr));
                            editor.apply();

                            SharedPreferences.Editor editor2 = mContext.getSharedPreferences("LevelCheck", Context.MODE_PRIVATE).edit();
                            editor2.putString("Result", "false");
                            editor2.apply();

                            get_saved_indexes = new ArrayList<>();

                            if(AdsTime.myInterstitialAd == null)
                            {
                                AdsTime.myInterstitialAd = new InterstitialAd(mContext);
                                AdsTime.myInterstitialAd.setAdUnitId(getString(R.string.interstitial));
                            }
                            if (AdsTime.myInterstitialAd.isLoaded()) {
                                AdsTime.myInterstitialAd.show();


                            }
                            else
                                nextLevelbox();

                            AdsTime.myInterstitialAd.setAdListener(new AdListener() {
                                @Override
                                public void onAdOpened() {
                                    AdsTime.getDateTime(mContext);


                                }

                                @Override
                                public void onAdClosed() {
                                    nextLevelbox();
                                }
                            });

                        }
                    }, interval);
                }///end if check
                else {
                    validate2();
                }

            }
            clicksound.clickSuccess(mContext);

            // Only one row can match a swipe.
            break;

        }
        ind++;
    }//end while loop


    //Checking for bonus words
    remaining_bonus = tinydb.getListString("BonusList");
    // A word in the unfound list shows "BONUS WORD", moves from "BonusList" to "BonusRewardList"
    // and plays success; a word in the full pool but not unfound shows "ALREADY FOUND".
    if(bonus_words.size()>0){
        String word = input_word.toLowerCase();
        if(remaining_bonus.contains(word)){
            bonus_txt.setVisibility(View.VISIBLE);
            Animation myAnim = AnimationUtils.loadAnimation(mContext, R.anim.bounce2);


            MyBounceInterpolator interpolator = new MyBounceInterpolator(0.2, 20);
            myAnim.setInterpolator(interpolator);
            bonus_txt.setText("BONUS WORD");

            bonus_txt.startAnimation(myAnim);
            // Removing it from the stored unfound list makes a second swipe of the same word show
            // "ALREADY FOUND".
            remaining_bonus.remove(word);
            tinydb.putListString("BonusList",remaining_bonus);
            bonusreward_list = tinydb.getListString("BonusRewardList");
            bonusreward_list.add(word);
            tinydb.putListString("BonusRewardList",bonusreward_list);
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    bonus_txt.setVisibility(View.INVISIBLE);
                }
            }, interval);

            clicksound.clickSuccess(mContext);

        }else if(bonus_words.contains(word)){
            bonus_txt.setVisibility(View.VISIBLE);
            Animation myAnim = AnimationUtils.loadAnimation(mContext, R.anim.bounce2);


            MyBounceInterpolator interpolator = new MyBounceInterpolator(0.2, 20);
            myAnim.setInterpolator(interpolator);
            bonus_txt.setText("ALREADY FOUND");

            bonus_txt.startAnimation(myAnim);

            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    bonus_txt.setVisibility(View.INVISIBLE);
                }
            }, interval);

        }

    }


    // Swipes of two or more letters that are neither grid nor bonus words add one to the stored
    // attempts, which sets the star count in nextLevelbox; single letters never count.
    if(getWord_edit.length() > 1 && !words.contains(input_word.toLowerCase())){
        clicksound.clickWrong(mContext);
        SharedPreferences mPrefs10 = mContext.getSharedPreferences("Current_Lvl", Context.MODE_PRIVATE);
        String val10 = mPrefs10.getString("attempts", "0");
        int atm = Integer.parseInt(val10);
        atm = atm + 1 ;
        SharedPreferences.Editor editor = mContext.getSharedPreferences("Current_Lvl", Context.MODE_PRIVATE).edit();
        editor.putString("attempts", String.valueOf(atm));
        editor.apply();
    }



    // Re-enables the wheel disabled in onTouch and clears the swipe text for the next gesture.
    circularLay.setEnabled(true);
    getWord_edit = "";
    txt.setText("");
    tw_hidden.setVisibility(View.VISIBLE);
}


	
//Finds all words in the list that can be built from the letters of the given word
private void findOptions(final String word, final List<String> uniq_words){

    // Adds every list word whose letter counts fit within the base word's counts; getWord itself
    // always qualifies, so words is never empty.
    int[] frequencies = toFreq(word);

    for (final String uniqWord : uniq_words)
    {

        if (matches(frequencies, toFreq(uniqWord)))
        {

            // Each match is also printed to standard output.
            System.out.println(uniqWord);
            words.add(uniqWord);
        }

    }

}
/**
 * A candidate fits when no letter appears more often than in the base word. With base "stone",
 * "note" passes; "tees" fails because it needs two 'e' and the base has one.
 */
private static boolean matches(final int[] word, final int[] uniqWord)
{

    for(int i=0; i < 26; i++)
    {
        // The first test is already covered by the second, since a count of 0 is below any
        // positive count.
        if (word[i] == 0 && uniqWord[i] > 0)
        {

            return false;
        }
        else if (word[i] < uniqWord[i])
        {
            return false;
        }
    }
    return true;
}

/**
 * Counts only 'a' to 'z'; any other character, upper-case letters included, is skipped and places
 * no limit on matching.
 */
private static int[] toFreq( final String word)
{

    final int[] frequencies = new int[26];
    for (final char ch : word.toCharArray())
    {
        int i = ch - 'a';
        if (i >= 0 && i < 26)
        {
            frequencies[i]++;
        }
    }

    return frequencies;
}


@Override
public void onResume() {
    super.onResume();

}


// Reshuffles the letters on the wheel
private void reShuffle(){

    // Throws the old wheel away and builds a new MyCircle, so the touch listener must be attached
    // again to the new instance.
    relativeLayout.removeAllViews();
    circularLay.removeAllViews();
    wordShuffled = Shuffle_Activity.shuffleWord(getWord);

    // Looked up again from view; it is the same container that was just emptied.
    relativeLayout= view.findViewById(R.id.circ_lay);
    tmp = new char[wordShuffled.length()];

    for (int i = 0; i < wordShuffled.length(); i++)
    {
        tmp[i] = wordShuffled.charAt(i);
    }
    circularLay = new MyCircle(mContext);
    circularLay.setCapacity(wordShuffled.length());
    circularLay.setLayoutParams(layoutParams);
    for (int i = 0; i < wordShuffled.length(); i++)
    {
        child = getLayoutInflater().inflate(R.layout.number_text_view,null);
        circularLay.addView(child);

        text = child.findViewById(R.id.customBtn);
        text.setText("" + tmp[i]);
        try{text.setTypeface(typeface);}catch (Exception e){}
        TextViewCompat.setAutoSizeTextTypeUniformWithConfiguration((TextView)child,1,28,1,1);
        text.setLayoutParams(new RelativeLayout.LayoutParams(circ_btns,circ_btns));
    }
    circularLay.setBackground(ResourcesCompat.getDrawable(getResources(), R.drawable.wheel, null));
    relativeLayout.setGravity(Gravity.CENTER_HORIZONTAL | Gravity.BOTTOM);
    relativeLayout.addView(circularLay);

    // Identical to the listener in onCreateView; it reads the circularLay field, which now points
    // to the new wheel.
    circularLay.setOnTouchListener(new View.OnTouchListener() {

        public boolean onTouch(View v, MotionEvent event) {
            int X = (int) event.getX();
            int Y = (int) event.getY();


            tw_hidden.setVisibility(View.VISIBLE);
            if (event.getAction() == MotionEvent.ACTION_UP) {
                getWord_edit = String.valueOf(txt.getText());
                set_null = true;
                circularLay.setEnabled(false);
                validate();

                tw_hidden.setVisibility(View.INVISIBLE);
                for(int i = 0; i<circleBtn_array.size();i++){
                    circleBtn_array.get(i).setTextColor(ContextCompat.getColor(mContext,R.color.white));
                }

                circleBtn_array = new ArrayList<>();

            }

            for (int i = 0; i < circularLay.getChildCount(); i++) {
                View child = circularLay.getChildAt(i);

                if (child instanceof Button) {
                    mybtn = (Button) child;
                    int left = mybtn.getLeft();
                    int right = mybtn.getRight();
                    int top = mybtn.getTop();
                    int bottom = mybtn.getBottom();

                    boolean check = isPointWithin(X, Y, left, right, top, bottom);
                    if (!check) {
                        mybtn.getBackground().setState(defaultStates);
                        mybtn.getBackground().setAlpha(255);
                    }

                    if (check) {

                        mybtn.getBackground().setAlpha(150);
                        mybtn.performClick();

                        if (mybtn != last_button) {
                            if (set_null) {
                                txt.setText("");
                                tw_hidden.setText("");
                                set_null = false;
                            } else {
                                if (!circleBtn_array.contains(mybtn)) {
                                    last_button = mybtn;

                                    String word = String.valueOf(last_button.getText()).toUpperCase();

                                    last_button.setTextColor(ContextCompat.getColor(mContext, R.color.colorAccent));


                                    txt.append(word);
                                    tw_hidden.append(" " + word + " ");


                                    circleBtn_array.add(last_button);
                                    clicksound.clickSound(mContext);
                                }
                            }
                        }
                    }
                }
            }

            return true;
        }

    });

}

/**
 * Ends each flying coin animation by playing a sound, showing diamondCounter and hiding the coin;
 * any exception is swallowed.
 */
private class MyAnimationListener implements Animation.AnimationListener {

    @Override
    public void onAnimationEnd(Animation animation) {
        try{
            dm_move.clearAnimation();
            // Each player frees itself when playback completes.
            final MediaPlayer sound = MediaPlayer.create(mContext, R.raw.star_shine);
            sound.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
                @Override
                public void onCompletion(MediaPlayer mp) {
                    mp.release();
                }
            });
            sound.start();
            diamonds_text.setText(String.valueOf(diamondCounter));
            dm_move.setVisibility(View.GONE);
        }catch (Exception e){

        }

    }

    @Override
    public void onAnimationRepeat(Animation animation) {

    }

    @Override
    public void onAnimationStart(Animation animation) {

    }
}


	//Separate method for coins we have stored in our sharedpreferences
public void  diamondChek(){

    // On the first run "firstTime" is "0": it is set to "run" and the stored coins are set to 100;
    // later runs only read the stored count.
    SharedPreferences mPrefs0 = mContext.getSharedPreferences("AppRun", Context.MODE_PRIVATE);
    String check = mPrefs0.getString("firstTime", "0");

    if(check.equals("0")){

        //first time diamond reward
        SharedPreferences.Editor editor = mContext.getSharedPreferences("AppRun", Context.MODE_PRIVATE).edit();
        editor.putString("firstTime", "run");
        editor.apply();

        //store in preferences
        SharedPreferences.Editor editor2 = mContext.getSharedPreferences("Diamonds", Context.MODE_PRIVATE).edit();
        editor2.putString("diamondsCount", String.valueOf(100));
        editor2.apply();
        SharedPreferences mPrefs = mContext.getSharedPreferences("Diamonds", Context.MODE_PRIVATE);
        diamonds = mPrefs.getString("diamondsCount", "0");
    }else{
        SharedPreferences mPrefs = mContext.getSharedPreferences("Diamonds", Context.MODE_PRIVATE);
        diamonds = mPrefs.getString("diamondsCount", "0");
    }

    diamondCounter = Integer.parseInt(diamonds);
    diamonds_text.setText(""+diamondCounter);
}

// Game completion dialog
@SuppressLint("ClickableViewAccessibility")
public void nextLevelbox(){
    // Resets the hint letter position so the next level's first hint starts at its first letter.
    tinydb.putString("count", String.valueOf(0));


    // Advances the stored background set for the next level, wrapping 4 back to 1.
    if (screen == 4) {
        SharedPreferences.Editor editor = mContext.getSharedPreferences("backCount", Context.MODE_PRIVATE).edit();
        editor.putString("count", String.valueOf(1));
        editor.apply();
    }
    else {
        screen++;
        SharedPreferences.Editor editor = mContext.getSharedPreferences("backCount", Context.MODE_PRIVATE).edit();
        editor.putString("count", String.valueOf(screen));
        editor.apply();
    }

    clicksound.completion(mContext);
    final Dialog dialog;
    // Completion dialog; it does not close on outside touches, so a button or back must be used.
    dialog = new Dialog(mContext,R.style.PauseDialog);
    dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
    dialog.setContentView(R.layout.level_dialog);
    dialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
    dialog.getWindow().setLayout(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
    dialog.setCanceledOnTouchOutside(false);

    ImageView btnMenu = dialog.findViewById(R.id.btn_menu);
    ImageView btnNext = dialog.findViewById(R.id.btn_next);
    TextView levelNum = dialog.findViewById(R.id.level);

    ImageView star_one = dialog.findViewById(R.id.star_one);
    ImageView star_two = dialog.findViewById(R.id.star_two);
    ImageView star_three = dialog.findViewById(R.id.star_three);
    ImageView star_one_fade = dialog.findViewById(R.id.star_one_fade);
    ImageView star_two_fade = dialog.findViewById(R.id.star_two_fade);
    ImageView star_three_fade = dialog.findViewById(R.id.star_three_fade);

    TextView attempts_txt = dialog.findViewById(R.id.attempts_txt);

    // level_counter holds the value read before the increment, so this is the level just
    // completed; 0 shows as level 1 and 2 as level 2.
    if(!level_counter.equals("0"))
        levelNum.setText("Level : "+level_counter);
    else
        levelNum.setText("Level : " + 1);

    Animation myAnim = AnimationUtils.loadAnimation(mContext, R.anim.bounce2);
    MyBounceInterpolator interpolator = new MyBounceInterpolator(0.2, 20);
    myAnim.setInterpolator(interpolator);

    SharedPreferences mPrefs10 = mContext.getSharedPreferences("Current_Lvl", Context.MODE_PRIVATE);
    String val10 = mPrefs10.getString("attempts", "0");
    int atm = Integer.parseInt(val10);

    attempts_txt.setText(val10);


    // Stars from wrong attempts: 6 or more gives one, 3 to 5 gives two, 0 to 2 gives three. The
    // three tests cover separate ranges, so only one applies.
    if(atm >= 6) {
        star_one.setVisibility(View.VISIBLE);
        star_one_fade.setVisibility(View.INVISIBLE);
        star_one.startAnimation(myAnim);
    } if((atm < 6) && ((atm > 2))){
        star_one.setVisibility(View.VISIBLE);
        star_two.setVisibility(View.VISIBLE);
        star_one_fade.setVisibility(View.INVISIBLE);
        star_two_fade.setVisibility(View.INVISIBLE);
        star_one.startAnimation(myAnim);
        star_two.startAnimation(myAnim);

    } if(atm <= 2){
        star_one.setVisibility(View.VISIBLE);
        star_two.setVisibility(View.VISIBLE);
        star_three.setVisibility(View.VISIBLE);

        star_one_fade.setVisibility(View.INVISIBLE);
        star_two_fade.setVisibility(View.INVISIBLE);
        star_three_fade.setVisibility(View.INVISIBLE);
        star_one.startAnimation(myAnim);
        star_two.startAnimation(myAnim);
        star_three.startAnimation(myAnim);

    }


    // Attempts are reset so the next level is rated on its own.
    SharedPreferences.Editor editor = mContext.getSharedPreferences("Current_Lvl", Context.MODE_PRIVATE).edit();
    editor.putString("attempts", "0");
    editor.apply();

    Bouncy.affectNow(btnMenu).setScaleForPushInAnim(Bouncy.POP_OUT_SCALE_X, Bouncy.POP_OUT_SCALE_Y);
    Bouncy.affectNow(btnNext).setScaleForPushInAnim(Bouncy.POP_OUT_SCALE_X, Bouncy.POP_OUT_SCALE_Y);

    btnNext.setOnClickListener(new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            clicksound.clickSound(mContext);

            // Replaces this fragment with a new GameFragment in the same parent container; setting
            // refresh_frag after the commit still works because the commit only schedules the
            // change, and the new fragment reads the flag during its onCreateView.
            FragmentTransaction fragmentTransaction = getFragmentManager().beginTransaction();
            fragmentTransaction.setCustomAnimations(android.R.animator.fade_in,android.R.animator.fade_out);
            Fragment gameFragment = new GameFragment();
            fragmentTransaction.replace(((ViewGroup)GameFragment.this.view.getParent()).getId(), gameFragment);
            fragmentTransaction.commitAllowingStateLoss();
            MainFragment.refresh_frag = true;
            dialog.dismiss();
        }
    });


    btnMenu.setOnClickListener(new View.OnClickListener() {
        @Override
        public void onClick(View view) {

            clicksound.clickSound(mContext);
            FragmentTransaction fragmentTransaction = getFragmentManager().beginTransaction();
            fragmentTransaction.setCustomAnimations(android.R.animator.fade_in,android.R.animator.fade_out);
            Fragment mainFragment = new MainFragment();
            // Menu goes back to MainFragment in the activity's container.
            fragmentTransaction.replace(R.id.container, mainFragment);
                        fragmentTransaction.commitAllowingStateLoss();
            dialog.dismiss();
        }
    });

    dialog.setOnKeyListener(new DialogInterface.OnKeyListener() {
        @Override
        public boolean onKey(DialogInterface arg0, int keyCode, KeyEvent event) {
            // Back is handled once on key release: after interval the main menu replaces this
            // fragment and the dialog closes; the event is consumed.
            if (keyCode == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_UP && !event.isCanceled()) {
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        FragmentTransaction fragmentTransaction = getFragmentManager().beginTransaction();
                        fragmentTransaction.setCustomAnimations(android.R.animator.fade_in, android.R.animator.fade_out);
                        Fragment mainFragment = new MainFragment();
                        fragmentTransaction.replace(R.id.container, mainFragment);
                        fragmentTransaction.commit();

                        arg0.dismiss();
                    }
                  },interval);

                return true;
            }

            return false;
        }
    });
    dialog.show();
}

@Override
public void onUnityAdsReady(String s) {

}

@Override
public void onUnityAdsStart(String s) {

}

/**
 * Schedules the reward dialog 200 ms after any video finish; the finish state is not examined.
 */
@Override
public void onUnityAdsFinish(String s, UnityAds.FinishState finishState) {
    new Handler().postDelayed(new Runnable() {
        @Override
        public void run() {
            try{
                final Dialog dialog;
                dialog = new Dialog(mContext,R.style.DialogSlideAnim);
                dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
                dialog.setContentView(R.layout.reward);

                dialog.getWindow().setLayout(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                final ImageView collect = dialog.findViewById(R.id.collect);
                Bouncy.affectNow(collect).setScaleForPushInAnim(Bouncy.POP_OUT_SCALE_X, Bouncy.POP_OUT_SCALE_Y);
                collect.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        clicksound.clickSound(mContext);
                        // Disabled on first tap so the 50 coins are added only once.
                        collect.setEnabled(false);

                        SharedPreferences mPrefs0 = mContext.getSharedPreferences("Diamonds", Context.MODE_PRIVATE);
                        String diamonds = mPrefs0.getString("diamondsCount", "0");

                        int temp = Integer.parseInt(diamonds);
                        temp = temp+50;
                        SharedPreferences.Editor editor = mContext.getSharedPreferences("Diamonds", Context.MODE_PRIVATE).edit();
                        editor.putString("diamondsCount", String.valueOf(temp));
                        editor.apply();
                        diamonds_text.setText(""+temp);

                        dialog.dismiss();
                    }
                });

                // Back releases are consumed, so the reward dialog closes only through collect.
                dialog.setOnKeyListener(new DialogInterface.OnKeyListener() {
                    @Override
                    public boolean onKey(DialogInterface arg0, int keyCode, KeyEvent event) {
                        if (keyCode == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_UP && !event.isCanceled()) {


                            return true;
                        }

                        return false;
                    }
                });
                dialog.setCanceledOnTouchOutside(false);
                dialog.show();
            }catch (Exception e)
            {
                // If the dialog cannot be shown, the 50 coins are added and displayed directly.
                SharedPreferences mPrefs0 = mContext.getSharedPreferences("Diamonds", Context.MODE_PRIVATE);
                String diamonds = mPrefs0.getString("diamondsCount", "0");

                int temp = Integer.parseInt(diamonds);
                temp = temp+50;
                SharedPreferences.Editor editor = mContext.getSharedPreferences("Diamonds", Context.MODE_PRIVATE).edit();
                editor.putString("diamondsCount", String.valueOf(temp));
                editor.apply();
                diamonds_text.setText(""+temp);
            }


        }
    },200);




}

@Override
public void onUnityAdsError(UnityAds.UnityAdsError unityAdsError, String s) {

}



}
