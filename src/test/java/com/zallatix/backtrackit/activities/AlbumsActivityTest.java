/*
 * Puts three songs spread over two albums into the device's media store, opens AlbumsActivity and
 * checks it shows one entry per album with its track count. The IO scheduler is swapped for
 * trampoline, so the query runs on the calling thread. The @After reset keeps that swap from
 * leaking into other tests.
 */
package com.zallatix.backtrackit.activities;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.zallatix.backtrackit.activities.songspage.SongsListActivityTest;
import com.zallatix.backtrackit.objects.Album;

import io.reactivex.rxjava3.plugins.RxJavaPlugins;
import io.reactivex.rxjava3.schedulers.Schedulers;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** The Albums page groups the device's songs by album. */
@RunWith(RobolectricTestRunner.class)
public class AlbumsActivityTest {

    @After
    public void resetSchedulers() {
        RxJavaPlugins.reset();
    }

    @Test
    public void theAlbumsPageGroupsTheSongsByAlbum() {
        RxJavaPlugins.setIoSchedulerHandler(scheduler -> Schedulers.trampoline());
        // Two rows share the album "Blue" and one stands alone, so two album entries are expected.
        SongsListActivityTest.deviceSongs(
                new Object[] {"Blue.mp3", "Blue", "Joni", "Blue", "1", 5L, "/sdcard/Music/Blue.mp3"},
                new Object[] {"River.flac", "River", "Joni", "Blue", "3", 5L, "/sdcard/Music/River.flac"},
                new Object[] {"Help.mp3", "Help", "Beatles", "Help!", "1", 7L, "/sdcard/Music/Help.mp3"});

        AlbumsActivity albums = Robolectric.buildActivity(AlbumsActivity.class).setup().get();
        // Results are posted to the main looper; idling it delivers them before the asserts.
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals(2, albums.adapter.getItemCount());
        // The shared album comes first and counts both of its rows.
        Album blue = (Album) albums.adapter.visibleItems.get(0);
        assertEquals("Blue", blue.albumName);
        assertEquals(2, blue.trackCount);
    }
}
