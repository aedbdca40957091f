package calls;

import java.util.concurrent.CompletableFuture;

// Stand-in for the future a call adapter returns; cancelling it cancels nothing else.
public class AsyncResultHolder extends CompletableFuture<Object> {
    public final AsyncSource source;

    public AsyncResultHolder(AsyncSource source) {
        this.source = source;
    }
}
