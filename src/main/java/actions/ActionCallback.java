/*
 * Clears the playlist screen's loading state when the observed RxJava Single finishes. Success and
 * error take the same path, so the indicator goes away whether or not the write worked, and the
 * result value is ignored.
 */
package actions;

import com.zallatix.backtrackit.activities.PlaylistActivity;

import io.reactivex.rxjava3.core.SingleObserver;
import io.reactivex.rxjava3.disposables.Disposable;

/**
 * Result of a background write; kind 12 is the playlist save of PlaylistActivity, whose loading
 * state ends once the write has finished either way.
 */
public final class ActionCallback implements SingleObserver<Object> {
    public final int kind;
    public final Object target;

    public ActionCallback(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    /**
     * The disposable is not kept, so nothing here can cancel the write.
     */
    @Override
    public void onSubscribe(Disposable disposable) {
    }

    @Override
    public void onSuccess(Object result) {
        ((PlaylistActivity) this.target).setLoading(false);
    }

    @Override
    public void onError(Throwable error) {
        ((PlaylistActivity) this.target).setLoading(false);
    }
}
