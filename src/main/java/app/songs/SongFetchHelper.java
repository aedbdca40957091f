/*
 * Builds the song list from the device media store and keeps a local database of songs in step
 * with it. getAllSongs walks every music row of the media store and drops the app's own
 * recordings, files under user-ignored folder prefixes and names without a known audio extension;
 * it can also store each song it keeps. getIgnoredPaths supplies those prefixes from a JSON array
 * kept in preferences. syncSongsWithLibrary stores a full scan when the database is empty.
 * Otherwise it prunes stored songs whose file is gone or ignored, along with their playlist links,
 * then appends and stores songs the scan finds that the database lacks.
 */
package app.songs;

import android.content.ContentUris;
import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.provider.MediaStore;

import com.google.firebase.crashlytics.FirebaseCrashlytics;
import com.zallatix.BacktrackitApp;
import com.zallatix.backtrackit.objects.SongFile;
import com.zallatix.backtrackit.objects.SongPlaylist;

import java.io.File;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;

import app.prefs.PreferencesHolder;

public abstract class SongFetchHelper {

    public static ArrayList getAllSongs(Context context, boolean saveToDb) {
        FirebaseCrashlytics.getInstance().log("3SongsFetchHelper getAllSongs saveToDB=" + saveToDb);
        ArrayList ignoredPaths = SongFetchHelper.getIgnoredPaths(context);
        ArrayList songs = new ArrayList();
        Uri contentUri = MediaStore.Audio.Media.EXTERNAL_CONTENT_URI;
        // A null projection returns every column; the selection keeps only rows the media store
        // flags as music, in the provider's default order.
        Cursor cursor = context.getContentResolver().query(contentUri, null, "is_music != 0", null, null);
        if (cursor != null) {
            if (cursor.moveToFirst()) {
                while (true) {
                    String displayName = cursor.getString(cursor.getColumnIndex("_display_name"));
                    String title = cursor.getString(cursor.getColumnIndex("title"));
                    String artist = cursor.getString(cursor.getColumnIndex("artist"));
                    String album = cursor.getString(cursor.getColumnIndex("album"));
                    // Stays "-1" when reading the track column throws, for example when the column
                    // is absent; a NULL track yields null instead.
                    String trackOrder = "-1";
                    try {
                        trackOrder = cursor.getString(cursor.getColumnIndex("track"));
                    } catch (Exception unused) {
                    }

                    // Unlike the other columns this one uses getColumnIndexOrThrow, so a missing
                    // album_id column aborts the whole scan with IllegalArgumentException.
                    long albumId = cursor.getLong(cursor.getColumnIndexOrThrow("album_id"));
                    // The album id is appended as the last path segment, so id 42 gives an
                    // album-art URI ending in /42.
                    Uri albumArtUri = ContentUris.withAppendedId(Uri.parse("content://media/external/audio/albumart"), albumId);
                    String path = cursor.getString(cursor.getColumnIndex("_data"));
                    // Files recorded by the app itself are left out
                    boolean include = true;
                    // Any exception, such as a null path, a file with no parent or a null artist,
                    // is swallowed and leaves include true. The checks run left to right, so a
                    // null artist also skips the title test.
                    try {
                        if (new File(path).getParentFile().getName().equals("Backtrackit") || artist.equals("BACKTRACKIT") || title.endsWith("_backtrackit")) {
                            include = false;
                        }
                    } catch (Exception unused) {
                    }

                    if (displayName != null) {
                        // Lower-casing makes the extension test below case-insensitive, so
                        // "Song.MP3" passes as "song.mp3".
                        try {
                            displayName = displayName.toLowerCase();
                        } catch (Exception unused) {
                            displayName = null;
                        }
                    }

                    // Songs inside an ignored folder are skipped
                    Iterator pathIterator = ignoredPaths.iterator();
                    while (path != null && pathIterator.hasNext()) {
                        // A null path skips this test. The match is a
                        // plain prefix test, so "/a/b" also ignores "/a/bc".
                        if (path.startsWith((String) pathIterator.next())) {
                            include = false;
                            break;
                        }
                    }

                    if ((path != null) && (!path.isEmpty()) && (include) && (displayName != null)) {
                        // The extension check is a bare suffix match with no dot on the
                        // lower-cased display name; the path itself is not tested.
                        if ((displayName.endsWith("flac")) || (displayName.endsWith("mp3")) || (displayName.endsWith("m4a")) || (displayName.endsWith("wav")) || (displayName.endsWith("aac")) || (displayName.endsWith("aiff")) || (displayName.endsWith("opus")) || (displayName.endsWith("aac-lc")) || (displayName.endsWith("mp4"))) {
                            SongFile song = new SongFile(title, artist, album, path, albumArtUri, trackOrder);
                            songs.add(song);
                            if (saveToDb) {
                                // Only when saveToDb is set; a failed insert is printed and the
                                // song still stays in the returned list.
                                try {
                                    BacktrackitApp.databaseHelper.getSongFileDao().create(song);
                                } catch (SQLException e) {
                                    e.printStackTrace();
                                }
                            }
                        }
                    }
                    if (!cursor.moveToNext()) {
                        break;
                    }
                }
            }

            // A null cursor, like a cursor with no rows, leaves the returned list empty.
            cursor.close();
        }
        return songs;
    }

