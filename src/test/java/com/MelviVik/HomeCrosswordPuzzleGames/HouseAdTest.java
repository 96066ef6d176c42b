/*
 * Tests the in-house ad slots. Splash fetches slot data over the network into the local ads
 * database, and AdInner picks a slot per turn using a counter kept in preferences, skipping this
 * app's own package and installed packages. It then shows the slot's image through Picasso and
 * opens its store link on click. The first test waits on real network threads; the second fills
 * DB_Create by hand.
 */
package com.MelviVik.HomeCrosswordPuzzleGames;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.widget.ImageView;

import com.MelviVik.HomeCrosswordPuzzleGames.Ads_DB.AdInner;
import com.MelviVik.HomeCrosswordPuzzleGames.Ads_DB.DB_Create;
import com.squareup.picasso.Picasso;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Arrays;

public class HouseAdTest extends AppTest {
    private static final String STORE = "https://play.google.com/store/apps/details?id=";

    /** Picasso keeps one instance, with its threads and an earlier test's context, per process. */
    @Before
    public void freshPicasso() throws Exception {
        // Clearing the static singleton makes the next use build a new instance for this test's
        // context.
        Field singleton = Picasso.class.getDeclaredField("singleton");
        singleton.setAccessible(true);
        singleton.set(null, null);
    }

    /** Lets the network threads answer, up to 10 s. */
    private static void waitFor(java.util.function.BooleanSupplier done) throws InterruptedException {
        // Each round sleeps 100 ms, then idles the looper 10 ms so that results posted to the main
        // thread are delivered, for at most 100 rounds. It returns early once done holds and
        // leaves any check after a timeout to the caller.
        for (int i = 0; i < 100 && !done.getAsBoolean(); i++) {
            Thread.sleep(100);
            idle(10);
        }
    }

    private static String clickedLink(Activity activity, ImageView ad) throws InterruptedException {
        waitFor(() -> ad.getDrawable() != null);
        assertNotNull(ad.getDrawable());
        assertTrue(shown(ad));
        ad.performClick();
        // The click starts an activity whose data string is the slot's store link.
        return shadowOf(activity).getNextStartedActivity().getDataString();
    }

    @Test
    public void slotsFetchedAtLaunchShowInTurnOnTheMenuAndInTheExitDialog() throws Exception {
        put("BirthdayYearCheck", "Entered", "enteredval");
        Robolectric.setupActivity(Splash.class);
        // Five slot ids are fetched at launch; each slot row stores the store link and the image
        // URL joined by a comma.
        waitFor(() -> Splash.slotsIdz.size() == 5);
        assertEquals(STORE + "com.example.fishquiz,https://storage.example/ads/slot11.png",
                new DB_Create(context).getSlotData("slot11"));
        MainActivity activity = menu();
        // The menu shows the first slot, going back from a level shows the next one, and the exit
        // dialog shows the one after that: each new ad view takes the next slot in turn.
        assertEquals(STORE + "com.example.fishquiz", clickedLink(activity, image(activity.getWindow().getDecorView(), R.id.exit_AdIMG)));
        level(activity);
        activity.onBackPressed();
        idle(300);
        assertEquals(STORE + "com.example.seacolors", clickedLink(activity, image(activity.getWindow().getDecorView(), R.id.exit_AdIMG)));
        activity.onBackPressed();
        String exitLink = clickedLink(activity, image(ShadowDialog.getLatestDialog().getWindow().getDecorView(), R.id.exit_AdIMG));
        assertEquals(STORE + "com.example.oceanmatch", exitLink);
    }

    @Test
    public void turnSkipsOwnAndInstalledPackagesKeepsItsIndexAndWraps() {
        DB_Create db = new DB_Create(context);
        ArrayList<String> slots = new ArrayList<>(Arrays.asList("a1", "b1", "c1"));
        // The first package is this app's own, the second is marked installed and the third is
        // neither.
        String[] packages = {context.getPackageName(), "com.MelviVik.other", "com.example.game"};
        for (int i = 0; i < 3; i++) {
            db.insertStart(slots.get(i), 0);
            db.updateCountDB(slots.get(i), STORE + packages[i], "https://storage.example/ads/slot1.png");
        }
        // An unknown slot id gives null.
        assertNull(db.getSlotData("z9"));
        AdInner.installed_pkg = new ArrayList<>(Arrays.asList(packages[1]));
        String[] shown = new String[3];
        // Each turn builds a new AdInner that reads the counter, refreshes the installed list,
        // then looks up its slot. Turns 0 and 1 both land on the third slot because the first two
        // are skipped. Once every package counts as installed, the pick falls back to the first
        // slot and the counter ends at "1".
        for (int turn = 0; turn < 3; turn++) {
            if (turn == 2) {
                AdInner.installed_pkg = new ArrayList<>(Arrays.asList(packages));
            }
            AdInner ads = new AdInner(context, "Ads", "Count", slots, context.getPackageName(), new ImageView(context), null);
            ads.getCountMain();
            AdInner.installedPkLoop();
            ads.getData();
            shown[turn] = ads.getUrl();
        }
        assertEquals(STORE + packages[2], shown[0]);
        assertEquals(STORE + packages[2], shown[1]);
        assertEquals(STORE + packages[0], shown[2]);
        assertEquals("1", get("Ads", "Count"));
    }
}
