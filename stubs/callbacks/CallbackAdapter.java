package callbacks;

import calls.AsyncResultHolder;

// Stand-in for an HTTP-call callback that completes the adapter's future.
public class CallbackAdapter {
    public final int kind;
    public final AsyncResultHolder holder;

    public CallbackAdapter(int kind, AsyncResultHolder holder) {
        this.kind = kind;
        this.holder = holder;
    }

    public void onResponse(Object response) {
        holder.complete(response);
    }

    public void onFailure(Throwable error) {
        holder.completeExceptionally(error);
    }
}
