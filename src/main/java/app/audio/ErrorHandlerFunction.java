package app.audio;

import android.util.Log;

import com.google.firebase.crashlytics.FirebaseCrashlytics;
import com.zallatix.backtrackit.splittrack.AudioshakeSplitTrackService;

import checks.ErrorReporter;
import functions.OneArgFunction;
import listeners.LooperListener;
import result.VoidResult;

public final class ErrorHandlerFunction implements OneArgFunction {
    public final int kind;

    public ErrorHandlerFunction(int kind) {
        this.kind = kind;
    }

    @Override
    public final Object invoke(Object obj) {
        VoidResult voidResult = VoidResult.INSTANCE;
        // Kinds 0 and 1 log or report split-service failures, 3 notifies listeners with -1, the
        // rest print the stack trace.
        switch (this.kind) {
            case 0:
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
                ErrorReporter.checkNotNullParameter(listener, "$this$updateListeners");
                // -1 is passed to every listener as the update value.
                listener.notifyListeners(-1);
                return voidResult;
            default:
                ((Throwable) obj).printStackTrace();
                return voidResult;
        }
    }
}
