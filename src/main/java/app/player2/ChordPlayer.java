/*
 * Plays a chord progression on a looping ExoPlayer whose playlist window index picks a position in
 * chordProgression, and forwards play, stop and window changes to registered LooperListeners. A
 * second player, auxPlayer, is stopped on each toggle and reports its end through
 * EndedStateListener. The playing flag and listener calls come both from togglePlayback and from
 * the player's own isPlaying callback, so one toggle can deliver onPlayStarted or onPlayStopped
 * twice.
 */
package app.player2;

import androidx.media3.common.BasePlayer;
import androidx.media3.common.Player;
import androidx.media3.exoplayer.SimpleExoPlayer;

import com.zallatix.BacktrackitApp;
import com.zallatix.backtrackit.taltavel.model.SoundPack;
import com.zallatix.backtrackit.objects.Chord;

import java.util.ArrayList;
import java.util.Iterator;

import kotlin.jvm.internal.Intrinsics;

public final class ChordPlayer implements Player.Listener {
   public final BacktrackitApp app;
   public final SimpleExoPlayer auxPlayer;
   public final SimpleExoPlayer player;
   /**
    * Must be assigned before currentChord runs; it is indexed by the player's window index.
    */
   public ArrayList chordProgression;
   public final ArrayList listeners;
   public boolean playing;
   public SoundPack soundPack;

   public ChordPlayer(BacktrackitApp app) {
      this.app = app;
      SimpleExoPlayer built = (new SimpleExoPlayer.Builder(app)).build();
      Intrinsics.checkNotNullExpressionValue(built, "build(...)");
      this.player = built;
      built = (new SimpleExoPlayer.Builder(app)).build();
      Intrinsics.checkNotNullExpressionValue(built, "build(...)");
      this.auxPlayer = built;
      this.listeners = new ArrayList();
      // 2 = Player.REPEAT_MODE_ALL
      this.player.setRepeatMode(2);
      this.player.setSkipSilenceEnabled(true);
      this.player.addListener((Player.Listener) this);
      this.auxPlayer.addListener((Player.Listener) (new EndedStateListener(this)));
   }

   public final Chord currentChord() {
      ArrayList progression = this.chordProgression;
      // An unset progression throws Kotlin's UninitializedPropertyAccessException; the following
      // throw null only satisfies the compiler.
      if (progression == null) {
         Intrinsics.throwUninitializedPropertyAccessException("chordProgression");
         throw null;
      }

      // Window index 2 returns the third chord; an index past the list's end throws
      // IndexOutOfBoundsException.
      return (Chord) progression.get(this.player.getCurrentWindowIndex());
   }

   public final void togglePlayback() {
      // A failure stopping the aux player is swallowed so the toggle always goes on.
      try {
         this.auxPlayer.stop();
      } catch (Exception e) {
      }

      SimpleExoPlayer mainPlayer = this.player;
      if (mainPlayer.isPlaying()) {
         this.playing = false;
         mainPlayer.setPlayWhenReady(false);
         Iterator iterator = this.listeners.iterator();

         while (iterator.hasNext()) {
            LooperListener listener = (LooperListener) iterator.next();
            Intrinsics.checkNotNullParameter(listener, "$this$updateListeners");
            listener.onPlayStopped();
         }
      } else {
         this.playing = true;
         mainPlayer.setPlayWhenReady(true);
         Iterator iterator = this.listeners.iterator();

         while (iterator.hasNext()) {
            LooperListener listener = (LooperListener) iterator.next();
            Intrinsics.checkNotNullParameter(listener, "$this$updateListeners");
            listener.onPlayStarted();
            // On start each listener is also told the current window index.
            listener.onWindowChanged(mainPlayer.getCurrentWindowIndex());
         }
      }

   }

   @Override
   public final void onAudioSessionIdChanged(int audioSessionId) {
   }

   @Override
   public final void onIsPlayingChanged(boolean isPlaying) {
      Player.Listener.super.onIsPlayingChanged(isPlaying);
      this.playing = isPlaying;
      // Listeners are iterated directly, so a listener that adds or removes listeners during a
      // callback causes ConcurrentModificationException.
      Iterator iterator = this.listeners.iterator();

      while (iterator.hasNext()) {
         LooperListener listener = (LooperListener) iterator.next();
         Intrinsics.checkNotNullParameter(listener, "$this$updateListeners");
         if (isPlaying) {
            listener.onPlayStarted();
         } else {
            listener.onPlayStopped();
         }
      }

   }

   @Override
   public final void onPositionDiscontinuity(Player.PositionInfo oldPosition, Player.PositionInfo newPosition, int reason) {
      Intrinsics.checkNotNullParameter(oldPosition, "oldPosition");
      Intrinsics.checkNotNullParameter(newPosition, "newPosition");
      Player.Listener.super.onPositionDiscontinuity(oldPosition, newPosition, reason);
      BasePlayer basePlayer = this.player;
      // Window changes are sent only while playing; with repeat-all over four chords, the wrap
      // from window 3 reports onWindowChanged(0).
      if (basePlayer.isPlaying()) {
         Iterator iterator = this.listeners.iterator();

         while (iterator.hasNext()) {
            LooperListener listener = (LooperListener) iterator.next();
            Intrinsics.checkNotNullParameter(listener, "$this$updateListeners");
            listener.onWindowChanged(basePlayer.getCurrentWindowIndex());
         }
      }

   }
}
