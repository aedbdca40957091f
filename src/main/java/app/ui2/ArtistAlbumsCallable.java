/*
 * Produces either the album list for an artist page or a readable artwork Uri for the artist,
 * depending on the mode, on whatever thread calls it. Mode 0 loads the artist's tracks from the
 * database, stores them on the activity and builds the list the page shows. The artwork mode then
 * reads those stored tracks as fallbacks, so it expects mode 0 to have run first on the same
 * activity. Both modes read and write the activity's fields directly.
 */
package app.ui2;

import android.net.Uri;

import com.j256.ormlite.dao.Dao;
import com.zallatix.BacktrackitApp;
import com.zallatix.backtrackit.activities.ArtistPageActivity;
import com.zallatix.backtrackit.objects.Album;
import com.zallatix.backtrackit.objects.Artist;
import com.zallatix.backtrackit.objects.SectionHeaderItem;
import com.zallatix.backtrackit.objects.SongFile;

import app.billing.MusicUtils2;
import app.sort.SortComparator;

import java.sql.SQLException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

public final class ArtistAlbumsCallable implements Callable {
    public final ArtistPageActivity activity;
    public final int mode;

    public ArtistAlbumsCallable(ArtistPageActivity artistPageActivity, int i) {
        this.mode = i;
        this.activity = artistPageActivity;
    }

    @Override
    public final Object call() throws SQLException {
        ArtistPageActivity artistPageActivity = activity;
        switch (mode) {
            case 0:
                Dao songFileDao = BacktrackitApp.databaseHelper.getSongFileDao();
                String artistName = artistPageActivity.artist.name;
                int[] scale = MusicUtils2.naturalMinorScale;
                // Single quotes are doubled before the lookup, so O'Neil becomes O''Neil. The
                // result replaces activity.tracks, which the artwork mode reuses.
                artistPageActivity.tracks = songFileDao.queryForEq("artistName", artistName.replace("'", "''"));
                ArrayList arrayList = new ArrayList();
                for (SongFile songFile : (List<SongFile>) artistPageActivity.tracks) {
                    Album album = new Album();
                    album.albumId = songFile.getAlbumId();
                    album.albumName = songFile.getAlbumName();
                    album.albumArtId = songFile.getAlbumArtId().toString();
                    Artist artist = new Artist();
                    artist.name = songFile.getArtistName();
                    artist.albumArtId = songFile.getAlbumArtId().toString();
                    album.artist = artist;
                    // Tracks with no album name are dropped. indexOf relies on Album's equals, so
                    // duplicates are removed only as far as that equality matches them.
                    if (album.albumName != null && arrayList.indexOf(album) <= -1) {
                        arrayList.add(album);
                    }
                }
                // Count the tracks that belong to each album.
                for (SongFile songFile2 : (List<SongFile>) BacktrackitApp.databaseHelper.getSongFileDao().queryForAll()) {
                    String albumId = songFile2.getAlbumId();
                    for (Album album2 : (ArrayList<Album>) arrayList) {
                        // This pass scans every track in the library, not only this artist's, and
                        // each track adds to the first album with the same id. An album id shared
                        // with other artists' tracks therefore counts those tracks too.
                        if (album2.albumId.equals(albumId)) {
                            album2.trackCount++;
                            break;
                        }
                    }
                }
                Collections.sort(arrayList, new SortComparator(5));
                Album album3 = new Album();
                album3.allArtistTracks = true;
                album3.albumName = "All Tracks";
                // The All Tracks entry counts only this artist's tracks. For example, 2 tracks on
                // album 7 and 1 on album 9 give 3 here.
                album3.trackCount = artistPageActivity.tracks.size();
                album3.artist = artistPageActivity.artist;
                SectionHeaderItem sectionHeaderItem = new SectionHeaderItem("Albums");
                // The returned order is All Tracks, then the Albums header, then the sorted
                // albums, for example [All Tracks, Albums, album 7, album 9].
                ArrayList arrayList2 = new ArrayList();
                arrayList2.add(album3);
                arrayList2.add(sectionHeaderItem);
                arrayList2.addAll(arrayList);
                arrayList.add(0, album3);
                return arrayList2;
            default:
                try {
                    // Opening the descriptor only tests that the artwork can be read. Any
                    // exception moves on to the per-track search.
                    artistPageActivity.getContentResolver().openFileDescriptor(Uri.parse(artistPageActivity.artist.albumArtId), "r");
                    return Uri.parse(artistPageActivity.artist.albumArtId);
                } catch (Exception e) {
                    // Fall back to the first track whose album art can be opened.
                    for (SongFile songFile3 : (List<SongFile>) artistPageActivity.tracks) {
                        try {
                            artistPageActivity.getContentResolver().openFileDescriptor(songFile3.getAlbumArtId(), "r");
                            return songFile3.getAlbumArtId();
                        } catch (Exception ignored) {
                        }
                    }
                    // Reached when neither the artist nor any stored track has artwork that opens,
                    // including when the track list is empty.
                    return null;
                }
        }
    }
}
