package com.zallatix.backtrackit.activities;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.widget.GridView;

import com.zallatix.BacktrackitApp;
import com.zallatix.backtrackit.R;
import com.zallatix.backtrackit.objects.SongFile;

import io.reactivex.rxjava3.plugins.RxJavaPlugins;
import io.reactivex.rxjava3.schedulers.Schedulers;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** The Library's Keys and Tempos pages: a tempo band lists its songs; a key opens its page. */
@RunWith(RobolectricTestRunner.class)
public class TemposListActivityTest {

    @After
    public void resetSchedulers() {
        RxJavaPlugins.reset();
    }

    private static void store(String title, int bpm) throws Exception {
        SongFile song = new SongFile(title, "Joni", "Blue", "/sdcard/Music/" + title + ".mp3", Uri.parse("content://media/external/audio/albumart/5"), "0");
        song.bpm = bpm;
        BacktrackitApp.databaseHelper.getSongFileDao().create(song);
    }

    @Test
    public void aTempoListsTheSongsOfItsBand() throws Exception {
        RxJavaPlugins.setIoSchedulerHandler(scheduler -> Schedulers.trampoline());
        RxJavaPlugins.setComputationSchedulerHandler(scheduler -> Schedulers.trampoline());
        store("Blue", 121);
        store("River", 128);
        store("Help", 95);
        store("Unknown", 0);

        TemposListActivity tempos = Robolectric.buildActivity(TemposListActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        GridView grid = tempos.tempoGrid;
        assertEquals(2, grid.getAdapter().getCount());
        grid.getAdapter().getView(1, null, grid).performClick();
        Intent opened = shadowOf(tempos).getNextStartedActivity();
        assertEquals(120, opened.getIntExtra("tempo", 0));

        SelectedTempoActivity band = Robolectric.buildActivity(SelectedTempoActivity.class, opened).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(2, band.songFiles.size());
    }

    @Test
    public void aKeyOpensItsPage() {
        KeysListActivity keys = Robolectric.buildActivity(KeysListActivity.class).setup().get();
        GridView grid = keys.findViewById(R.id.recycler_chords);
        assertEquals(24, grid.getAdapter().getCount());
        grid.getAdapter().getView(19, null, grid).performClick();
        Intent opened = shadowOf(keys).getNextStartedActivity();
        assertEquals(SelectedKeyActivity.class.getName(), opened.getComponent().getClassName());

        SelectedKeyActivity key = Robolectric.buildActivity(SelectedKeyActivity.class, opened).setup().get();
        assertEquals("Amin", key.keyName);
    }
}
