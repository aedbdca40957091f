/*
 * Implements both callbacks so one instance can serve as both the completion Action and the error
 * Consumer of a subscribe call; kind is stored, but neither method reads it.
 */
package consumers;

import com.google.firebase.crashlytics.FirebaseCrashlytics;

import io.reactivex.rxjava3.functions.Action;
import io.reactivex.rxjava3.functions.Consumer;

/**
 * Completion and error callbacks of the player screen's song load: kind 10 is the completion
 * Action, which has nothing left to do; kind 11 is the error Consumer, which reports the error.
 */
public final class ResultConsumer implements Action, Consumer<Throwable> {
    public final int kind;

    public ResultConsumer(int kind) {
        this.kind = kind;
    }

    @Override
    public void run() {
    }

    /**
     * Every error is recorded in Crashlytics as a non-fatal exception, and nothing is shown to the
     * user.
     */
    @Override
    public void accept(Throwable error) {
        FirebaseCrashlytics.getInstance().recordException(error);
    }
}
