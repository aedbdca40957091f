// Stands in for media3's BinarySearchSeeker converter type, which the served library keeps
// protected.
package app.media;

public final class BinarySearchSeeker {
    private BinarySearchSeeker() {
    }

    /** Turns a seek time into the value the search runs on, such as a sample number. */
    public interface SeekTimestampConverter {
        long timeUsToTargetTime(long timeUs);
    }
}
