// Stands in for a minified library callable that carries one value, selected by kind. Kind 25 runs
// the Crashlytics task it holds.
package A5;

import java.util.concurrent.Callable;

public final class g_2 implements Callable<Object> {
    public final int kind;
    public final Object target;

    public g_2(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public Object call() throws Exception {
        // Ignores kind: every kind calls target as a Callable.
        return ((Callable<?>) target).call();
    }
}
