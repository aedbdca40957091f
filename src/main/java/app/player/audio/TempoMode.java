/*
 * Names the two ways a tempo change can be picked; TempoSettings keeps one of them in its mode
 * field.
 */
package app.player.audio;

/**
 * How a tempo change was chosen: as a speed multiplier or as a target BPM.
 */
public enum TempoMode {
    MULTIPLIER,
    BPM
}
