/*
 * Stand-in for the device that hosts the app (see README.md): starts the launcher activity that
 * the manifest names under Robolectric, gives MediaPlayer media info as a device plays sound, lets
 * each screen's delays run, follows every activity the app starts and prints the activity in front
 * with the texts and named images it shows. With -Ddob=DD.MM.YYYY it enters that birth date on
 * startScreen as a person would.
 */
package com.MelviVik.HomeCrosswordPuzzleGames;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowMediaPlayer.MediaInfo;

import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
public class AppLauncher {

    @Test
    public void launch() throws Exception {
        ShadowMediaPlayer.setMediaInfoProvider(source -> new MediaInfo(1000, 0));
        Context context = RuntimeEnvironment.getApplication();
        Intent intent = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
        String dob = System.getProperty("dob", "");
        while (intent != null && intent.getComponent() != null) {
            Class<? extends Activity> type =
                    Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
            Activity activity = Robolectric.buildActivity(type, intent).setup().get();
            run(Duration.ofSeconds(5));
            System.out.println("== " + type.getSimpleName());
            print(activity.getWindow().getDecorView());
            if (activity instanceof startScreen && !dob.isEmpty()) {
                String[] date = dob.split("\\.");
                startScreen screen = (startScreen) activity;
                screen.picker_Day.setValue(Integer.parseInt(date[0]));
                screen.picker_Month.setValue(Integer.parseInt(date[1]));
                screen.picker_Year.setValue(Integer.parseInt(date[2]) - 1899);
                screen.submit.performClick();
                run(Duration.ofSeconds(1));
            }
            intent = shadowOf(activity).getNextStartedActivity();
        }
    }

    /** Lets the main thread run for the given time, with room for network answers to arrive. */
    private static void run(Duration time) throws InterruptedException {
        for (int i = 0; i < 10; i++) {
            Thread.sleep(100);
            shadowOf(Looper.getMainLooper()).idleFor(time.dividedBy(10));
        }
    }

    private static void print(View view) {
        if (!view.isShown()) {
            return;
        }
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            System.out.println("  " + ((TextView) view).getText());
        } else if (view instanceof ImageView && view.getId() != View.NO_ID) {
            System.out.println("  [" + view.getResources().getResourceEntryName(view.getId()) + "]");
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                print(((ViewGroup) view).getChildAt(i));
            }
        }
    }
}
