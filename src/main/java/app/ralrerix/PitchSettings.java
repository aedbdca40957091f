/*
 * Mutable holder for the pitch picker's state. index points into MULTIPLIER_LABELS, where each
 * step is one semitone, so index 7 reads "+2" and index 0 reads "-5".
 */
package app.ralrerix;

/**
 * The current pitch ratio, with the picker index it was chosen at (5 is the original pitch) and
 * how the shift was shown.
 */
public final class PitchSettings {
    /** Semitone shifts for the 12 picker positions; index 5 is no shift. */
    public static final String[] MULTIPLIER_LABELS = {
            "-5", "-4", "-3", "-2", "-1", "0", "+1", "+2", "+3", "+4", "+5", "+6"};

    public float pitch;
    public int index;
    public KeyMode mode;

    public PitchSettings(float pitch, int index, KeyMode mode) {
        this.pitch = pitch;
        this.index = index;
        this.mode = mode;
    }
}
