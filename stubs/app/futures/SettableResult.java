// Stand-in for WorkManager's internal SettableFuture (library internal under the name the code uses).
package app.futures;

import androidx.concurrent.futures.AbstractResolvableFuture;

import com.google.common.util.concurrent.ListenableFuture;

/**
 * set stays protected here, unlike WorkManager's SettableFuture, which makes it public.
 */
public final class SettableResult<V> extends AbstractResolvableFuture<V> {
    @Override
    public boolean setException(Throwable throwable) {
        return super.setException(throwable);
    }

    @Override
    public boolean setFuture(ListenableFuture<? extends V> future) {
        return super.setFuture(future);
    }
}
