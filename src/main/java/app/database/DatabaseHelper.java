/*
 * Owns the SQLite schema for songs, playlists, their links, cached API responses, backing tracks,
 * loops and split-track results through ORMLite, and hands out one lazily created DAO per table.
 * onCreate builds every table at once, while onUpgrade replays numbered schema steps for each
 * version above the stored one. The playlist and favorite helpers query through these DAOs and
 * decode chordsJson with the shared Gson instance. Saving a backing track is pushed to an RxJava
 * io thread through SaveFavoriteTask, so callers return before the row is written.
 */
package app.database;

import io.reactivex.rxjava3.core.Single;

import io.reactivex.rxjava3.schedulers.Schedulers;
import com.google.gson.reflect.TypeToken;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteDatabase.CursorFactory;
import android.util.Log;

import com.google.gson.Gson;
import com.j256.ormlite.android.apptools.OrmLiteSqliteOpenHelper;
import com.j256.ormlite.dao.Dao;
import com.j256.ormlite.support.ConnectionSource;
import com.j256.ormlite.table.TableUtils;
import com.zallatix.backtrackit.objects.BackingTrack;
import com.zallatix.backtrackit.objects.CachedAPIResponse;
import com.zallatix.backtrackit.objects.Loop;
import com.zallatix.backtrackit.objects.Playlist;
import com.zallatix.backtrackit.objects.SongFile;
import com.zallatix.backtrackit.objects.SongPlaylist;
import com.zallatix.backtrackit.splittrack.SplitTrackResult;

