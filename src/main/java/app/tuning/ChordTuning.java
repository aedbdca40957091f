/*
 * Named guitar tunings, each storing six open-string notes with the highest string first.
 * getDisplayName walks them backwards so the text lists the lowest string first, localizing each
 * note.
 */
package app.tuning;

import app.billing.Language;
import app.billing.MusicUtils;

import java.util.Arrays;
import java.util.List;

/**
 * Guitar tunings: the open note of each string, from the highest string to the lowest, as
 * English note names.
 */
public enum ChordTuning {
    STANDARD("Standard", "E", "B", "G", "D", "A", "E"),
    HALF_STEP_DOWN("Half Step Down", "D#", "A#", "F#", "C#", "G#", "D#"),
    DROP_D("Drop D", "E", "B", "G", "D", "A", "D"),
    FULL_STEP_DOWN("Full Step Down", "D", "A", "F", "C", "G", "D"),
    OPEN_G("Open G", "D", "B", "G", "D", "G", "D"),
    DADGAD("DADGAD", "D", "A", "G", "D", "A", "D");

    public final String label;
    /**
     * A fixed-size list backed by the constructor's array, holding six entries for every constant
     * here.
     */
    public final List<String> strings;

    ChordTuning(String label, String... strings) {
        this.label = label;
        this.strings = Arrays.asList(strings);
    }

    /** The tuning's name with its open notes, lowest string first, in the given note naming. */
    public String getDisplayName(Language language) {
        StringBuilder name = new StringBuilder(label).append(" (");
        // Walks from the last index down: for DROP_D the notes come out D, A, D, G, B, E, each
        // localized and joined by single spaces, with no space before the closing parenthesis.
        for (int i = strings.size() - 1; i >= 0; i--) {
            name.append(MusicUtils.localizeNote(strings.get(i), language));
            if (i > 0) name.append(' ');
        }
        return name.append(')').toString();
    }
}
