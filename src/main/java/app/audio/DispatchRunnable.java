/*
 * Packs a target, an integer kind and a payload into one Runnable; run() casts both objects to the
 * types that kind selects and acts on them. One class thus serves unrelated callers, from export
 * results posted to an activity's UI thread to media metrics, lazy wiring, thread setup,
 * crash-report state and job completion. The constructor only stores the values, so a mismatch
 * between kind and object types surfaces as a ClassCastException inside run(), not at
 * construction.
 */
package app.audio;

import E3.U_2;

import com.google.common.util.concurrent.ListenableFuture;

import android.app.job.JobParameters;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.SurfaceTexture;
import android.graphics.Typeface;
import android.media.metrics.NetworkEvent;
import android.media.metrics.PlaybackErrorEvent;
import android.media.metrics.PlaybackMetrics;
import android.media.metrics.PlaybackStateEvent;
import android.media.metrics.TrackChangeEvent;
import android.os.StrictMode;
import android.view.ViewGroup;

import app.media.SimpleBasePlayer;
import androidx.media3.common.audio.AudioManagerCompat;
import androidx.media3.common.util.ConditionVariable;
import app.media.MediaMetricsListener;
import androidx.media3.exoplayer.audio.AudioRendererEventListener;
import androidx.media3.exoplayer.audio.AudioSink;
import androidx.media3.exoplayer.audio.DefaultAudioSink;
import app.media.SphericalGLSurfaceView;
import app.media.PlayerView;

import app.premium.PremiumClickListener;
import app.premium.PremiumViewController;

import com.google.android.datatransport.runtime.scheduling.jobscheduling.JobInfoSchedulerService;
import com.google.android.gms.internal.measurement.M1;
import com.zallatix.backtrackit.R;
import com.zallatix.backtrackit.activities.SongInfoActivity;
import com.zallatix.backtrackit.splittrack.SplitTrackActivity;

import java.io.File;
import java.util.List;
import java.util.concurrent.Callable;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.atomic.AtomicMarkableReference;

public final class DispatchRunnable implements Runnable {
    /**
     * Chooses the branch in run(); values 0 to 28 have their own case and every other value,
     * negative ones included, takes the default branch.
     */
    public final int kind;
    public final Object target;
    public final Object payload;

    /**
     * Arguments come in the order target, kind, payload; StemExportTask, for example, posts new
     * DispatchRunnable(m1, 0, outputFile) for a finished export and (m1, 1, exception) for a
     * failed one.
     */
    public DispatchRunnable(Object target, int kind, Object payload) {
        this.kind = kind;
        this.target = target;
        this.payload = payload;
    }

