// Stand-in for androidx.core AutoScrollHelper's private ClampedScroller: a ramp-up/ramp-down value over time.
package app.scroll;

public final class ScrollAnimation {
    public long startTime = Long.MIN_VALUE;
    public long stopTime = -1L;
    public long lastUpdateTime;
    public float stopValue;
    public float velocity;
    public int rampUpDuration = 500;
    public int rampDownDuration = 500;

    /** Ramps from 0 to 1 over rampUpDuration after start, and back towards 0 after stop. */
    public float getValueAt(long currentTime) {
        if (currentTime < startTime) {
            return 0.0F;
        }
        if (stopTime < 0L || currentTime < stopTime) {
            return Math.max(0.0F, Math.min(1.0F, (currentTime - startTime) / (float) rampUpDuration)) * 0.5F;
        }
        float down = Math.max(0.0F, Math.min(1.0F, (currentTime - stopTime) / (float) rampDownDuration));
        return (1.0F - stopValue) + stopValue * down;
    }
}
