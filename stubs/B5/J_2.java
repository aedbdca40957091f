// Stands in for a minified library runnable that carries three values, selected by kind. Kind 8
// is emoji2's background load: this stand-in has no font metadata to load, so it ends the load by
// shutting down the executor it ran on.
package B5;

import java.util.concurrent.ExecutorService;

public final class J_2 implements Runnable {
    public final Object a;
    public final Object b;
    public final Object c;
    public final int kind;

    public J_2(Object a, Object b, Object c, int kind) {
        this.a = a;
        this.b = b;
        this.c = c;
        this.kind = kind;
    }

    @Override
    public void run() {
        // Every other kind does nothing in this stub.
        if (kind == 8) {
            ((ExecutorService) c).shutdown();
        }
    }
}
