package com.zallatix.backtrackit.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Looper;
import android.widget.Spinner;

import androidx.appcompat.widget.SwitchCompat;

import com.zallatix.BacktrackitApp;
import com.zallatix.backtrackit.R;

import app.billing.Language;
import app.prefs.PreferencesHolder;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class SettingsActivityTest {

    @Test
    public void settingsOpenFromTheLibraryTabAndEachSwitchKeepsItsValueAcrossARestart() {
        SharedPreferences prefs = PreferencesHolder.getInstance(BacktrackitApp.instance).preferences;
        prefs.edit().putBoolean("onboarding", false).commit();
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        main.viewPager.setCurrentItem(2);
        shadowOf(Looper.getMainLooper()).idle();
        main.findViewById(R.id.settings).performClick();
        Intent opened = shadowOf(main).getNextStartedActivity();
        assertEquals(SettingsActivity.class.getName(), opened.getComponent().getClassName());

        SettingsActivity settings = Robolectric.buildActivity(SettingsActivity.class, opened).setup().get();
        ((SwitchCompat) settings.findViewById(R.id.switch_auto_pause_recording)).setChecked(true);
        ((SwitchCompat) settings.findViewById(R.id.switch_practice_loop)).setChecked(true);
        Spinner naming = settings.findViewById(R.id.spinner_note_naming_convention);
        naming.setSelection(1);
        shadowOf(Looper.getMainLooper()).idle();

        BacktrackitApp.instance.onCreate();
        assertTrue(prefs.getBoolean("autopause", false));
        assertTrue(BacktrackitApp.leftHanded);
        assertEquals(Language.values()[1], BacktrackitApp.namingConvention);
    }
}
