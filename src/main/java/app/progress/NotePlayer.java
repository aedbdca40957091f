/*
 * Plays notes in two ways that share one Handler. A sequence given to setNotes is played by play,
 * which prepares one MediaPlayer per note asynchronously. Once the last one is ready, they are
 * chained with setNextMediaPlayer so they sound back to back, and each finished note is reported
 * through PlaybackListener. A single note goes through loadSound into the SoundPool, where
 * SoundLoadListener plays it. release tears down both paths and drops the activity references.
 */
package app.progress;

import android.media.MediaPlayer;
import android.media.SoundPool;
import android.net.Uri;
import android.os.Handler;

import androidx.appcompat.app.AppCompatActivity;

import java.io.IOException;

public final class NotePlayer implements MediaPlayer.OnPreparedListener, MediaPlayer.OnCompletionListener {

    public AppCompatActivity listener;
    public MediaPlayer[] players;
    /**
     * Players still preparing; play sets it to the note count and each onPrepared call lowers it
     * by one.
     */
    public int pendingLoads = 0;
    public Note[] notes;
    public AppCompatActivity activity;
    public final SoundPool soundPool;
    public final Handler handler;
    /**
     * Sample id from the latest SoundPool load, or -1 before any load; stop passes it to the pool.
     */
    public int soundId = -1;

    /**
     * The listener is kept as an AppCompatActivity and cast back when called, so the object passed
     * must be both.
     */
    public NotePlayer(AppCompatActivity activity, PlaybackListener listener) {
        this.activity = activity;
        this.listener = (AppCompatActivity) listener;
        handler = new Handler();
        soundPool = new SoundPool.Builder().build();
    }

    /**
     * Handler callbacks are cleared first so nothing queued runs against players or the pool after
     * they are freed.
     */
    public void release() {
        handler.removeCallbacksAndMessages(null);
        releasePlayers();
        soundPool.release();
        players = null;
        activity = null;
        listener = null;
    }

    public void loadSound(Note note, int pos) {
        soundId = soundPool.load(this.activity, note.resourceId, 1);
        soundPool.setOnLoadCompleteListener(new SoundLoadListener(this, pos));
    }

    /**
     * Must run before play: play writes players[i] for every note, and this sizes the array to
     * match.
     */
    public void setNotes(Note[] notes) {
        this.notes = notes;
        releasePlayers();
        players = new MediaPlayer[notes.length];
        handler.removeCallbacksAndMessages(null);
    }

    private void releasePlayers() {
        final MediaPlayer[] localPlayers = players;
        if (localPlayers == null) {
            return;
        }
        for (int i = 0; i < localPlayers.length; i++) {
            if (localPlayers[i] != null) {
                localPlayers[i].release();
                localPlayers[i] = null;
            }
        }
    }

    public void play() {
        final Note[] localNotes = notes;
        if (localNotes == null) {
            return;
        }
        // Earlier players are stopped and freed before new ones are built, so a second call
        // restarts the sequence instead of overlapping it.
        stopAll();
        releasePlayers();
        pendingLoads = localNotes.length;
        for (int i = 0; i < localNotes.length; i++) {
            Uri uri = Uri.parse("android.resource://" + activity.getPackageName() + "/" + localNotes[i].resourceId);
            try {
                players[i] = new MediaPlayer();
                players[i].setAudioStreamType(3);
                players[i].setDataSource(activity, uri);
                players[i].setOnPreparedListener(this);
                players[i].setOnCompletionListener(this);
                players[i].prepareAsync();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
    }

    public void stopAll() {
        final MediaPlayer[] localPlayers = players;
        if (localPlayers == null || localPlayers.length == 0) {
            return;
        }
        for (MediaPlayer player : localPlayers) {
            if (player != null) {
                player.stop();
                // Listeners are cleared after stopping so a stopped player can no longer report a
                // completion or reach the chaining in onPrepared.
                player.setOnCompletionListener(null);
                player.setOnPreparedListener(null);
            }
        }
    }

    /**
     * Stops only the SoundPool sound and pending handler work, then reports -1 to the listener;
     * MediaPlayer playback is handled by stopAll.
     */
    public void stop() {
        try {
            soundPool.stop(soundId);
            handler.removeCallbacksAndMessages(null);
            AppCompatActivity playbackListener = listener;
            if (playbackListener != null) {
                ((PlaybackListener) playbackListener).onPlaybackStopped(-1);
            }
        } catch (Exception e) {
            // This will catch any exception, because they are all descended from Exception
        }
    }

    @Override
    public void onPrepared(MediaPlayer mediaPlayer) {
        pendingLoads--;
        // For three notes the count goes 3, 2, 1, 0; only the third callback links player 0 to 1
        // and 1 to 2, then starts player 0.
        if (pendingLoads != 0) {
            return;
        }
        // all players are ready: chain them so the notes play back to back
        for (int i = 0; i < players.length - 1; i++) {
            players[i].setNextMediaPlayer(players[i + 1]);
        }
        players[0].start();
    }

    @Override
    public void onCompletion(MediaPlayer player) {
        if (listener == null) {
            return;
        }
        // index stays -1 when the player is not in the current array, for example after setNotes
        // has replaced it.
        int index = -1;
        if (players != null) {
            for (int i = 0; i < players.length; i++) {
                if (players[i] == player) {
                    index = i;
                    break;
                }
            }
        }
        ((PlaybackListener) listener).onNoteCompleted(index);
    }
}
