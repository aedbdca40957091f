/*
 * Puts three songs by two artists into the device's media store, then follows the artist flow. The
 * list shows two artists, and clicking one opens ArtistPageActivity with that artist's two songs.
 * Its play button starts MusicService, and a row in its list opens AllArtistTracksActivity. Each
 * next screen is built from the intent the previous one recorded, and the IO scheduler runs in
 * place until the @After reset.
 */
package com.zallatix.backtrackit.activities;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;

import androidx.recyclerview.widget.RecyclerView;

import com.zallatix.backtrackit.activities.songspage.SongsListActivityTest;
import com.zallatix.backtrackit.R;
import com.zallatix.backtrackit.objects.Artist;
import com.zallatix.backtrackit.service.MusicService;

import io.reactivex.rxjava3.plugins.RxJavaPlugins;
import io.reactivex.rxjava3.schedulers.Schedulers;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** The Artists page lists the device's artists; an artist opens its page with its songs. */
@RunWith(RobolectricTestRunner.class)
public class ArtistsActivityTest {

    @After
    public void resetSchedulers() {
        RxJavaPlugins.reset();
    }

    @Test
    public void anArtistOpensItsPageWithItsSongs() {
        RxJavaPlugins.setIoSchedulerHandler(scheduler -> Schedulers.trampoline());
        SongsListActivityTest.deviceSongs(
                new Object[] {"Blue.mp3", "Blue", "Joni", "Blue", "1", 5L, "/sdcard/Music/Blue.mp3"},
                new Object[] {"River.flac", "River", "Joni", "Blue", "3", 5L, "/sdcard/Music/River.flac"},
                new Object[] {"Help.mp3", "Help", "Beatles", "Help!", "1", 7L, "/sdcard/Music/Help.mp3"});

        ArtistsActivity artists = Robolectric.buildActivity(ArtistsActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        // Three rows by two artists give two entries.
        assertEquals(2, artists.adapter.getItemCount());
        Artist first = (Artist) artists.adapter.visibleItems.get(0);
        // The artist of the third row is listed first, so the list is not in row order.
        assertEquals("Beatles", first.name);

        RecyclerView list = artists.artistsRecycler;
        // Measuring and laying the list out at 1080 × 1920 gives it a size, so it binds rows and
        // findViewHolderForAdapterPosition returns holders instead of null.
        list.measure(0, 0);
        list.layout(0, 0, 1080, 1920);
        // Position 1 is the artist with two rows.
        list.findViewHolderForAdapterPosition(1).itemView.performClick();
        Intent opened = shadowOf(artists).getNextStartedActivity();
        assertEquals(ArtistPageActivity.class.getName(), opened.getComponent().getClassName());

        // Built from the recorded intent so the page receives the chosen artist.
        ArtistPageActivity page = Robolectric.buildActivity(ArtistPageActivity.class, opened).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("Joni", page.artist.name);
        assertEquals(2, page.tracks.size());
        // The play button's effect shows only as a recorded service start, read next.
        page.findViewById(R.id.playButton).performClick();
        Intent play = shadowOf(page).getNextStartedService();
        assertEquals(MusicService.class.getName(), play.getComponent().getClassName());

        // The page's trackRecycler also needs a size before its row holders exist; its row at
        // position 1 opens the full track list.
        RecyclerView albums = page.trackRecycler;
        albums.measure(0, 0);
        albums.layout(0, 0, 1080, 1920);
        albums.findViewHolderForAdapterPosition(1).itemView.performClick();
        Intent all = shadowOf(page).getNextStartedActivity();
        assertEquals(AllArtistTracksActivity.class.getName(), all.getComponent().getClassName());
        AllArtistTracksActivity tracks = Robolectric.buildActivity(AllArtistTracksActivity.class, all).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        // Both of the artist's songs are listed.
        assertEquals(2, tracks.songFiles.size());
    }
}
