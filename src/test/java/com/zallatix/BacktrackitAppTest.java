/*
 * Checks the application's start-up. The app registers itself as the static instance and shares
 * one PreferencesHolder per context. It stamps a first-launch time only once, and rebuilds its
 * flag and settings from SharedPreferences each time onCreate runs. Each test writes preferences
 * with commit(), so they are stored before onCreate runs again; it then reads back the static
 * fields or isFlagEnabled.
 */
package com.zallatix;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.content.SharedPreferences;

import app.billing.Language;
import app.prefs.PreferencesHolder;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class BacktrackitAppTest {

    /**
     * Robolectric builds this application from the manifest, so onCreate has already run once
     * before each test body starts.
     */
    private final BacktrackitApp app = (BacktrackitApp) RuntimeEnvironment.getApplication();

    private SharedPreferences prefs() {
        return PreferencesHolder.getInstance(app).preferences;
    }

    @Test
    public void startsAsTheApplicationWithItsDatabaseAndPreferences() {
        assertSame(app, BacktrackitApp.instance);
        assertSame(PreferencesHolder.getInstance(app), PreferencesHolder.getInstance(app.getApplicationContext()));
        // The -1 default makes a missing timestamp fail the check instead of passing as zero.
        assertTrue(prefs().getLong("firstLaunchTimestamp", -1L) > 0);
        assertFalse(app.isFlagEnabled());
    }

    @Test
    public void keepsTheFirstLaunchTimeAcrossStarts() {
        // Seeding 1234 and rerunning onCreate shows start-up writes the timestamp only when none
        // is stored.
        prefs().edit().putLong("firstLaunchTimestamp", 1234L).commit();
        app.onCreate();
        assertEquals(1234L, prefs().getLong("firstLaunchTimestamp", -1L));
    }

    @Test
    public void premiumComesBackFromTheStoredPurchases() {
        // Either of the two keys on its own turns the flag on after a restart.
        prefs().edit().putBoolean("ddadf", true).commit();
        app.onCreate();
        assertTrue(app.isFlagEnabled());

        prefs().edit().putBoolean("ddadf", false).putBoolean("ddadfh", true).commit();
        app.onCreate();
        assertTrue(app.isFlagEnabled());

        // No onCreate follows this write, yet the flag reads false, so isFlagEnabled follows the
        // stored preferences rather than a value cached at start-up.
        prefs().edit().putBoolean("ddadfh", false).commit();
        assertFalse(app.isFlagEnabled());
    }

    @Test
    public void readsTheNoteNamingAndHandednessSettings() {
        // After a restart, the stored convention value 2 comes back as Language.Russian and the
        // boolean as leftHanded.
        prefs().edit().putInt("noteNamingConvention", 2).putBoolean("lefthanded", true).commit();
        app.onCreate();
        assertEquals(Language.Russian, BacktrackitApp.namingConvention);
        assertTrue(BacktrackitApp.leftHanded);
    }
}
