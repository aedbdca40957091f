/*
 * Round-trips a SongFile through a parcelled Intent, the way it travels between screens, and
 * checks that equality, the text fields, the tempo, the key and the album id all survive.
 */
package com.zallatix.backtrackit.objects;

import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.net.Uri;
import android.os.Parcel;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class SongFileTest {

    @Test
    public void travelsInAnIntentWithAllItsStoredFields() {
        SongFile song = new SongFile("Song", "Artist", "Album", "/music/song.mp3",
                Uri.parse("content://media/external/audio/albumart/7"), "3");
        song.bpm = 120;
        song.key = "Am";

        Parcel parcel = Parcel.obtain();
        new Intent().putExtra("song", song).writeToParcel(parcel, 0);
        // The read has to start from the beginning of what was just written, so the position is
        // rewound first.
        parcel.setDataPosition(0);
        Intent received = Intent.CREATOR.createFromParcel(parcel);
        // The extras are unparcelled lazily, so SongFile's class loader is set before
        // getParcelableExtra rebuilds the song.
        received.setExtrasClassLoader(SongFile.class.getClassLoader());
        SongFile copy = received.getParcelableExtra("song");
        parcel.recycle();

        assertEquals(song, copy);
        assertEquals("Song", copy.getTitle());
        assertEquals("Artist", copy.getArtistName());
        assertEquals("/music/song.mp3", copy.getPath());
        assertEquals(120, copy.bpm);
        assertEquals("Am", copy.key);
        // The album id read back is the art URI's last segment, 7, not the constructor's last
        // argument, 3.
        assertEquals("7", copy.getAlbumId());
    }
}
