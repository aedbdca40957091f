// Stands in for the kotlinx.coroutines completion handler that resolves a future's completer
// (kotlinx-coroutines is not on the class path).
package completion;

import androidx.concurrent.futures.CallbackToFutureAdapter;

import coroutines.JobBase;

public final class CompletionHandler {
    public final CallbackToFutureAdapter.Completer completer;
    public final int kind;
    public final JobBase job;

    public CompletionHandler(CallbackToFutureAdapter.Completer completer, int kind, JobBase job) {
        this.completer = completer;
        this.kind = kind;
        this.job = job;
    }
}
