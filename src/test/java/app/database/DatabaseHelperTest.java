/*
 * Robolectric tests of DatabaseHelper. The first checks that the application's shared helper has
 * all six DAO tables and returns a created playlist. The second writes a version 2 schema with raw
 * SQL and opens it with a helper at version 11. It then checks that the old rows survive the
 * upgrade and that the newer tables take writes.
 */
package app.database;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.j256.ormlite.dao.Dao;
import com.zallatix.BacktrackitApp;
import com.zallatix.backtrackit.objects.Playlist;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class DatabaseHelperTest {

    @Test
    public void theAppsDatabaseHasEveryTableAndKeepsRows() throws Exception {
        DatabaseHelper helper = BacktrackitApp.databaseHelper;
        // Each table name is the assertion message, so a failure names the missing table.
        for (Dao dao : new Dao[] {helper.getSongFileDao(), helper.getPlaylistDao(), helper.getSongPlaylistDao(),
                helper.getBackingTrackDao(), helper.getLoopDao(), helper.getSplitTrackResultDao()}) {
            assertTrue(dao.getTableName(), dao.isTableExists());
        }
        Playlist playlist = new Playlist();
        playlist.title = "Warm-up";
        Dao<Playlist, Integer> playlists = helper.getPlaylistDao();
        // The lookup below depends on create filling playlist.mId with the generated key.
        playlists.create(playlist);
        assertEquals("Warm-up", playlists.queryForId(playlist.mId).title);
    }

    @Test
    public void aVersion2DatabaseIsUpgradedTo11AndKeepsItsRows() throws Exception {
        android.content.Context context = org.robolectric.RuntimeEnvironment.getApplication();
        // Mode 0 is a private database; the file is built by hand, so no helper runs its onCreate
        // on it.
        android.database.sqlite.SQLiteDatabase old = context.openOrCreateDatabase("v2.db", 0, null);
        // Only the three oldest tables exist, holding one song, one playlist and one link between
        // them; every other table must come from the upgrade.
        old.execSQL("CREATE TABLE `songfiles` (`id` INTEGER PRIMARY KEY AUTOINCREMENT, `title` VARCHAR, "
                + "`artistName` VARCHAR, `path` VARCHAR, `albumArtId` VARCHAR, `bpm` INTEGER, `key` VARCHAR)");
        old.execSQL("CREATE TABLE `playlist` (`mId` INTEGER PRIMARY KEY AUTOINCREMENT, `title` VARCHAR)");
        old.execSQL("CREATE TABLE `songplaylist` (`id` INTEGER PRIMARY KEY AUTOINCREMENT, `song_id` INTEGER, `playlist_id` INTEGER)");
        old.execSQL("INSERT INTO `songfiles` (`title`, `path`, `bpm`) VALUES ('Etude', '/sdcard/etude.mp3', 90)");
        old.execSQL("INSERT INTO `playlist` (`title`) VALUES ('Warm-up')");
        old.execSQL("INSERT INTO `songplaylist` (`song_id`, `playlist_id`) VALUES (1, 1)");
        // The stored version of 2 is what the helper compares against 11 when it opens the file.
        old.setVersion(2);
        // Closed so the helper below opens the file afresh.
        old.close();

        DatabaseHelper helper = new DatabaseHelper(context, "v2.db", null, 11);
        com.zallatix.backtrackit.objects.SongFile song =
                (com.zallatix.backtrackit.objects.SongFile) helper.getSongFileDao().queryForAll().get(0);
        assertEquals("Etude", song.title);
        assertEquals(90, song.bpm);
        assertEquals("Warm-up", ((Playlist) helper.getPlaylistDao().queryForAll().get(0)).title);
        com.zallatix.backtrackit.objects.SongPlaylist link =
                (com.zallatix.backtrackit.objects.SongPlaylist) helper.getSongPlaylistDao().queryForAll().get(0);
        // The link must still point at the upgraded song; its song type, a column the version 2
        // schema lacks, must read 0.
        assertEquals(song.getId(), link.getSongFile().getId());
        assertEquals(0, link.getSongType());

        com.zallatix.backtrackit.objects.BackingTrack track = new com.zallatix.backtrackit.objects.BackingTrack();
        track.trackID = "7";
        track.isFavorite = true;
        helper.getBackingTrackDao().create(track);
        // A backing track created after the upgrade is found as a favourite, which shows that its
        // table was added.
        assertTrue(helper.isFavorite(track));
        com.zallatix.backtrackit.objects.Loop loop = new com.zallatix.backtrackit.objects.Loop();
        loop.name = "Run";
        loop.songFile = song;
        loop.songId = song.getId();
        // SaveLoopTask is expected to return true for a loop tied to the upgraded song, which
        // exercises the loop table.
        assertTrue((Boolean) new SaveLoopTask(helper, loop).call());
        assertTrue(helper.getSplitTrackResultDao().isTableExists());
        // Only this test's helper is closed; the shared helper stays open for other tests.
        helper.close();
    }
}
