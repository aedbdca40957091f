// Stand-in for WorkManager's WorkerWrapper internals (package-private in the library): runs one worker
// and keeps its result.
package loadAlbumArt;

import androidx.work.ListenableWorker;
import androidx.work.Logger;
import androidx.work.impl.model.WorkSpec;

import com.google.common.util.concurrent.ListenableFuture;

public class WorkRunner {
    public static final String TAG = Logger.tagWithPrefix("WorkerWrapper");

    public final WorkSpec workSpec;
    public final ListenableWorker worker;
    public final WorkCompletionListener listener;
    public ListenableFuture<ListenableWorker.Result> innerFuture;
    public ListenableWorker.Result result;

    public WorkRunner(WorkSpec workSpec, ListenableWorker worker, WorkCompletionListener listener) {
        this.workSpec = workSpec;
        this.worker = worker;
        this.listener = listener;
    }

    /** Reports the finished work; a missing or failed result asks for a reschedule. */
    public void onWorkFinished() {
        if (listener != null) {
            listener.onWorkCompleted(workSpec.id, result == null || result instanceof ListenableWorker.Result.Retry);
        }
    }
}
