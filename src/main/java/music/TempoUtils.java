/*
 * A static helper only; the private constructor means no instance is ever made.
 */
package music;

/**
 * Tempo picker labels.
 */
public final class TempoUtils {
    private TempoUtils() {
    }

    /** BPM labels from bpm - 50 to bpm + 50; index 50 is the song's own BPM. */
    public static String[] bpmLabels(int bpm) {
        // 101 labels cover 50 below, 50 above and the centre: bpm 120 gives "70" through "170",
        // and bpm 30 starts at "-20".
        String[] labels = new String[101];
        for (int i = 0; i < labels.length; i++) {
            labels[i] = String.valueOf(bpm - 50 + i);
        }
        return labels;
    }
}
