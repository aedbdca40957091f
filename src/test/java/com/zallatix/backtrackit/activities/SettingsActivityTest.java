/*
 * Exercises the settings screen. One test checks that the switches and the note-naming spinner
 * survive a simulated restart: the statics are reset to their defaults and onCreate runs again to
 * reload them from SharedPreferences. The other test checks that each row, found by its visible
 * label, leads to what its label says. Rows are matched by exact visible text through row(), so
 * renaming a label means changing these tests.
 */
package com.zallatix.backtrackit.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Looper;
import android.view.View;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.appcompat.widget.SwitchCompat;

import com.zallatix.BacktrackitApp;
import com.zallatix.backtrackit.R;
import com.zallatix.backtrackit.service.MusicService;

import app.billing.Language;
import app.prefs.PreferencesHolder;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;

@RunWith(RobolectricTestRunner.class)
public class SettingsActivityTest {

    @Test
    public void settingsOpenFromTheLibraryTabAndEachSwitchKeepsItsValueAcrossARestart() {
        SharedPreferences prefs = PreferencesHolder.getInstance(BacktrackitApp.instance).preferences;
        prefs.edit().putBoolean("onboarding", false).commit();
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // Page 2 is the library tab, which holds the settings button.
        main.viewPager.setCurrentItem(2);
        shadowOf(Looper.getMainLooper()).idle();
        main.findViewById(R.id.settings).performClick();
        Intent opened = shadowOf(main).getNextStartedActivity();
        assertEquals(SettingsActivity.class.getName(), opened.getComponent().getClassName());

        SettingsActivity settings = Robolectric.buildActivity(SettingsActivity.class, opened).setup().get();
        ((SwitchCompat) row(settings, "Pause after each track")).setChecked(true);
        ((SwitchCompat) row(settings, "Left-handed")).setChecked(true);
        Spinner naming = settings.findViewById(R.id.spinner_note_naming_convention);
        // Position 1 of the naming spinner is expected to become Language.values()[1] after the
        // restart.
        naming.setSelection(1);
        // The spinner's selection listener runs through the looper, so the idle lets it store the
        // choice before the restart.
        shadowOf(Looper.getMainLooper()).idle();

        // A restart begins with the statics at their defaults.
        MusicService.pauseAtQueueEnd = false;
        BacktrackitApp.leftHanded = false;
        // The statics are set only by onCreate, so true values here show they were read back from
        // storage.
        BacktrackitApp.instance.onCreate();
        assertTrue(MusicService.pauseAtQueueEnd);
        assertTrue(BacktrackitApp.leftHanded);
        assertEquals(Language.values()[1], BacktrackitApp.namingConvention);
    }

    @Test
    public void eachSettingsRowOpensWhatItsLabelSaysAndTheLicencesLinkToo() {
        // The folder picker shows once it may read the storage.
        shadowOf(BacktrackitApp.instance).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE);
        SettingsActivity settings = Robolectric.buildActivity(SettingsActivity.class).setup().get();
        // The privacy-options row stays hidden in this setup.
        assertEquals(View.GONE, settings.findViewById(R.id.view_consent_privacy_options).getVisibility());
        // Each pair is a label and a fragment of the expected outcome. The outcome can be a
        // started intent, the intent wrapped in a chooser, a toast text or a dialog, which is why
        // the fragments mix schemes, MIME types, class names and messages.
        String[][] rows = {
                {"Contact us", "rfc822"}, {"Website", "app-site.example"}, {"TikTok", "tiktok.com"},
                {"Instagram", "instagram.com"}, {"Terms and conditions", "termsandconditions"},
                {"Fret Zealot website", "fretzealot.com"}, {"Visual Note website", "visual-note.com"},
                {"Privacy policy", "policy.html"}, {"Share the app", "Cannot share the app"},
                {"Rate the app", "market://details"}, {"Exclude folders from the song list", "FilePickerDialog"},
                {"Licenses", "LicensesActivity"}};
        Intent opened = null;
        for (String[] labelAndTarget : rows) {
            // Clearing the toasts for each row stops an earlier toast from satisfying a later row.
            ShadowToast.reset();
            row(settings, labelAndTarget[0]).performClick();
            shadowOf(Looper.getMainLooper()).idle();
            opened = shadowOf(settings).getNextStartedActivity();
            // A chooser wraps the real intent in EXTRA_INTENT, so its URI is checked as well.
            Intent chosen = opened == null ? null : opened.getParcelableExtra(Intent.EXTRA_INTENT);
            // A missing toast or dialog adds only the text "null" to the string. Each row needs
            // just one source to contain its fragment.
            String shown = (opened == null ? "" : opened.toUri(0)) + (chosen == null ? "" : chosen.toUri(0))
                    + ShadowToast.getTextOfLatestToast() + ShadowDialog.getLatestDialog();
            assertTrue(labelAndTarget[0] + " opened " + shown, shown.contains(labelAndTarget[1]));
        }

        // After the loop, opened holds the last row's intent, which the Licenses row started.
        LicensesActivity licenses = Robolectric.buildActivity(LicensesActivity.class, opened).setup().get();
        row(licenses, "Rubber Band Library").performClick();
        assertEquals("https://breakfastquay.com/rubberband/", shadowOf(licenses).getNextStartedActivity().getDataString());
    }

    /** The shown row whose text is the label. */
    private static View row(Activity activity, String label) {
        // findViewsWithText matches substrings without regard to case. The exact-text and isShown
        // checks keep only the visible row with exactly this label, and an AssertionError names
        // the label when there is none.
        ArrayList<View> found = new ArrayList<>();
        activity.getWindow().getDecorView().findViewsWithText(found, label, View.FIND_VIEWS_WITH_TEXT);
        for (View view : found) {
            if (((TextView) view).getText().toString().equals(label) && view.isShown()) {
                return view;
            }
        }
        throw new AssertionError("No row " + label);
    }
}
