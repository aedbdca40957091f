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
        for (Dao dao : new Dao[] {helper.getSongFileDao(), helper.getPlaylistDao(), helper.getSongPlaylistDao(),
                helper.getBackingTrackDao(), helper.getLoopDao(), helper.getSplitTrackResultDao()}) {
            assertTrue(dao.getTableName(), dao.isTableExists());
        }
        Playlist playlist = new Playlist();
        playlist.title = "Warm-up";
        Dao<Playlist, Integer> playlists = helper.getPlaylistDao();
        playlists.create(playlist);
        assertEquals("Warm-up", playlists.queryForId(playlist.mId).title);
    }
}
