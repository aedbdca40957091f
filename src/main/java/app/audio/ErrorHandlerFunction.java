/*
 * Function callbacks selected by kind, each returning Unit. Kind 0 logs a split-track progress
 * error to logcat, kind 1 records it with Crashlytics, and kind 3 tells a looper listener its
 * window changed. Kind 2 and every kind other than 0, 1 or 3 print the stack trace.
 */
package app.audio;

import android.util.Log;

import com.google.firebase.crashlytics.FirebaseCrashlytics;
import com.zallatix.backtrackit.splittrack.AudioshakeSplitTrackService;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.functions.Function1;
import app.player2.LooperListener;
import kotlin.Unit;

public final class ErrorHandlerFunction implements Function1 {
    public final int kind;

    public ErrorHandlerFunction(int kind) {
        this.kind = kind;
    }

    @Override
    public final Object invoke(Object obj) {
        Unit voidResult = Unit.INSTANCE;
        switch (this.kind) {
            case 0:
                // The error is only logged, not rethrown, so it goes no further than this
                // callback.
                Throwable it = (Throwable) obj;
                boolean splitting = AudioshakeSplitTrackService.isSplitting;
                Log.e("AudioshakeSplitTrackService", "Error in progress subscription", it);
                return voidResult;
            case 1:
                Throwable it2 = (Throwable) obj;
                boolean splittingNow = AudioshakeSplitTrackService.isSplitting;
                FirebaseCrashlytics.getInstance().recordException(it2);
                return voidResult;
            case 2:
                ((Throwable) obj).printStackTrace();
                return voidResult;
            case 3:
                LooperListener listener = (LooperListener) obj;
                Intrinsics.checkNotNullParameter(listener, "$this$updateListeners");
                listener.onWindowChanged(-1);
                return voidResult;
            default:
                ((Throwable) obj).printStackTrace();
                return voidResult;
        }
    }
}
