/*
 * Holds state only. notifyTap reads isTapReady but never changes it or lastTapTime, so the
 * listener has to set both.
 */
package gestures;

/**
 * Counts quick taps on a view. TouchActionListener clears isTapReady when a tap comes more than
 * 300 ms after the previous one, so each sequence starts a new count.
 */
public final class TapDetector {
    public long lastTapTime;
    public boolean isTapReady;
    public int tapCount;

    /**
     * Taps arriving with isTapReady false, then true, then true give counts 1, 2, 3.
     */
    public void notifyTap() {
        if (isTapReady) {
            tapCount++;
        } else {
            tapCount = 1;
        }
    }
}
