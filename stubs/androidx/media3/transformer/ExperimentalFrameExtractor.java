// Stands in for media3-transformer's ExperimentalFrameExtractor (media3-transformer is not
// served): e hands the result of a pending frame future to a completer.
package androidx.media3.transformer;

import androidx.concurrent.futures.CallbackToFutureAdapter;
import androidx.media3.common.MediaItem;

import com.google.common.util.concurrent.FutureCallback;
import com.google.common.util.concurrent.Futures;
import com.google.common.util.concurrent.ListenableFuture;
import com.google.common.util.concurrent.MoreExecutors;

import java.util.List;

@SuppressWarnings({"rawtypes", "unchecked"})
public final class ExperimentalFrameExtractor {
    public static Object e(ExperimentalFrameExtractor extractor, ListenableFuture future, List effects,
            MediaItem mediaItem, CallbackToFutureAdapter.Completer completer) {
        Futures.addCallback(future, new FutureCallback() {
            @Override
            public void onSuccess(Object result) {
                completer.set(result);
            }

            @Override
            public void onFailure(Throwable t) {
                completer.setException(t);
            }
        }, MoreExecutors.directExecutor());
        return "ExperimentalFrameExtractor.getFrame";
    }
}
