/*
 * Tests the sync between the device's media store and the stored songs. A fake provider registered
 * under the media store authority answers every query with a fixed list of rows. Each row points
 * at a real temporary file. The first sync stores the audio rows and skips a text file. After one
 * song's file and row are removed and another is added, the second sync keeps the surviving song's
 * stored key and tempo. It also drops the removed song along with its playlist link, and adds the
 * new song.
 */
package app.songs;

import static org.junit.Assert.assertEquals;

import android.content.ContentProvider;
import android.content.ContentValues;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.provider.MediaStore;

import com.j256.ormlite.dao.Dao;
import com.zallatix.BacktrackitApp;
import com.zallatix.backtrackit.objects.Playlist;
import com.zallatix.backtrackit.objects.SongFile;
import com.zallatix.backtrackit.objects.SongPlaylist;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowContentResolver;

/** The scan of the device's media store and its sync with the stored songs. */
@RunWith(RobolectricTestRunner.class)
public class SongFetchHelperTest {

    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    /** The device's media store: its music rows, for every query. */
    static final class MediaProvider extends ContentProvider {
        /**
         * Mutable between syncs: the test adds and removes rows to simulate changes to the
         * library.
         */
        final List<Object[]> rows = new ArrayList<>();
        @Override public boolean onCreate() { return true; }
        /**
         * Ignores projection, selection and sort order; every query returns all rows in insertion
         * order. Each row's values must follow this column order.
         */
        @Override public Cursor query(Uri uri, String[] projection, String selection, String[] args, String order) {
            MatrixCursor cursor = new MatrixCursor(new String[] {"_display_name", "title", "artist", "album", "track", "album_id", "_data"});
            for (Object[] row : rows) cursor.addRow(row);
            return cursor;
        }
        @Override public String getType(Uri uri) { return null; }
        @Override public Uri insert(Uri uri, ContentValues values) { return null; }
        @Override public int delete(Uri uri, String selection, String[] args) { return 0; }
        @Override public int update(Uri uri, ContentValues values, String selection, String[] args) { return 0; }
    }

    /**
     * Creates a real empty file for the row's path and appends the row; album_id is 5 for every
     * song.
     */
    private Object[] song(MediaProvider media, String name, String title) throws Exception {
        Object[] row = {name, title, "Joni", "Blue", "1", 5L, folder.newFile(name).getPath()};
        media.rows.add(row);
        return row;
    }

    @Test
    public void theSyncKeepsStoredSongsDropsMissingOnesAndAddsNewOnes() throws Exception {
        MediaProvider media = new MediaProvider();
        // Queries the resolver sends to media store URIs now reach this provider.
        ShadowContentResolver.registerProviderInternal(MediaStore.AUTHORITY, media);
        song(media, "Blue.mp3", "Blue");
        Object[] river = song(media, "River.flac", "River");
        // A non-audio file with a real path; the first sync leaves it out, returning only the two
        // audio rows.
        media.rows.add(new Object[] {"notes.txt", "notes", "Joni", "Blue", "2", 5L, folder.newFile("notes.txt").getPath()});
        Dao<SongFile, Integer> stored = BacktrackitApp.databaseHelper.getSongFileDao();

        List<SongFile> first = SongFetchHelper.syncSongsWithLibrary(BacktrackitApp.instance);
        assertEquals(2, first.size());
        assertEquals(2, stored.countOf());
        // Results follow row order, so index 0 is Blue. Its key and tempo are edited so the next
        // sync can show they survive.
        SongFile blue = first.get(0);
        blue.key = "A";
        blue.bpm = 120;
        stored.update(blue);
        Playlist playlist = new Playlist();
        BacktrackitApp.databaseHelper.getPlaylistDao().create(playlist);
        // Links River to a playlist, so its removal can be checked to drop the link row too.
        BacktrackitApp.databaseHelper.getSongPlaylistDao().create(new SongPlaylist(first.get(1), playlist, 0));

        // River disappears both from disk and from the media store, while Case appears.
        new File((String) river[6]).delete();
        media.rows.remove(river);
        song(media, "Case.m4a", "Case");
        List<SongFile> second = SongFetchHelper.syncSongsWithLibrary(BacktrackitApp.instance);
        // Still two songs: Blue keeps A and 120, so its stored row was kept rather than recreated,
        // and Case is added. River's row and its playlist link are gone.
        assertEquals(2, second.size());
        assertEquals("A", second.get(0).key);
        assertEquals(120, second.get(0).bpm);
        assertEquals("Case", second.get(1).title);
        assertEquals(2, stored.countOf());
        assertEquals(0, BacktrackitApp.databaseHelper.getSongPlaylistDao().countOf());
    }
}
