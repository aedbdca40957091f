/*
 * Starts a loop for the song info screen: run calls MusicService.startLoop with the activity and
 * the start and end values fixed at construction. The loop bounds are therefore the ones current
 * when the runnable was built, not when it runs.
 */
package app.ui2;

import com.zallatix.backtrackit.activities.SongInfoActivity;
import com.zallatix.backtrackit.service.MusicService;

import io.reactivex.rxjava3.core.Scheduler;

public final class ServiceStartRunnable implements Runnable {
    public final SongInfoActivity activity;
    public final int startValue;
    public final int endValue;

    public ServiceStartRunnable(SongInfoActivity songInfoActivity, int i, int i2) {
        this.activity = songInfoActivity;
        this.startValue = i;
        this.endValue = i2;
    }

    @Override // java.lang.Runnable
    public final void run() {
        Scheduler scheduler = SongInfoActivity.scheduler;
        this.activity.getClass();
        MusicService.startLoop(this.activity, this.startValue, this.endValue);
    }
}
