/*
 * Routes each broadcast to one of several handlers chosen by the kind set at construction, casting
 * the shared target field to whatever that kind expects. The typed constructors fix the kind (1
 * for the app context, and 4, 5, 6, 8 and 9), while the int constructors serve the remaining
 * kinds. Handlers cover audio output becoming noisy (which pauses playback or posts an event),
 * measurement trigger and batch notices, screen on and off, and a one-shot connectivity watch. The
 * connectivity kind needs registerConnectivityReceiver first and unregisters itself the first time
 * its task's check passes.
 */
package app.audio;

import app.callback.BroadcastCallback;
import app.intent.IntentHandler;
import app.progress.ActionRunnable;
import app.worker.AppContext;
import app.worker.FeatureFlags;
import app.worker.ServiceLogger;
import app.worker.WorkScheduler;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.media.AudioDeviceInfo;
import android.util.Log;

import com.google.android.gms.internal.ads.Jg;
import com.google.android.gms.internal.ads.LI;
import com.google.android.gms.internal.ads.Q5_2;
import com.google.android.gms.internal.ads.RL;
import com.google.android.gms.internal.ads.Rq;
import com.google.android.gms.internal.ads.Wp;
import com.google.android.gms.internal.ads.ag;
import com.google.android.gms.internal.ads.k5_2;
import com.google.android.gms.internal.ads.kq;
import com.google.android.gms.internal.ads.v6_2;
import com.google.android.gms.internal.ads.vw;
import com.google.android.gms.internal.ads.wr;
import com.google.android.gms.internal.measurement.E3_2;
import com.google.firebase.crashlytics.FirebaseCrashlytics;
import com.google.firebase.messaging.FirebaseMessaging;
import com.zallatix.backtrackit.service.MusicService;
import com.zallatix.backtrackit.splittrack.SplitTrackMusicService;

public final class DispatchReceiver extends BroadcastReceiver {
    /**
     * Fixed for the receiver's lifetime and selects the onReceive branch; any value outside 0 to
     * 10 takes the default MusicService branch.
     */
    public final int kind;
    /**
     * Its runtime type must match what the kind's branch casts to, or onReceive throws
     * ClassCastException; kind 10 sets it to null after unregistering.
     */
    public Object target;

