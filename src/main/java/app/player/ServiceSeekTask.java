/*
 * Runnable that, when run, passes its two stored values in constructor order to
 * MusicService.handleLoop. This lets that call be deferred to whichever thread runs the task.
 */
package app.player;

import com.zallatix.backtrackit.service.MusicService;

public final class ServiceSeekTask implements Runnable {
    public final MusicService service;
    public final int fromValue;
    public final int toValue;

    public ServiceSeekTask(MusicService musicService, int i, int i2) {
        this.service = musicService;
        this.fromValue = i;
        this.toValue = i2;
    }

    @Override // java.lang.Runnable
    public final void run() {
        MusicService musicService = this.service;
        int i = this.fromValue;
        int i2 = this.toValue;
        boolean z = MusicService.loopEnabled;
        musicService.handleLoop(i, i2);
    }
}
