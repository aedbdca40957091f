/*
 * A Runnable that carries one of two deferred jobs, chosen by kind. Kind 0 writes a band level
 * into both the stored preset and the Equalizer. Any other kind runs an upload attempt for a
 * transport context. The generic fields are cast inside each branch, so callers must pass objects
 * of the types that branch expects, or run throws ClassCastException.
 */
package app.player.eq;

import app.ads.loader.BackingTracksPlaylistPresenter;

import android.media.audiofx.Equalizer;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import com.zallatix.backtrackit.player.BandPreset;
import com.zallatix.backtrackit.player.EqPreset;

import runtime.TransportContext;

import java.util.Objects;

import n2.g_2;

import eventstore.EventStore;

import p2.c_2;

public final class DeferredBandTask implements Runnable {
    public final int kind;
    public final Object target;
    public final Object subject;
    public final int amount;
    public final Object extra;

    public DeferredBandTask(Object target, Object subject, int amount, Object extra, int kind) {
        this.kind = kind;
        this.target = target;
        this.subject = subject;
        this.amount = amount;
        this.extra = extra;
    }

    @Override
    public final void run() {
        switch (this.kind) {
            case 0:
                BandPreset bandPreset = (BandPreset) this.subject;
                short bandId = (short) bandPreset.id;
                // Adding lowestBandLevel shifts the seek bar progress into the equalizer's range.
                // For example, progress 1500 with a lowest level of -1500 gives 0. The sum is cast
                // to short, so a value outside the short range wraps.
                short level = (short) (this.amount + ((EqPreset) this.extra).lowestBandLevel);
                BackingTracksPlaylistPresenter presenter = (BackingTracksPlaylistPresenter) this.target;
                // Only the first preset entry with a matching id is updated. If none matches, only
                // the Equalizer receives the new level.
                for (BandPreset preset : ((EqPreset) presenter.sink).bandPresets) {
                    if (preset.id == bandId) {
                        preset.level = level;
                        break;
                    }
                }
                ((Equalizer) presenter.source).setBandLevel(bandId, level);
                return;
            default:
                TransportContext context = (TransportContext) this.subject;
                int attempt = this.amount;
                Runnable runnable = (Runnable) this.extra;
                g_2 uploader = (g_2) this.target;
                c_2 guard = uploader.f;
                try {
                    EventStore store = uploader.c;
                    Objects.requireNonNull(store);
                    androidx.media3.exoplayer.trackselection.a_2 storeAction = new androidx.media3.exoplayer.trackselection.a_2(12, store);
                    ((o2.g_2) guard).u(storeAction);
                    // Connectivity is checked only after the store action has gone to the guard.
                    // When a connection is up, uploader.a runs immediately; otherwise an action
                    // carrying the same context and attempt is handed to the guard.
                    NetworkInfo activeNetworkInfo = ((ConnectivityManager) uploader.a.getSystemService("connectivity")).getActiveNetworkInfo();
                    if (activeNetworkInfo != null && activeNetworkInfo.isConnected()) {
                        uploader.a(context, attempt);
                        return;
                    }
                    androidx.media3.common.d_2 deferredAction = new androidx.media3.common.d_2(uploader, context, attempt, 2);
                    ((o2.g_2) guard).u(deferredAction);
                } catch (p2.a_2 unused) {
                    // When the guard throws p2.a_2, the context is rescheduled with the attempt
                    // raised by one, so attempt 2 becomes 3.
                    scheduling.UploadScheduler scheduler = uploader.d;
                    scheduler.schedule(context, attempt + 1, false);
                } finally {
                    // The caller's runnable runs on every exit path: the early return, the
                    // reschedule, and any other exception.
                    runnable.run();
                }
                return;
        }
    }
}
