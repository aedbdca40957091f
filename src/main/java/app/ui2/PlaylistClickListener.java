/*
 * Click handler for PlaylistActivity: kind 0 opens SelectSongsActivity for the current playlist,
 * and any other kind shuffles the playlist's playable songs into the play queue and starts
 * playback.
 */
package app.ui2;

import android.content.Intent;
import android.view.View;

import app.billing.MusicUtils2;
import app.player.TaskDispatcher;
import com.zallatix.backtrackit.activities.PlaylistActivity;
import com.zallatix.backtrackit.activities.SelectSongsActivity;
import com.zallatix.backtrackit.activities.SongInfoActivity;
import com.zallatix.backtrackit.service.MusicService;

import java.util.ArrayList;
import java.util.Collections;

public final class PlaylistClickListener implements View.OnClickListener {
   public final int kind;

   public final PlaylistActivity activity;

   public PlaylistClickListener(PlaylistActivity activity, int kind) {
      this.kind = kind;
      this.activity = activity;
   }

   @Override
   public final void onClick(View view) {
      switch (this.kind) {
         case 0: {
            PlaylistActivity activity = this.activity;
            Intent intent = new Intent(activity, SelectSongsActivity.class);
            intent.putExtra("playlist", activity.playlist);
            // The result returns to the activity tagged with request code 77.
            activity.startActivityForResult(intent, 77);
            return;
         }
         default: {
            PlaylistActivity activity = this.activity;
            ArrayList songs = activity.songs;
            // A null or empty song list and a list with nothing playable end in the same toast.
            if (songs != null && !songs.isEmpty()) {
               ArrayList playable = activity.filterPlayable(activity.songs);
               if (playable.isEmpty()) {
                  MusicUtils2.showToast(activity, 0, "No songs are available to play");
               } else {
                  // The filtered list is shuffled in place and then becomes the whole queue,
                  // titled "Playlist: " plus the playlist title.
                  Collections.shuffle(playable);
                  TaskDispatcher dispatcher = TaskDispatcher.getInstance();
                  String.valueOf(activity.playlist.mId);
                  dispatcher.replaceSongs("Playlist: " + activity.playlist.title, playable);
                  Intent intent = new Intent(activity, SongInfoActivity.class);
                  // Index 0 is a random song after the shuffle, and playback starts before the
                  // song info screen opens.
                  MusicService.startPlaySong(activity, 0);
                  activity.startActivity(intent);
               }
            } else {
               MusicUtils2.showToast(activity, 0, "No songs are available to play");
            }
            return;
         }
      }
   }
}
