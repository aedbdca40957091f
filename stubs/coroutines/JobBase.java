// Stands in for the kotlinx.coroutines job internals (kotlinx-coroutines is not on the class
// path): handlers run once, when the job completes.
package coroutines;

import completion.CompletionHandler;

import java.util.ArrayList;
import java.util.List;

public class JobBase {
    private final List<CompletionHandler> handlers = new ArrayList<>();

    /**
     * Only stores the handler and never runs it, while kotlinx.coroutines runs it when the job
     * completes.
     */
    public Object invokeOnCompletion(boolean onCancelling, boolean invokeImmediately, CompletionHandler handler) {
        synchronized (handlers) {
            handlers.add(handler);
        }
        return handler;
    }
}
