/*
 * Stores songs directly in the database, then opens the Library's Tempos and Keys pages and
 * follows their clicks. Robolectric only records started activities, so each one is followed by
 * building the next screen from the recorded intent. The tempo test puts both the IO and the
 * computation schedulers on the trampoline, while the key test puts only IO on it. The After
 * method resets both.
 */
package com.zallatix.backtrackit.activities;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.view.View;
import android.widget.GridView;
import android.widget.ListView;

import com.zallatix.BacktrackitApp;
import com.zallatix.backtrackit.R;
import com.zallatix.backtrackit.bubbleScale.FloatingFaceBubbleService;
import com.zallatix.backtrackit.objects.SongFile;

import io.reactivex.rxjava3.plugins.RxJavaPlugins;
import io.reactivex.rxjava3.schedulers.Schedulers;

import java.util.ArrayList;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowSettings;

/** The Library's Keys and Tempos pages: a tempo band lists its songs; a key opens its page of songs and scales. */
@RunWith(RobolectricTestRunner.class)
public class TemposListActivityTest {

    @After
    public void resetSchedulers() {
        RxJavaPlugins.reset();
    }

    private static void store(String title, int bpm, String key) throws Exception {
        // All stored songs share the album-art URI and the last argument. The bpm and key are set
        // after construction.
        SongFile song = new SongFile(title, "Joni", "Blue", "/sdcard/Music/" + title + ".mp3", Uri.parse("content://media/external/audio/albumart/5"), "0");
        song.bpm = bpm;
        song.key = key;
        BacktrackitApp.databaseHelper.getSongFileDao().create(song);
    }

    @Test
    public void aTempoListsTheSongsOfItsBand() throws Exception {
        RxJavaPlugins.setIoSchedulerHandler(scheduler -> Schedulers.trampoline());
        RxJavaPlugins.setComputationSchedulerHandler(scheduler -> Schedulers.trampoline());
        store("Blue", 121, null);
        store("River", 128, null);
        store("Help", 95, null);
        // A bpm of 0 is not counted in any tempo band.
        store("Unknown", 0, null);

        TemposListActivity tempos = Robolectric.buildActivity(TemposListActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        GridView grid = tempos.tempoGrid;
        // From 121, 128 and 95 the grid expects two bands. Position 1 opens the band for tempo
        // 120, which holds Blue and River, so 95 falls in the other band.
        assertEquals(2, grid.getAdapter().getCount());
        grid.getAdapter().getView(1, null, grid).performClick();
        Intent opened = shadowOf(tempos).getNextStartedActivity();
        assertEquals(120, opened.getIntExtra("tempo", 0));

        SelectedTempoActivity band = Robolectric.buildActivity(SelectedTempoActivity.class, opened).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(2, band.songFiles.size());
    }

    @Test
    public void aKeyOpensItsPageWhoseScalesStartTheFloatingFretboard() throws Exception {
        RxJavaPlugins.setIoSchedulerHandler(scheduler -> Schedulers.trampoline());
        store("Blue", 121, "Amin");
        store("River", 128, "Cmaj");
        KeysListActivity keys = Robolectric.buildActivity(KeysListActivity.class).setup().get();
        GridView grid = keys.findViewById(R.id.recycler_chords);
        // The keys grid always holds 24 entries, whatever the stored songs. Position 19 is
        // expected to open "Amin", as asserted below.
        assertEquals(24, grid.getAdapter().getCount());
        grid.getAdapter().getView(19, null, grid).performClick();
        Intent opened = shadowOf(keys).getNextStartedActivity();
        assertEquals(SelectedKeyActivity.class.getName(), opened.getComponent().getClassName());

        SelectedKeyActivity key = Robolectric.buildActivity(SelectedKeyActivity.class, opened).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("Amin", key.keyName);
        assertEquals(1, ((ListView) key.findViewById(R.id.songs_list)).getAdapter().getCount()); // the song in A minor

        // Scales, then the floating fretboard: the scale screen hands back its key and scale.
        click(key, "Scales");
        // Scales starts ScaleActivity for a result, and the result carries the key and scale back.
        ShadowActivity.IntentForResult scales = shadowOf(key).getNextStartedActivityForResult();
        ScaleActivity scale = Robolectric.buildActivity(ScaleActivity.class, scales.intent).setup().get();
        // The overlay permission is granted so the floating fretboard path can start its service.
        ShadowSettings.setCanDrawOverlays(true);
        click(scale, "Floating fretboard");
        // The result is passed back by hand, because Robolectric does not deliver it. Receiving it
        // makes SelectedKeyActivity start the bubble service with the scale's keyIndex in the
        // "key" extra.
        shadowOf(key).receiveResult(scales.intent, shadowOf(scale).getResultCode(), shadowOf(scale).getResultIntent());
        Intent bubble = shadowOf(key).getNextStartedService();
        assertEquals(FloatingFaceBubbleService.class.getName(), bubble.getComponent().getClassName());
        assertEquals(scale.keyIndex, bubble.getIntExtra("key", -1));
    }

    private static void click(Activity screen, String label) {
        ArrayList<View> found = new ArrayList<>();
        screen.getWindow().getDecorView().findViewsWithText(found, label, View.FIND_VIEWS_WITH_TEXT);
        // Clicks the first view whose text contains the label, matched without regard to case.
        // Unlike SettingsActivityTest's row(), there is no exact-match or visibility check.
        found.get(0).performClick();
    }
}
