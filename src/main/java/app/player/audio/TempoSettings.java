/*
 * Holds the chosen playback speed as a mutable value object, together with the picker position it
 * was picked at and whether it came from a multiplier or from a BPM target.
 */
package app.player.audio;

/**
 * The current playback speed, with the picker index it was chosen at and how it was chosen.
 */
public final class TempoSettings {
    /** Speed multipliers 0.5 to 1.5; index 10 is normal speed. */
    public static final String[] MULTIPLIER_LABELS = {
            "0.5", "0.55", "0.6", "0.65", "0.7", "0.75", "0.8", "0.85", "0.9", "0.95", "1.0",
            "1.05", "1.1", "1.15", "1.2", "1.25", "1.3", "1.35", "1.4", "1.45", "1.5"};

    public float speed;
    /**
     * Picker position: against MULTIPLIER_LABELS each step is 0.05, so 10 reads "1.0" and 12 reads
     * "1.1".
     */
    public int index;
    public TempoMode mode;

    public TempoSettings(float speed, int index, TempoMode mode) {
        this.speed = speed;
        this.index = index;
        this.mode = mode;
    }
}
