/*
 * Abstract player screen that shows a backing track's chords in a pager and keeps the highlighted
 * chord, seek bar and time labels in step with playback. onCreate reads the track from the intent
 * and calls prepareChords, which builds the chord list and queues the track if it is not already
 * playing. It then calls setupChordPager, which fills chordTimes and the adapter, and startTicker,
 * which starts a PlaybackTicker that reposts itself every 50 ms. A second ticker on hideHandler
 * slides the controls away after 8 seconds, and track changes from EventBus or onStart go through
 * loadTrack.
 */
package app.ui2;

import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.media3.common.Player;
import androidx.recyclerview.widget.DefaultItemAnimator;

import app.billing.Language;
import app.billing.MusicUtils;
import app.billing.MusicUtils2;
import app.home.adapter.ChordAdapter;
import app.player.PlayerEvent;
import app.player.TaskDispatcher;
import app.player.audio.BacktrackPlayer;
import app.prefs.PreferencesHolder;
import app.support2.TaggedHolder;
import app.ui.StatusBarUtils;
import app.util.FileNameHelper;

import com.lsjwzh.widget.recyclerviewpager.RecyclerViewPager;
import com.zallatix.BacktrackitApp;
import com.zallatix.backtrackit.R;
import com.zallatix.backtrackit.fretzealot.FretZealotManager;
import com.zallatix.backtrackit.objects.BackingTrack;
import com.zallatix.backtrackit.objects.Chord;
import com.zallatix.backtrackit.objects.SongFile;
import com.zallatix.backtrackit.seekbar.CrystalSeekbar;
import com.zallatix.backtrackit.service.MusicService;
import com.zallatix.backtrackit.ui.SpeedyLinearLayoutManager;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public abstract class BacktrackPlayerActivity extends AppCompatActivity
   implements View.OnClickListener, Player.Listener {
   public ViewGroup contentContainer;
   public Handler handler;
   public PlaybackTicker ticker;
   public CrystalSeekbar seekbar;
   public BackingTrack backingTrack;
   public List chords;
   public String trackKey;
   public double[] chordTimes;
   public RecyclerViewPager chordPager;
   public ChordAdapter chordAdapter;
   public Handler hideHandler;
   public ImageView playPauseButton;
   public TextView elapsedText;
   public TextView remainingText;
   public View controlsPanel;
   public View pagerBackground;
   public View bottomPanel;
   public BacktrackPlayer playerHolder;
   /**
    * Seconds added to the whole-second playback position before PlaybackTicker looks up the chord.
    */
   public double speed = 1.1;
   public int chordIndex = 0;
   /**
    * Starts at -1 so the first tick that finds a chord always updates the pager.
    */
   public int currentIndex = -1;
   /**
    * While true, the hide runnable reschedules itself instead of sliding the panel away.
    */
   public boolean controlsHidden = false;
   /**
    * Lets onStart tell a restart from the first start, because only a restart closes the screen
    * when the service is not running.
    */
   public boolean firstStart = true;
   public final PlaybackTicker hideRunnable = new PlaybackTicker(this, 2);

   public final void resetHideTimer() {
      try {
         // Cancelling first makes the 8-second countdown restart rather than queue a second hide.
         // Exceptions, such as hideHandler still being null before onCreate, are ignored.
         this.hideHandler.removeCallbacks(this.hideRunnable);
         this.hideHandler.postDelayed(this.hideRunnable, 8000L);
      } catch (Exception e) {
      }
   }

   public abstract int getChordTextSize();

   public abstract int getPagerHeight();

   public abstract int getPagerPadding();

   /**
    * When the panel is showing it slides down by its own height and is hidden at the end.
    * Otherwise it is shown, slid back and given a new 8-second hide. Any pending hide is cancelled
    * first so it cannot fire mid-toggle.
    */
   public final void toggleControls() {
      this.hideHandler.removeCallbacks(this.hideRunnable);
      if (this.controlsPanel.getVisibility() == 0) {
         this.controlsPanel.animate().translationY((float) this.controlsPanel.getHeight()).withEndAction(new PlaybackTicker(this, 3)).alpha(1.0F);
      } else {
         this.controlsPanel.setVisibility(0);
         this.controlsPanel.animate().translationY(0.0F).alpha(1.0F);
         this.hideHandler.postDelayed(this.hideRunnable, 8000L);
      }
   }

   /**
    * The old ticker reposts itself, so it is removed from the old handler before startTicker
    * creates a new one. An index out of range or not holding a BackingTrack leaves the screen
    * unchanged but stops updates.
    */
   public void loadTrack(int index) {
      Handler handler = this.handler;
      if (handler != null) {
         PlaybackTicker ticker = this.ticker;
         if (ticker != null) {
            handler.removeCallbacks(ticker);
         }
      }

      if (index >= 0 && index < ((ArrayList) TaskDispatcher.getInstance().payload).size()
            && ((ArrayList) TaskDispatcher.getInstance().payload).get(index) instanceof BackingTrack) {
         this.backingTrack = (BackingTrack) ((ArrayList) TaskDispatcher.getInstance().payload).get(index);
         this.prepareChords();
         this.setupChordPager();
         this.startTicker();
         this.handler.postDelayed(this.ticker, 20L);
      }
   }

   // Builds the chord list, transposed by the current pitch shift when this track is already playing;
   // otherwise queues the track and starts it. Returns whether the track was already playing.
   public final boolean prepareChords() {
      // The track counts as current only when the service index is valid and the queue entry there
      // equals this track.
      int playingIndex = MusicService.currentIndex;
      SongFile file;
      int pitchShift;
      boolean isCurrent;
      if (playingIndex != -1 && playingIndex < ((ArrayList) TaskDispatcher.getInstance().payload).size()
            && (file = (SongFile) ((ArrayList) TaskDispatcher.getInstance().payload).get(MusicService.currentIndex)) instanceof BackingTrack
            && ((BackingTrack) file).equals(this.backingTrack)) {
         // An index of 5 means no shift; for example, an index of 7 gives +2.
         pitchShift = MusicService.pitchParams.index - 5;
         isCurrent = true;
      } else {
         pitchShift = 0;
         isCurrent = false;
      }

      if (pitchShift != 0) {
         String key = this.backingTrack.key;
         String quality = "maj";
         if (!key.contains("maj")) {
            quality = "min";
         }

         String root = MusicUtils.getRootNote(key);
         if (pitchShift > 0) {
            // Example: a shift of +2 on a root found at index 3 reads noteNames[5].
            int noteIndex = MusicUtils.getChordIndex(root) + pitchShift;
            key = MusicUtils2.noteNames[noteIndex].concat(quality);
         } else if (pitchShift < 0) {
            int[] scale = MusicUtils2.naturalMinorScale;
            // Scanning down from 23 picks the highest index holding the root. If nothing matches,
            // index 0 is used.
            int noteIndex = 23;
            while (true) {
               if (noteIndex <= -1) {
                  noteIndex = 0;
                  break;
               }
               if (root.equals(MusicUtils2.noteNames[noteIndex])) {
                  break;
               }
               noteIndex--;
            }
            key = MusicUtils2.noteNames[noteIndex + pitchShift].concat(quality);
         }

         this.trackKey = key;
         // Shifted copies leave the track's own Chord objects unchanged. With no shift, the
         // track's list itself is used.
         this.chords = new ArrayList<>();
         for (Chord chord : this.backingTrack.chords) {
            Chord shifted = new Chord(chord.root, chord.scale, chord.timestamp);
            shifted.shiftPitch(pitchShift);
            this.chords.add(shifted);
         }
      } else {
         BackingTrack track = this.backingTrack;
         this.chords = track.chords;
         this.trackKey = track.key;
      }

      if (isCurrent) {
         return true;
      }

      // When another track or none is playing, the queue becomes just this track and playback
      // starts at index 0.
      ArrayList list = new ArrayList<>();
      list.add(this.backingTrack);
      TaskDispatcher.getInstance().replaceSongs("", list);
      MusicService.currentIndex = 0;
      MusicService.startPlaySong(this, 0);
      return false;
   }

   public final void setupChordPager() {
      // chordTimes parallels chords and is binary-searched by the ticker, so the timestamps must
      // be in ascending order.
      this.chordTimes = new double[this.chords.size()];

      for (int i = 0; i < this.chords.size(); ++i) {
         ((Chord) this.chords.get(i)).setChordNotes();
         this.chordTimes[i] = ((Chord) this.chords.get(i)).timestamp;
      }

      this.chordPager = (RecyclerViewPager) this.findViewById(2131362025);
      this.chordPager.getLayoutParams().height = this.getPagerHeight();
      this.pagerBackground.getLayoutParams().height = this.getPagerHeight();
      // The minimum height is provisional; the kind-0 ticker posted next replaces it with the
      // pager's measured height after layout.
      this.bottomPanel.getLayoutParams().height = this.chordPager.getMinimumHeight();
      this.chordPager.post(new PlaybackTicker(this, 0));
      this.bottomPanel.setOnClickListener(this);
      this.chordPager.setOnClickListener(this);
      List list = this.chords;
      Language naming = BacktrackitApp.namingConvention;
      ChordAdapter adapter = new ChordAdapter();
      adapter.selectedIndex = -1;
      adapter.strokeWidth = 2.0F;
      adapter.chords = list;
      adapter.textSize = 14;
      adapter.selectedColor = this.getColor(2131100626);
      adapter.notation = naming;
      this.chordAdapter = adapter;
      // These later values replace the 14 and 2.0 set above.
      adapter.textSize = this.getChordTextSize();
      adapter.strokeWidth = 1.5F;
      SpeedyLinearLayoutManager manager = new SpeedyLinearLayoutManager(0);
      this.chordPager.setLayoutManager(manager);
      this.chordPager.setItemAnimator(new DefaultItemAnimator());
      this.chordPager.setAdapter(this.chordAdapter);
      int padding = this.getPagerPadding();
      View pager = this.chordPager;
      pager.setPadding(padding, pager.getPaddingTop(), padding, this.chordPager.getPaddingBottom());
   }

   public final void startTicker() {
      this.ticker = new PlaybackTicker(this, 1);
      // The Handler binds to the calling thread's looper. A fresh ticker and Handler are made on
      // every call.
      this.handler = new Handler();
      this.handler.postDelayed(this.ticker, 50L);
      this.seekbar.setOnSeekbarFinalValueListener(new TaggedHolder(13, this));
   }

   public abstract void scrollToChord(int index);

   @Override
   public void onClick(View view) {
      int id = view.getId();
      // The play/pause id matches playPauseButton from onCreate, and 2131362025 and 2131362688 are
      // the chord pager and bottom panel. Clicks from other views with this listener, such as the
      // controls panel, do nothing.
      if (id == 2131362325) {
         this.resetHideTimer();
         MusicService.startTogglePlayPause(this);
      } else if (id == 2131362025) {
         this.toggleControls();
      } else if (id == 2131362688) {
         this.toggleControls();
      } else if (id == 2131362715) {
         this.toggleControls();
      }
   }

   @Override
   public void onCreate(Bundle bundle) {
      super.onCreate(bundle);

      try {
         this.getWindow().addFlags(128);
      } catch (Exception e) {
      }

      StatusBarUtils.setStatusBarColor(this, 0);
      this.playerHolder = BacktrackPlayer.getInstance(this);
      // These views and contentContainer are used without null checks, so the layout and
      // contentContainer must be in place before this runs.
      this.seekbar = (CrystalSeekbar) this.findViewById(2131362745);
      this.remainingText = (TextView) this.findViewById(2131363019);
      this.elapsedText = (TextView) this.findViewById(2131363009);
      this.playPauseButton = (ImageView) this.findViewById(2131362325);
      this.playPauseButton.setOnClickListener(this);
      this.hideHandler = new Handler();
      this.controlsPanel = this.findViewById(2131362050);
      this.pagerBackground = this.findViewById(2131362690);
      this.bottomPanel = this.findViewById(2131362688);
      this.bottomPanel.setOnClickListener(this);
      this.controlsPanel.setOnClickListener(this);
      this.contentContainer.setOnClickListener(this);
      // Sets the starting icon; onIsPlayingChanged keeps it in step afterwards.
      if (MusicService.isPlaying) {
         this.playPauseButton.setImageDrawable(this.getDrawable(R.drawable.ic_pause));
      } else {
         this.playPauseButton.setImageDrawable(this.getDrawable(R.drawable.ic_play));
      }

      this.backingTrack = (BackingTrack) this.getIntent().getParcelableExtra("backingtrack");
      // This order is required: setupChordPager reads the chords built here, and the ticker reads
      // chordTimes and chordAdapter.
      this.prepareChords();
      BacktrackPlayer player = this.playerHolder;
      // The shared player is created lazily. onDestroy removes the listener added here.
      if (player.player == null) {
         player.initPlayer();
      }

      player.player.addListener(this);
      this.resetHideTimer();
      this.setupChordPager();
      this.startTicker();
      FileNameHelper.putBoolean((SharedPreferences) PreferencesHolder.getInstance(this).preferences, "showpianoorguitar", false);
   }

   @Override
   public void onDestroy() {
      super.onDestroy();

      try {
         // Ends the ticker loop and detaches from the player. Failures are ignored.
         this.handler.removeCallbacks(this.ticker);
         Player player = this.playerHolder.player;
         if (player != null) {
            player.removeListener(this);
         }
      } catch (Exception e) {
      }
   }

   @Override
   public final void onIsPlayingChanged(boolean isPlaying) {
      if (isPlaying) {
         this.playPauseButton.setImageDrawable(this.getDrawable(R.drawable.ic_pause));
      } else {
         this.playPauseButton.setImageDrawable(this.getDrawable(R.drawable.ic_play));
      }
   }

   @Subscribe(threadMode = ThreadMode.MAIN)
   public void onMessageEvent(PlayerEvent event) {
      Log.d("NotesSyncedActivity", "onMessageEvent =" + event);
      // The entry is cast to BackingTrack before the type is checked, so every event needs a valid
      // index.
      BackingTrack track = (BackingTrack) ((ArrayList) TaskDispatcher.getInstance().payload).get(event.index);
      int type = event.type;
      // Type 88 reloads only when the event names a different track, and type 89 closes the
      // screen. Other types change nothing.
      if (type == 88) {
         BackingTrack current = this.backingTrack;
         if (current != null && !current.equals(track)) {
            this.loadTrack(event.index);
            return;
         }
      }

      if (type == 89) {
         this.finish();
      }
   }

   @Override
   public final void onPause() {
      super.onPause();
      if (FretZealotManager.getInstance(this).isConnected()) {
         FretZealotManager.getInstance(this).onPause();
      }
   }

   @Override
   public final void onResume() {
      super.onResume();
      if (FretZealotManager.getInstance(this).isConnected()) {
         FretZealotManager.getInstance(this).onResume();
         // Nothing in this class sets it back to 1.1 after a disconnect.
         this.speed = 1.5;
      }
   }

   @Override
   public void onStart() {
      super.onStart();
      Log.d("NotesSyncedActivity", "onStart");
      // The check prevents double registration across restarts; onStop unregisters.
      if (!EventBus.getDefault().isRegistered(this)) {
         EventBus.getDefault().register(this);
      }

      // On a restart, a service that is no longer running leaves nothing to show.
      if (!this.firstStart && !MusicService.serviceStarted) {
         this.finish();
         return;
      }

      BackingTrack track = null;

      // The lookup throws when currentIndex is -1 or out of range, leaving track null.
      try {
         track = (BackingTrack) ((ArrayList) TaskDispatcher.getInstance().payload).get(MusicService.currentIndex);
      } catch (Exception e) {
      }

      BackingTrack current = this.backingTrack;
      // On the first start the remove cancels the post startTicker already queued, so only one
      // ticker chain runs.
      if (current != null && !current.equals(track)) {
         this.loadTrack(MusicService.currentIndex);
      } else {
         try {
            this.handler.removeCallbacks(this.ticker);
            this.handler.postDelayed(this.ticker, 50L);
         } catch (Exception e) {
         }
      }

      this.firstStart = false;
   }

   @Override
   public void onStop() {
      super.onStop();
      Log.d("NotesSyncedActivity", "onStop");
      if (EventBus.getDefault().isRegistered(this)) {
         EventBus.getDefault().unregister(this);
      }

      try {
         // Updates pause while the screen is hidden, and onStart restarts them.
         this.handler.removeCallbacks(this.ticker);
      } catch (Exception e) {
      }
   }
}
