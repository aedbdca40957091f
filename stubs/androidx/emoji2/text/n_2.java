// Stands in for emoji2's font-request metadata loader (private there): y guards the executor A
// that loading runs on. Loading the font through the device's font provider is emoji2's own
// private work, so this loader fails and the caller reports that to its callback.
package androidx.emoji2.text;

import java.util.concurrent.Executor;

public final class n_2 implements h {
    public final Object y = new Object();
    public Executor A;

    @Override
    public void f(G2.f_2 callback) {
        throw new UnsupportedOperationException("EmojiCompat metadata loading is not available.");
    }
}
