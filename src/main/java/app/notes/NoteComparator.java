/*
 * Ranks note names by their index in MusicUtils.noteNamesEnglish, which is copied once into a
 * static list when the class loads.
 */
package app.notes;

import app.billing.MusicUtils;

import java.util.Arrays;
import java.util.Comparator;
import java.util.List;

/**
 * Orders note names by pitch within the octave (kind 0, English sharp names); names not in the
 * note list go last.
 */
public final class NoteComparator implements Comparator<String> {
    private static final List<String> NOTES = Arrays.asList(MusicUtils.noteNamesEnglish);
    public final int kind;

    public NoteComparator(int kind) {
        this.kind = kind;
    }

    @Override
    public int compare(String first, String second) {
        // Integer.compare avoids the overflow a subtraction would hit with the MAX_VALUE rank.
        return Integer.compare(position(first), position(second));
    }

    private static int position(String note) {
        int index = NOTES.indexOf(note);
        // Names not found in the list all rank MAX_VALUE, so they tie with each other and sort
        // after every known note.
        return index < 0 ? Integer.MAX_VALUE : index;
    }
}