    public static ArrayList getIgnoredPaths(Context context) {
        ArrayList<String> paths = new ArrayList<>();
        String ignoredPathsJson = PreferencesHolder.getInstance(context).getIgnoredPathsJson();
        // A null or empty setting yields an empty list, which ignores nothing.
        if (ignoredPathsJson != null && !ignoredPathsJson.isEmpty()) {
            try {
                JSONArray jsonArray = new JSONArray(ignoredPathsJson);
                for (int i = 0; i < jsonArray.length(); i++) {
                    paths.add(jsonArray.getString(i));
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        return paths;
    }

    public static ArrayList syncSongsWithLibrary(Context context) {
        List storedSongs;
        ArrayList result;
        try {
            storedSongs = BacktrackitApp.databaseHelper.getSongFileDao().queryForAll();
        } catch (SQLException e) {
            e.printStackTrace();
            // A failed query is treated like an empty database, so the full scan below runs and
            // stores every song.
            storedSongs = null;
        }

        if (storedSongs != null && (!storedSongs.isEmpty())) {
            ArrayList ignoredPaths = SongFetchHelper.getIgnoredPaths(context);
            ArrayList removedSongs = new ArrayList();
            // Songs whose file is gone or lies in an ignored folder are removed
            for (int index = 0; index < storedSongs.size(); ++index) {
                SongFile song = (SongFile) storedSongs.get(index);
                boolean exists = new File(song.getPath()).exists();
                if (exists) {
                    Iterator pathIterator = ignoredPaths.iterator();
                    boolean ignored = false;
                    // Stops at the first prefix that matches, or when the prefixes run out.
                    do {
                        if (pathIterator.hasNext()) {
                            if (song.getPath().startsWith((String) pathIterator.next())) {
                                ignored = true;
                            }
                        } else {
                            break;
                        }
                    } while (!ignored);
                    if (ignored) {
                        removedSongs.add(song);
                    }
                } else {
                    removedSongs.add(song);
                }
            }

            // Removed songs leave the in-memory list even if the database deletes below fail.
            storedSongs.removeAll(removedSongs);
            try {
                Iterator removedIterator = removedSongs.iterator();
                while (removedIterator.hasNext()) {
                    // Playlist rows pointing at each removed song are deleted by song_id before
                    // the songs themselves, so no playlist link outlives its song; a SQLException
                    // stops the remaining deletes.
                    Iterator playlistIterator = BacktrackitApp.databaseHelper.getSongPlaylistDao().queryForEq("song_id", ((SongFile) removedIterator.next()).getId()).iterator();
                    while (playlistIterator.hasNext()) {
                        BacktrackitApp.databaseHelper.getSongPlaylistDao().delete((SongPlaylist) playlistIterator.next());
                    }
                }

                BacktrackitApp.databaseHelper.getSongFileDao().delete(removedSongs);
            }
            catch (SQLException e) {
                e.printStackTrace();
            }

            ArrayList songs = new ArrayList(storedSongs);
            // Rescans without saving, since only songs the database lacks are stored below.
            ArrayList librarySongs = SongFetchHelper.getAllSongs(context, false);
            for (int i = 0; i < librarySongs.size(); i += 1) {
                // Matching uses SongFile.equals. The result keeps stored songs in the order the
                // database returned them, followed by newly found ones.
                int existingIndex = songs.indexOf(librarySongs.get(i));
                if (existingIndex == -1) {
                    songs.add(librarySongs.get(i));
                    try {
                        BacktrackitApp.databaseHelper.getSongFileDao().createOrUpdate((SongFile) librarySongs.get(i));
                    } catch (SQLException e) {
                        e.printStackTrace();
                    }
                }
                else {
                    // Fill in details missing from songs stored before
                    if (((SongFile) songs.get(existingIndex)).getAlbumName() == null) {
                        try {
                            ((SongFile) songs.get(existingIndex)).setAlbum(((SongFile) librarySongs.get(i)).getAlbumName());
                            BacktrackitApp.databaseHelper.getSongFileDao().update((SongFile) songs.get(existingIndex));
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                    if (((SongFile) songs.get(existingIndex)).getTrackOrder() == null) {
                        try {
                            ((SongFile) songs.get(existingIndex)).setTrackOrder(((SongFile) librarySongs.get(i)).getTrackOrder());
                            BacktrackitApp.databaseHelper.getSongFileDao().update((SongFile) songs.get(existingIndex));
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                }
            }

            result = songs;
        }
        else {
            result = SongFetchHelper.getAllSongs(context, true);
        }
        return result;
    }
}
