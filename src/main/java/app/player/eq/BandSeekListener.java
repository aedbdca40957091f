/*
 * Debounces an equalizer band's seek bar. Each progress change cancels the task still waiting in
 * the shared reference and posts a new DeferredBandTask 20 ms later, so only the last position
 * reached within that window gets applied.
 */
package app.player.eq;

import app.ads.loader.BackingTracksPlaylistPresenter;

import android.os.Handler;
import android.widget.SeekBar;

import com.zallatix.backtrackit.player.BandPreset;
import com.zallatix.backtrackit.player.EqPreset;

import kotlin.jvm.internal.Ref.ObjectRef;

public final class BandSeekListener implements SeekBar.OnSeekBarChangeListener {
    /**
     * Mutable holder for the pending Runnable. It has to be the same ObjectRef on every call, or
     * the previous task can't be found and cancelled.
     */
    public final ObjectRef pendingRef;
    public final Handler handler;
    public final BackingTracksPlaylistPresenter presenter;
    public final BandPreset bandPreset;
    public final EqPreset eqPreset;

    public BandSeekListener(ObjectRef pendingRef, Handler handler, BackingTracksPlaylistPresenter presenter, BandPreset bandPreset, EqPreset eqPreset) {
        this.pendingRef = pendingRef;
        this.handler = handler;
        this.presenter = presenter;
        this.bandPreset = bandPreset;
        this.eqPreset = eqPreset;
    }

    @Override
    public final void onProgressChanged(SeekBar seekBar, int i, boolean z) {
        ObjectRef pendingRef = this.pendingRef;
        Runnable runnable = (Runnable) pendingRef.element;
        Handler handler = this.handler;
        // Only the latest band change is applied after a short delay.
        if (runnable != null) {
            handler.removeCallbacks(runnable);
        }
        // Kind 0 selects the band-level branch of DeferredBandTask. The raw progress i is passed
        // unchanged and is offset there by the preset's lowest band level.
        DeferredBandTask deferredBandTask = new DeferredBandTask(this.presenter, this.bandPreset, i, this.eqPreset, 0);
        pendingRef.element = deferredBandTask;
        // Example: three progress events 5 ms apart leave only the third task queued, and it runs
        // 20 ms after it was posted.
        handler.postDelayed(deferredBandTask, 20L);
    }

    @Override
    public final void onStartTrackingTouch(SeekBar seekBar) {
    }

    @Override
    public final void onStopTrackingTouch(SeekBar seekBar) {
    }
}