    @Override // java.lang.Runnable
    public final void run() {
        switch (this.kind) {
            case 0:
                // Kind 0 handles a finished export: the payload file's absolute path is computed
                // here, then the activity and dialog held by the target are used to hop once more
                // onto the activity's UI thread with ExportResultRunnable.
                String absolutePath = ((File) this.payload).getAbsolutePath();
                M1 m1 = (M1) this.target;
                ((SplitTrackActivity) m1.x)
                        .runOnUiThread(
                                new ExportResultRunnable(
                                        m1, (androidx.appcompat.app.AlertDialog) m1.w, absolutePath, 1));
                return;
            case 1:
                ((M1) this.target).r("Failed to export: " + ((Exception) this.payload).getMessage());
                return;
            case 2:
                // The counter's element is read when this runs, not when the runnable was created,
                // so the value shown is whatever the shared IntRef holds at that moment.
                int i = ((kotlin.jvm.internal.Ref.IntRef) this.payload).element;
                M1 m12 = (M1) this.target;
                ((SplitTrackActivity) m12.x)
                        .runOnUiThread(new ProgressRunnable(i, 0, (androidx.appcompat.app.AlertDialog) m12.w));
                return;
            case 3:
                ((H.b_2) this.target).h((Typeface) this.payload);
                return;
            case 4:
                ((I3.v_2) this.target).o((U_2) this.payload);
                return;
            case 5:
                ((Q2.m_2) this.target).a((N0.d_2) this.payload);
                return;
            case 6:
                R3.o_2 provider = (R3.o_2) this.target;
                r4.b_2 lazyHolder = (r4.b_2) this.payload;
                // Kind 6 accepts the payload only once: the install proceeds only while b still
                // equals the sentinel d, and any later call finds b replaced and throws.
                if (provider.b == R3.o_2.d) {
                    r4.a_2 handler;
                    // The handler is swapped out and the holder swapped in under the provider's
                    // lock, but the handler is invoked after the lock is released, so its callback
                    // never runs holding it.
                    synchronized (provider) {
                        handler = provider.a;
                        provider.a = null;
                        provider.b = lazyHolder;
                    }
                    handler.b(lazyHolder);
                    return;
                }
                throw new IllegalStateException("provide() can be called only once.");
            case 7:
                R3.n_2 lazySet = (R3.n_2) this.target;
                r4.b_2 lazyHolder2 = (r4.b_2) this.payload;
                // Kind 7: while b is still null the holder is queued in a without being resolved;
                // once b exists, the holder is resolved at once with get() and its value added to
                // b.
                synchronized (lazySet) {
                    if (lazySet.b == null) {
                        lazySet.a.add(lazyHolder2);
                    } else {
                        lazySet.b.add(lazyHolder2.get());
                    }
                }
                return;
            case 8:
                S3.a_2 threadTask = (S3.a_2) this.target;
                // Kind 8 configures the calling thread before the payload runs: priority first,
                // then the StrictMode policy if one is set, and neither is restored afterwards.
                android.os.Process.setThreadPriority(threadTask.x);
                StrictMode.ThreadPolicy threadPolicy = threadTask.y;
                if (threadPolicy != null) {
                    StrictMode.setThreadPolicy(threadPolicy);
                }
                ((Runnable) this.payload).run();
                return;
            case 9:
                // Kind 9 runs the Callable and reports one outcome: i receives the returned value,
                // or j receives any Exception it throws; Errors are not caught.
                Callable callable = (Callable) this.target;
                v.g_2 resourceCallback = (S3.i) ((z5.e_2) this.payload).w;
                try {
                    resourceCallback.i(callable.call());
                    return;
                } catch (Exception e) {
                    resourceCallback.j(e);
                    return;
                }
            case 10:
                ((SongInfoActivity) this.target).waveformSeekBar.setSampleFrom((int[]) this.payload);
                return;
            case 11:
                ((X3.o_2) this.target).c((String) this.payload, Boolean.FALSE);
                return;
            case 12:
                X3.s_2 crashReportingHost = (X3.s_2) this.target;
                String str = (String) this.payload;
                d4.c_2 crashPersister = crashReportingHost.h.d;
                crashPersister.getClass();
                // Kind 12 passes the payload through a with 1024 first; that result, not the raw
                // string, is what is compared and stored.
                String sanitized = Z3.e_2.a(1024, str);
                AtomicMarkableReference atomicMarkableReference = (AtomicMarkableReference) crashPersister.B;
                // Comparison and set share one lock, so two concurrent calls with the same value
                // queue at most one follow-up; an unchanged value, null against null included,
                // returns with nothing queued.
                synchronized (atomicMarkableReference) {
                    String str2 = (String) ((AtomicMarkableReference) crashPersister.B).getReference();
                    if ((sanitized == null && str2 == null) || (sanitized != null && sanitized.equals(str2))) {
                        return;
                    }
                    ((AtomicMarkableReference) crashPersister.B).set(sanitized, true);
                }
                ((Y3.c_2) crashPersister.x).b.a(new M6.f_2(10, crashPersister));
                return;
            case 13:
                d4.c_2 crashPersister2 = (d4.c_2) this.target;
                ((Z3.h) crashPersister2.w).i((String) crashPersister2.v, (List) this.payload);
                return;
            case 14:
                Runnable runnable = (Runnable) this.payload;
                androidx.appcompat.app.n_2 executor = (androidx.appcompat.app.n_2) this.target;
                executor.getClass();
                // Kind 14: a() on the executor runs after the payload whether it returns or
                // throws, and a thrown exception still propagates out of run().
                try {
                    runnable.run();
                    return;
                } finally {
                    executor.a();
                }
            case 15:
                // Kinds 15 to 21, 24 and 25 call static helpers on the target's own class, passing
                // the target instance as the first argument.
                SimpleBasePlayer.p((SimpleBasePlayer) this.target, (ListenableFuture) this.payload);
                return;
            case 16:
                AudioManagerCompat.a((Context) this.target, (ConditionVariable) this.payload);
                return;
            case 17:
                MediaMetricsListener.d((MediaMetricsListener) this.target, (TrackChangeEvent) this.payload);
                return;
            case 18:
                MediaMetricsListener.c((MediaMetricsListener) this.target, (NetworkEvent) this.payload);
                return;
            case 19:
                MediaMetricsListener.a((MediaMetricsListener) this.target, (PlaybackErrorEvent) this.payload);
                return;
            case 20:
                MediaMetricsListener.b((MediaMetricsListener) this.target, (PlaybackMetrics) this.payload);
                return;
            case 21:
                MediaMetricsListener.e((MediaMetricsListener) this.target, (PlaybackStateEvent) this.payload);
                return;
            case 22:
                ((AudioRendererEventListener.EventDispatcher) this.target).decoderReleased(
                        (String) this.payload);
                return;
            case 23:
                ((AudioSink.Listener) this.target).onAudioTrackReleased(
                        (AudioSink.AudioTrackConfig) this.payload);
                return;
            case 24:
                SphericalGLSurfaceView.b(
                        (SphericalGLSurfaceView) this.target, (SurfaceTexture) this.payload);
                return;
            case 25:
                PlayerView.a((PlayerView) this.target, (Bitmap) this.payload);
                return;
            case 26:
                PremiumViewController controller = (PremiumViewController) this.target;
                // Kind 26 shows the action view (0 is VISIBLE) and hides the buy button with
                // INVISIBLE (4), which keeps its space in the layout, unlike GONE.
                controller.actionView.setVisibility(0);
                ((ViewGroup) this.payload).findViewById(R.id.buy_premium_button).setVisibility(4);
                controller.actionView.setOnClickListener(new PremiumClickListener(controller, 2));
                return;
            case 27:
                e4.b_2 uploader = (e4.b_2) this.target;
                uploader.getClass();
                try {
                    // Kind 27 swallows any exception from the request below so the latch is still
                    // counted down; a thread awaiting it is released whether the request succeeded
                    // or not.
                    J6.B_2 transportHolder = uploader.h;
                    e2.d_2 priority = e2.d_2.HIGHEST;
                    h2.j_2 transportContext = ((h2.j_2) transportHolder.w).b(priority);
                    h2.p.a().d.a(transportContext, 1);
                } catch (Exception unused) {
                }
                ((CountDownLatch) this.payload).countDown();
                return;
            case 28:
                // Kind 28 reports the job as done with wantsReschedule false, so the system does
                // not reschedule it.
                int i3 = JobInfoSchedulerService.v;
                ((JobInfoSchedulerService) this.target)
                        .jobFinished((JobParameters) this.payload, false);
                return;
            // Any kind not listed above forwards the payload to the scanner callback's
            // onScanResult with 4 as the first argument.
            default:
                ((no.nordicsemi.android.support.v18.scanner.a_2)
                                ((com.android.billingclient.api.q_2) this.target).w)
                        .h.onScanResult(4, (no.nordicsemi.android.support.v18.scanner.n_2) this.payload);
                return;
        }
    }
}
