/*
 * Runnable posted to a view. For kind 1 it plays the shown chord's recording through a one-off
 * MediaPlayer that releases itself when playback ends; any other kind does nothing.
 */
package app.tasks;

import android.app.Activity;
import android.media.MediaPlayer;

import com.zallatix.backtrackit.objects.Chord;

/**
 * Work posted to a view so that it runs once the view is on screen. Kind 1: plays the sound of
 * the chord just shown in the chord popup, when the app has a recording of that chord.
 */
public final class DeferredTask implements Runnable {
    public final Activity activity;
    public final int kind;
    public final Object payload;

    public DeferredTask(Activity activity, int kind, Object payload) {
        this.activity = activity;
        this.kind = kind;
        this.payload = payload;
    }

    @Override
    public final void run() {
        // A finishing activity is skipped so no sound starts as the screen closes; payload is cast
        // to Chord only after the kind check.
        if (kind != 1 || activity.isFinishing()) {
            return;
        }
        int resourceId = ((Chord) payload).getMediaResourceId();
        // -1 is what getMediaResourceId gives for a chord with no recording.
        if (resourceId == -1) {
            return;
        }
        MediaPlayer player = MediaPlayer.create(activity, resourceId);
        // MediaPlayer.create returns null when the resource cannot be prepared, and then nothing
        // plays.
        if (player != null) {
            player.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
                @Override
                public void onCompletion(MediaPlayer mp) {
                    // Releasing in the completion listener frees the player once the sound ends,
                    // since the task keeps no reference to it.
                    mp.release();
                }
            });
            player.start();
        }
    }
}