    public DispatchReceiver(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    /**
     * Every kind except 10 starts with the shared static vw.d; kind 10 starts with a null target,
     * which its branch in onReceive treats as nothing to do.
     */
    public DispatchReceiver(int kind) {
        this.kind = kind;
        switch (kind) {
            case 10:
                break;
            default:
                this.target = vw.d;
                break;
        }
    }

    public DispatchReceiver(Q5_2 target) {
        this.kind = 4;
        this.target = target;
    }

    public DispatchReceiver(v6_2 target) {
        this.kind = 5;
        this.target = target;
    }

    public DispatchReceiver(kq target) {
        this.kind = 6;
        this.target = target;
    }

    public DispatchReceiver(Rq target) {
        this.kind = 9;
        this.target = target;
    }

    public DispatchReceiver(LI owner, wr target) {
        this.kind = 8;
        this.target = target;
    }

    public DispatchReceiver(AppContext appContext) {
        this.kind = 1;
        this.target = appContext;
    }

    /**
     * Must run before a kind 10 receiver can fire, and registers on the same context that case 10
     * later unregisters from. Level 3 is Log.DEBUG, so the message appears only when debug logging
     * is enabled for that tag.
     */
    public void registerConnectivityReceiver() {
        if (Log.isLoggable("FirebaseMessaging", 3)) {
            Log.d("FirebaseMessaging", "Connectivity change received registered");
        }
        IntentFilter intentFilter = new IntentFilter("android.net.conn.CONNECTIVITY_CHANGE");
        Context context = ((FirebaseMessaging) ((Jg) this.target).y).b;
        context.registerReceiver(this, intentFilter);
    }

    @Override
    public final void onReceive(Context context, Intent intent) {
        switch (this.kind) {
            case 0:
                FirebaseCrashlytics.getInstance().log("3SplitTrackMusicService BecomingNoisyReceiver onReceive");
                // Only the noisy-output action pauses the service; the log line above is written
                // for every broadcast this branch receives.
                if ("android.media.AUDIO_BECOMING_NOISY".equals(intent.getAction())) {
                    FirebaseCrashlytics.getInstance().log("3SplitTrackMusicService BecomingNoisyReceiver Action becoming noisy");
                    SplitTrackMusicService.handleActionPause((SplitTrackMusicService) this.target);
                    return;
                }
                return;
            case 1:
                AppContext appContext = (AppContext) this.target;
                // Null intents and null actions are logged as errors and dropped rather than
                // dereferenced.
                if (intent == null) {
                    ServiceLogger serviceLogger = appContext.logger;
                    AppContext.checkInitialized(serviceLogger);
                    serviceLogger.error.log("App receiver called with null intent");
                    return;
                }
                String action = intent.getAction();
                if (action == null) {
                    ServiceLogger serviceLogger2 = appContext.logger;
                    AppContext.checkInitialized(serviceLogger2);
                    serviceLogger2.error.log("App receiver called with null action");
                    return;
                }
                if (action.equals("com.google.android.gms.measurement.TRIGGERS_AVAILABLE")) {
                    // This call runs before the flag check, so it happens even when trigger
                    // notifications are disabled.
                    E3_2.a();
                    if (!appContext.settings.isEnabled(null, FeatureFlags.TRIGGER_NOTIFICATIONS)) {
                        return;
                    }
                    ServiceLogger serviceLogger3 = appContext.logger;
                    AppContext.checkInitialized(serviceLogger3);
                    serviceLogger3.verbose.log("App receiver notified triggers are available");
                    WorkScheduler taskQueue = appContext.scheduler;
                    AppContext.checkInitialized(taskQueue);
                    // Trigger work is posted as ActionRunnable kind 14 aimed at the app context,
                    // whereas the batch path posts kind 15 aimed at this receiver.
                    ActionRunnable actionRunnable = new ActionRunnable(14);
                    actionRunnable.target = appContext;
                    taskQueue.post(actionRunnable);
                    return;
                } else {
                    // Any action other than the two measurement actions is logged as an error and
                    // ignored.
                    if (!action.equals("com.google.android.gms.measurement.BATCHES_AVAILABLE")) {
                        ServiceLogger serviceLogger4 = appContext.logger;
                        AppContext.checkInitialized(serviceLogger4);
                        serviceLogger4.error.log("App receiver called with unknown action");
                        return;
                    }
                    if (!appContext.settings.isEnabled(null, FeatureFlags.BATCH_NOTIFICATIONS)) {
                        return;
                    }
                    ServiceLogger serviceLogger5 = appContext.logger;
                    AppContext.checkInitialized(serviceLogger5);
                    serviceLogger5.verbose.log("[sgtm] App Receiver notified batches are available");
                    WorkScheduler taskQueue2 = appContext.scheduler;
                    AppContext.checkInitialized(taskQueue2);
                    ActionRunnable actionRunnable2 = new ActionRunnable(15);
                    actionRunnable2.target = this;
                    taskQueue2.post(actionRunnable2);
                    return;
                }
            case 2:
                if (intent != null) {
                    IntentHandler intentHandler = (IntentHandler) this.target;
                    intentHandler.handle(intent);
                    return;
                }
                return;
            // Calls the callback for every broadcast, without looking at the intent.
            case 3:
                ((BroadcastCallback) this.target).onBroadcast();
                return;
            case 4:
                ((Q5_2) this.target).c();
                return;
            case 5:
                ((v6_2) this.target).d(3);
                return;
            case 6:
                // The work object gets this receiver and the context and is passed to an execute
                // call reached from the target, instead of running inside onReceive.
                Wp work = new Wp(this, 0, context);
                ((kq) this.target).a.execute(work);
                return;
            case 7:
                // SCREEN_OFF and SCREEN_ON update the state with true and false respectively,
                // storing the same flag after the update call; other actions change nothing.
                boolean equals = intent.getAction().equals("android.intent.action.SCREEN_OFF");
                Object screenTarget = this.target;
                if (equals) {
                    vw state = (vw) screenTarget;
                    state.a(true, state.c);
                    state.b = true;
                    return;
                } else {
                    if (intent.getAction().equals("android.intent.action.SCREEN_ON")) {
                        vw state = (vw) screenTarget;
                        state.a(false, state.c);
                        state.b = false;
                        return;
                    }
                    return;
                }
            case 8:
                // Only the noisy-output action produces an event for the target; other actions are
                // ignored.
                if ("android.media.AUDIO_BECOMING_NOISY".equals(intent.getAction())) {
                    k5_2 event = new k5_2(9);
                    ((wr) this.target).d(event);
                    return;
                }
                return;
            case 9:
                // Skips the sticky broadcast Android replays at registration, so only changes
                // after registration reach the target.
                if (isInitialStickyBroadcast()) {
                    return;
                }
                Rq audioTarget = (Rq) this.target;
                audioTarget.b(RL.b(context, intent, (ag) audioTarget.E, (AudioDeviceInfo) audioTarget.D));
                return;
            case 10:
                Jg task = (Jg) this.target;
                // Stays registered and does nothing until a task is present and its check passes.
                if (task == null || !task.a()) {
                    return;
                }
                if (Log.isLoggable("FirebaseMessaging", 3)) {
                    Log.d("FirebaseMessaging", "Connectivity changed. Starting background sync.");
                }
                Jg syncTask = (Jg) this.target;
                FirebaseMessaging.b(syncTask, 0L);
                Context messagingContext = ((FirebaseMessaging) ((Jg) this.target).y).b;
                // Unregisters from the same context used in registerConnectivityReceiver and
                // clears the target, so the sync starts at most once and any late delivery returns
                // at the null check.
                messagingContext.unregisterReceiver(this);
                this.target = null;
                return;
            default:
                // Same noisy-output handling as kind 0, but pausing MusicService.
                FirebaseCrashlytics.getInstance().log("3MusicService:  BecomingNoisyReceiver onReceive");
                if ("android.media.AUDIO_BECOMING_NOISY".equals(intent.getAction())) {
                    FirebaseCrashlytics.getInstance().log("3MusicService:  BecomingNoisyReceiver Action becoming noisy");
                    boolean loopEnabled = MusicService.loopEnabled;
                    ((MusicService) this.target).handlePause();
                    return;
                }
                return;
        }
    }
}
