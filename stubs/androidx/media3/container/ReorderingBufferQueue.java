// Stands in for media3's ReorderingBufferQueue (not in the served media3-container 1.4.1); only
// its output callback is used here.
package androidx.media3.container;

import androidx.media3.common.util.ParsableByteArray;

public final class ReorderingBufferQueue {
    private ReorderingBufferQueue() {
    }

    /** Receives each buffer once it is in presentation order. */
    public interface OutputConsumer {
        void consume(long presentationTimeUs, ParsableByteArray data);
    }
}
