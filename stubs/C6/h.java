// Stands in for kotlinx.coroutines' SafeCollector (internal to kotlinx-coroutines): wraps the
// collector of one collection with the context it runs in.
package C6;

import kotlin.coroutines.CoroutineContext;

public final class h implements B6.c_2 {
    public final B6.c_2 collector;
    public final CoroutineContext context;

    public h(B6.c_2 collector, CoroutineContext context) {
        this.collector = collector;
        this.context = context;
    }

    /** Ends the collection; this stand-in holds no intercepted continuation to release. */
    public void m() {
    }
}
