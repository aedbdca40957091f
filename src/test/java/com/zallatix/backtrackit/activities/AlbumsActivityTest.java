package com.zallatix.backtrackit.activities;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.ContentProvider;
import android.content.ContentValues;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.os.Looper;
import android.provider.MediaStore;

import com.zallatix.backtrackit.objects.Album;

import io.reactivex.rxjava3.plugins.RxJavaPlugins;
import io.reactivex.rxjava3.schedulers.Schedulers;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowContentResolver;

/** The Albums page groups the device's songs by album. */
@RunWith(RobolectricTestRunner.class)
public class AlbumsActivityTest {

    /** The device's media store, answering every query with the given rows. */
    static final class MediaProvider extends ContentProvider {
        final Cursor rows;
        MediaProvider(Cursor rows) { this.rows = rows; }
        @Override public boolean onCreate() { return true; }
        @Override public Cursor query(Uri uri, String[] projection, String selection, String[] args, String order) { return rows; }
        @Override public String getType(Uri uri) { return null; }
        @Override public Uri insert(Uri uri, ContentValues values) { return null; }
        @Override public int delete(Uri uri, String selection, String[] args) { return 0; }
        @Override public int update(Uri uri, ContentValues values, String selection, String[] args) { return 0; }
    }

    @After
    public void resetSchedulers() {
        RxJavaPlugins.reset();
    }

    @Test
    public void theAlbumsPageGroupsTheSongsByAlbum() {
        RxJavaPlugins.setIoSchedulerHandler(scheduler -> Schedulers.trampoline());
        MatrixCursor media = new MatrixCursor(new String[] {"_display_name", "title", "artist", "album", "track", "album_id", "_data"});
        media.addRow(new Object[] {"Blue.mp3", "Blue", "Joni", "Blue", "1", 5L, "/sdcard/Music/Blue.mp3"});
        media.addRow(new Object[] {"River.flac", "River", "Joni", "Blue", "3", 5L, "/sdcard/Music/River.flac"});
        media.addRow(new Object[] {"Help.mp3", "Help", "Beatles", "Help!", "1", 7L, "/sdcard/Music/Help.mp3"});
        ShadowContentResolver.registerProviderInternal(MediaStore.AUTHORITY, new MediaProvider(media));

        AlbumsActivity albums = Robolectric.buildActivity(AlbumsActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals(2, albums.adapter.getItemCount());
        Album blue = (Album) albums.adapter.visibleItems.get(0);
        assertEquals("Blue", blue.albumName);
        assertEquals(2, blue.trackCount);
    }
}
