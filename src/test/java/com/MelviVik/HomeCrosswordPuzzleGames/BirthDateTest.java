/*
 * Drives the birth-date screen through its number pickers and submit button, then checks what
 * follows: the stored flag and age, the ads' child-directed tag, the start of MainActivity, or the
 * invalid-date message that hides itself after a delay. Back is checked to open the home screen
 * and finish the task.
 */
package com.MelviVik.HomeCrosswordPuzzleGames;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;

import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.RequestConfiguration;

import org.junit.Test;
import org.robolectric.Robolectric;

public class BirthDateTest extends AppTest {

    private startScreen enter(int day, int month, int year) {
        startScreen screen = Robolectric.setupActivity(startScreen.class);
        screen.picker_Day.setValue(day);
        screen.picker_Month.setValue(month);
        // The year picker holds the year minus 1899, so 2000 becomes 101; year 0 goes through as
        // the picker's own 0.
        screen.picker_Year.setValue(year == 0 ? 0 : year - 1899);
        screen.submit.performClick();
        return screen;
    }

    @Test
    public void validDateIsStoredAndOpensMainActivityWithAdsSetUp() {
        startScreen screen = enter(15, 6, 2000);
        assertEquals("enteredval", get("BirthdayYearCheck", "Entered"));
        // The age is stored as a string under "YearVal" and parsed here.
        assertTrue(Integer.parseInt(get("BirthYear", "YearVal")) >= 26);
        assertEquals(RequestConfiguration.TAG_FOR_CHILD_DIRECTED_TREATMENT_FALSE,
                MobileAds.getRequestConfiguration().getTagForChildDirectedTreatment());
        assertNotNull(adLoad.adView);
        assertTrue(AdsTime.myInterstitialAd.isLoaded());
        assertEquals(MainActivity.class.getName(), shadowOf(screen).getNextStartedActivity().getComponent().getClassName());
        assertTrue(screen.isFinishing());
    }

    @Test
    public void childDirectedTagIsSetBelowThirteen() {
        // A 2019 birth year is expected to fall under thirteen, which switches the request
        // configuration to the child-directed tag.
        enter(1, 1, 2019);
        assertEquals(RequestConfiguration.TAG_FOR_CHILD_DIRECTED_TREATMENT_TRUE,
                MobileAds.getRequestConfiguration().getTagForChildDirectedTreatment());
    }

    @Test
    public void placeholderShowsInvalidDobWithABounceThatHidesIt() {
        // Month 0 is the picker's placeholder, so the date is rejected: nothing is stored and no
        // activity starts.
        startScreen screen = enter(15, 0, 2000);
        assertTrue(shown(screen.invalid_dob));
        assertEquals(null, shadowOf(screen).getNextStartedActivity());
        assertEquals(null, get("BirthdayYearCheck", "Entered"));
        // After 1.5 s of looper time the bounce has ended and the message is GONE.
        idle(1500);
        assertEquals(View.GONE, screen.invalid_dob.getVisibility());
    }

    @Test
    public void backGoesHomeAndEndsTheTask() {
        startScreen screen = Robolectric.setupActivity(startScreen.class);
        screen.onBackPressed();
        Intent home = shadowOf(screen).getNextStartedActivity();
        assertTrue(home.hasCategory(Intent.CATEGORY_HOME));
        assertTrue(screen.isFinishing());
        // The home intent carries only the HOME category, with no explicit component.
        assertFalse(home.getComponent() != null);
    }
}
