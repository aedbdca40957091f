/*
 * Completable source for the current song's waveform. Subscribing asks WaveformOptions for the
 * samples of the target activity's song file, then completes.
 */
package actions;

import app.ui2.ResultCallback;

import com.masoudss.lib.utils.WaveformOptions;
import com.zallatix.backtrackit.activities.SongInfoActivity;

import io.reactivex.rxjava3.core.CompletableEmitter;
import io.reactivex.rxjava3.core.CompletableOnSubscribe;

/**
 * Song-load work of the player screen (kind 19): reads the waveform samples of the activity's
 * current song; ResultCallback kind 0 posts them to its waveform seek bar on the main handler.
 */
public final class ActionOnSubscribe implements CompletableOnSubscribe {
    public final int kind;
    public final Object target;

    public ActionOnSubscribe(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public void subscribe(CompletableEmitter emitter) {
        // A target that is not a SongInfoActivity, or a null currentSong, throws here, and
        // Completable.create passes that to the subscriber's onError.
        SongInfoActivity activity = (SongInfoActivity) target;
        WaveformOptions.getSampleFrom(activity, activity.currentSong.getPath(), new ResultCallback(0, activity));
        // Completion only means the request was issued. The samples go to ResultCallback, not down
        // this stream.
        emitter.onComplete();
    }
}
