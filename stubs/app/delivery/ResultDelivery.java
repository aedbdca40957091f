// Stand-in for the androidx.core font request executor's reply runnable (internal): hands the
// result to the callback on the thread that runs it.
package app.delivery;

import androidx.core.util.Consumer;

public final class ResultDelivery implements Runnable {
    private final Consumer callback;
    private final int kind;
    private final Object result;

    public ResultDelivery(Consumer callback, int kind, Object result) {
        this.callback = callback;
        this.kind = kind;
        this.result = result;
    }

    @Override
    public void run() {
        callback.accept(result);
    }
}
