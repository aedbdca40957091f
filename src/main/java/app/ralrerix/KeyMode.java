/*
 * Names the two ways a pitch shift can be shown; PitchSettings keeps one of them in its mode
 * field.
 */
package app.ralrerix;

/**
 * How a pitch shift is shown: as plain semitones, or as keys when the song's key is known.
 */
public enum KeyMode {
    MULTIPLIER,
    KEY
}