import java.lang.reflect.Type;
import java.sql.SQLException;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public final class DatabaseHelper extends OrmLiteSqliteOpenHelper {
   /**
    * DAO caches filled on first use by the matching getter; each stays null after a failed lookup,
    * and the getter tries again on its next call.
    */
   public Dao backingTrackDao;
   public Dao cachedAPIResponseDao;
   public Dao loopDao;
   public Dao playlistDao;
   public Dao songFileDao;
   public Dao songPlaylistDao;
   public Dao splitTrackResultDao;
   /**
    * Shared by findBackingTrack to turn the stored chordsJson text back into a list of Chord
    * objects.
    */
   public Gson gson = new Gson();

   public DatabaseHelper(Context context,String databaseName,  CursorFactory factory, int type) {
      super(context, databaseName, factory, type);
   }

   /**
    * Returns the first row whose trackID column equals trackID, with chords rebuilt from
    * chordsJson. It returns null when no row matches (get(0) on the empty result throws and is
    * caught) or on any other error, so callers such as PlaylistTask and LoopLoadTask test for null
    * instead of handling exceptions.
    */
   public static BackingTrack findBackingTrack(DatabaseHelper helper, int trackID) {
      BackingTrack track;
      try {
         track = (BackingTrack)helper.getBackingTrackDao().queryForEq("trackID", trackID).get(0);
         Type type = new TrackChordsType().getType();
         track.chords = (List) helper.gson.fromJson(track.chordsJson, TypeToken.get(type));
         return track;
      } catch (Exception e) {
         track = null;
         return track;
      }
   }

   @Override
   public final void close() {
      // Dropping the cached song-file DAO makes getSongFileDao fetch it again on its next call.
      this.songFileDao = null;
      super.close();
   }

   /**
    * Links each song to the playlist unless a row with the same song_id and playlist_id already
    * exists, so repeated adds leave one link per pair. Any exception ends the loop: songs before
    * it stay linked, later ones are not added, and the caller sees only the printed stack trace.
    */
   public final void addSongsToPlaylist(Playlist playlist, List songs) {
      try {
         for (SongFile songFile : (List<SongFile>) songs) {
            Map keysMap = new HashMap();
            keysMap.put("song_id", songFile.getId());
            keysMap.put("playlist_id", playlist.mId);
            List foundSongPlaylists = this.getSongPlaylistDao().queryForFieldValues(keysMap);

            if (foundSongPlaylists == null || foundSongPlaylists.isEmpty()) {
               // 0 marks a plain song file; 1 marks a backing track, which PlaylistTask reads back
               // through findBackingTrack, using the stored id as the trackID.
               int songType = 0;
               if (songFile instanceof BackingTrack) {
                  // backing tracks live in their own table; the link only keeps the id
                  this.saveTrackInBackground((BackingTrack)songFile);
                  // saveTrackInBackground only schedules the write, so this link can be stored
                  // before the backing track row itself exists.
                  int id = songFile.getId();
                  SongFile reference = new SongFile();
                  reference.setId(id);
                  songFile = reference;
                  songType = 1;
               }

               SongPlaylist songPlaylist = new SongPlaylist(songFile, playlist, songType);
               this.getSongPlaylistDao().createOrUpdate(songPlaylist);
            }
         }
      } catch (Exception e) {
         e.printStackTrace();
      }
   }

   /**
    * Every DAO getter follows the same pattern: ask ORMLite for the DAO on the first call, cache
    * it, and return null if that lookup throws SQLException.
    */
   public final Dao getBackingTrackDao() {
      if (this.backingTrackDao == null) {
         try {
            this.backingTrackDao = this.getDao(BackingTrack.class);
         } catch (SQLException e) {
            e.printStackTrace();
         }
      }

      return this.backingTrackDao;
   }

   public final Dao getLoopDao() {
      if (this.loopDao == null) {
         try {
            this.loopDao = this.getDao(Loop.class);
         } catch (SQLException e) {
            e.printStackTrace();
         }
      }

      return this.loopDao;
   }

   @Override
   public final void onCreate(SQLiteDatabase dataBase, ConnectionSource connectionSource) {
      try {
         // An android.database.SQLException aborts creation as a RuntimeException, while a
         // java.sql.SQLException is only printed. In that case the tables after the failing one
         // are skipped and onCreate returns normally.
         TableUtils.createTable(connectionSource, SongFile.class);
         TableUtils.createTable(connectionSource, Playlist.class);
         TableUtils.createTable(connectionSource, SongPlaylist.class);
         TableUtils.createTable(connectionSource, CachedAPIResponse.class);
         TableUtils.createTable(connectionSource, BackingTrack.class);
         TableUtils.createTable(connectionSource, Loop.class);
         TableUtils.createTable(connectionSource, SplitTrackResult.class);
      } catch (android.database.SQLException e) {
         throw new RuntimeException(e);
      } catch (SQLException e) {
         e.printStackTrace();
      }
   }

   @Override
   public final void onUpgrade(SQLiteDatabase database, ConnectionSource connectionSource, int oldVersion, int newVersion) {
      // Each step runs when the stored version is below its number, so a database at version 1
      // passes through every step in order, while one at version 10 runs only the last. Each step
      // catches and logs its own SQLException, so a table or column that already exists does not
      // stop the steps after it.
      if (oldVersion < 2) {
         try {
            TableUtils.createTable(connectionSource, Playlist.class);
            TableUtils.createTable(connectionSource, SongPlaylist.class);
         } catch (SQLException e) {
            Log.e("[DatabaseHelper]",
                  "tried to add Playlist and SongPlaylist tables, but it failed, likely already exists: " + e);
         }
      }
      if (oldVersion < 3) {
         try {
            // executeRaw runs the SQL text as written, so the DAO here only supplies the
            // connection; the same song-file DAO is also used below to alter btracks and
            // songplaylist.
            this.getSongFileDao().executeRaw("ALTER TABLE `songfiles` ADD COLUMN album CHAR(25)");
         } catch (SQLException e) {
            Log.e("[DatabaseHelper]",
                  "tried to add Colum album for songfile, but it failed, likely already exists: " + e);
         }
      }
      if (oldVersion < 4) {
         try {
            TableUtils.createTable(connectionSource, CachedAPIResponse.class);
         } catch (SQLException e) {
            Log.e("[DatabaseHelper]", "tried to add CachedApiResponse table, e= " + e);
         }
      }
      if (oldVersion < 5) {
         try {
            this.getSongFileDao().executeRaw("ALTER TABLE `songfiles` ADD COLUMN trackOrder CHAR(25)");
         } catch (SQLException e) {
            Log.e("[DatabaseHelper]", "tried to add trackOrder for songfile, e= " + e);
         }
      }
      if (oldVersion < 6) {
         try {
            TableUtils.createTable(connectionSource, BackingTrack.class);
         } catch (SQLException e) {
            Log.e("[DatabaseHelper]", "tried to add BackingTrack table, e= " + e);
         }
      }
      if (oldVersion < 7) {
         try {
            this.getSongFileDao().executeRaw("ALTER TABLE `songfiles` ADD COLUMN beatgridStartMs FLOAT");
         } catch (SQLException e) {
            Log.e("[DatabaseHelper]", "tried to add beatgridStartMs for songfile, e= " + e);
         }
         try {
            this.getSongFileDao().executeRaw("ALTER TABLE `btracks` ADD COLUMN isFavorite BOOLEAN");
         } catch (SQLException e) {
            Log.e("[DatabaseHelper]", "tried to add isFavorite for btracks, e= " + e);
         }
         try {
            TableUtils.createTable(connectionSource, Loop.class);
         } catch (SQLException e) {
            Log.e("[DatabaseHelper]", "tried to add Loop table, e= " + e);
         }
      }
      if (oldVersion < 8) {
         try {
            this.getSongFileDao().executeRaw("ALTER TABLE `songfiles` ADD COLUMN beatgridStartMs FLOAT");
         } catch (SQLException e) {
            Log.e("[DatabaseHelper]", "tried to add beatgridStartMs for songfile, e= " + e);
         }
      }
      if (oldVersion < 9) {
         try {
            this.getSongFileDao().executeRaw("ALTER TABLE `btracks` ADD COLUMN beatgridStartMs FLOAT");
         } catch (SQLException e) {
            Log.e("[DatabaseHelper]", "tried to add beatgridStartMs for btracks, e= " + e);
         }
      }
      if (oldVersion < 10) {
         try {
            this.getSongFileDao().executeRaw("ALTER TABLE `songplaylist` ADD COLUMN song_type INTEGER");
         } catch (SQLException e) {
            Log.e("[DatabaseHelper]", "tried to add songType for songplaylist, e= " + e);
         }
      }
      if (oldVersion < 11) {
         try {
            TableUtils.createTable(connectionSource, SplitTrackResult.class);
         } catch (SQLException e) {
            Log.e("[DatabaseHelper]", "tried to add SplitTrackResult table, e= " + e);
         }
      }
   }

   public final Dao getPlaylistDao() {
      if (this.playlistDao == null) {
         try {
            this.playlistDao = this.getDao(Playlist.class);
         } catch (SQLException e) {
            e.printStackTrace();
         }
      }

      return this.playlistDao;
   }

   public final Dao getSongFileDao() {
      if (this.songFileDao == null) {
         try {
            this.songFileDao = this.getDao(SongFile.class);
         } catch (SQLException e) {
            e.printStackTrace();
         }
      }

      return this.songFileDao;
   }

   public final Dao getSongPlaylistDao() {
      if (this.songPlaylistDao == null) {
         try {
            this.songPlaylistDao = this.getDao(SongPlaylist.class);
         } catch (SQLException e) {
            e.printStackTrace();
         }
      }

      return this.songPlaylistDao;
   }

   public final Dao getSplitTrackResultDao() {
      if (this.splitTrackResultDao == null) {
         try {
            this.splitTrackResultDao = this.getDao(SplitTrackResult.class);
         } catch (SQLException e) {
            e.printStackTrace();
         }
      }

      return this.splitTrackResultDao;
   }

   /**
    * Reads the flag from the stored row with the same trackID, not from the passed object, so a
    * track that was never saved reports false; query errors also yield false.
    */
   public final boolean isFavorite(BackingTrack track) {
      try {
         List favoriteList = this.getBackingTrackDao().queryForEq("trackID", track.trackID);
         if (favoriteList != null && !favoriteList.isEmpty()) {
            return ((BackingTrack)favoriteList.get(0)).isFavorite;
         }
         return false;
      } catch (Exception e) {
         e.printStackTrace();
         return false;
      }
   }

   /**
    * Runs SaveFavoriteTask mode 0 on the io scheduler and returns before the row is created or
    * updated; failures show up only as the stack trace printed inside the task.
    */
   public final void saveTrackInBackground(BackingTrack track) {
      (Single.fromCallable(new SaveFavoriteTask(this, track, 0))).subscribeOn(Schedulers.io()).subscribe();
   }
}
