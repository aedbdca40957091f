/*
 * Holds a fixed table of pitches, each with a display name, a frequency in hertz and a raw
 * resource id that NotePlayer uses to load its sound. ALL_NOTES lists them in ascending order from
 * C1 to C6. selectRange copies a contiguous slice of that table into the shared static
 * selectedNotes. Two notes are equal when their resource ids match, whatever their name or
 * frequency.
 */
package app.progress;

import app.util.ArrayUtils;

public final class Note {

    public Note(String name, float frequency, int resourceId) {
        this.frequency = frequency;
        this.name = name;
        this.resourceId = resourceId;
    }

    public final float frequency;
    public final String name;
    /**
     * Resource id of the note's sound; it is also the only thing equals compares.
     */
    public final int resourceId;

    public static final Note C1 = new Note("C1", 65, 2131886096);
    public static final Note CSharp1 = new Note("C#1", 69, 2131886103);
    public static final Note D1 = new Note("D1", 74, 2131886108);
    public static final Note DSharp1 = new Note("D#1", 78, 2131886113);
    public static final Note E1 = new Note("E1", 83, 2131886118);
    public static final Note F1 = new Note("F1", 87, 2131886123);
    public static final Note FSharp1 = new Note("F#1", 92, 2131886131);
    public static final Note G1 = new Note("G1", 98, 2131886136);
    public static final Note GSharp1 = new Note("G#1", 104, 2131886142);
    public static final Note A1 = new Note("A1", 110, 2131886080);
    public static final Note ASharp1 = new Note("A#1", 116, 2131886086);
    public static final Note B1 = new Note("B1", 123, 2131886091);

    public static final Note C2 = new Note("C2", 131, 2131886097);
    public static final Note CSharp2 = new Note("C#2", 138, 2131886104);
    public static final Note D2 = new Note("D2", 147, 2131886109);
    public static final Note DSharp2 = new Note("D#2", 155, 2131886114);
    public static final Note E2 = new Note("E2", 165, 2131886119);
    public static final Note F2 = new Note("F2", 175, 2131886124);
    public static final Note FSharp2 = new Note("F#2", 185, 2131886132);
    public static final Note G2 = new Note("G2", 196, 2131886137);
    public static final Note GSharp2 = new Note("G#2", 208, 2131886143);
    public static final Note A2 = new Note("A2", 220, 2131886081);
    public static final Note ASharp2 = new Note("A#2", 233, 2131886087);
    public static final Note B2 = new Note("B2", 247, 2131886092);

    public static final Note C3 = new Note("C3", 262, 2131886098);
    public static final Note CSharp3 = new Note("C#3", 278, 2131886105);
    public static final Note D3 = new Note("D3", 294, 2131886110);
    public static final Note DSharp3 = new Note("D#3", 311, 2131886115);
    public static final Note E3 = new Note("E3", 330, 2131886120);
    public static final Note F3 = new Note("F3", 350, 2131886125);
    public static final Note FSharp3 = new Note("F#3", 371, 2131886133);
    public static final Note G3 = new Note("G3", 393, 2131886138);
    public static final Note GSharp3 = new Note("G#3", 416, 2131886144);
    public static final Note A3 = new Note("A3", 441, 2131886082);
    public static final Note ASharp3 = new Note("A#3", 466, 2131886088);
    public static final Note B3 = new Note("B3", 496, 2131886093);
    public static final Note C4 = new Note("C4", 525, 2131886099);

    public static final Note CSharp4 = new Note("C#4", 556, 2131886106);
    public static final Note D4 = new Note("D4", 589, 2131886111);
    public static final Note DSharp4 = new Note("D#4", 623, 2131886116);
    public static final Note E4 = new Note("E4", 661, 2131886121);
    public static final Note F4 = new Note("F4", 701, 2131886126);
    public static final Note FSharp4 = new Note("F#4", 742, 2131886134);
    public static final Note G4 = new Note("G4", 786, 2131886139);
    public static final Note GSharp4 = new Note("G#4", 831, 2131886145);
    public static final Note A4 = new Note("A4", 881, 2131886083);
    public static final Note ASharp4 = new Note("A#4", 934, 2131886089);
    public static final Note B4 = new Note("B4", 990, 2131886094);
    public static final Note C5 = new Note("C5", 1049, 2131886100);

    public static final Note CSharp5 = new Note("C#5", 1112, 2131886107);
    public static final Note D5 = new Note("D5", 1178, 2131886112);
    public static final Note DSharp5 = new Note("D#5", 1248, 2131886117);
    public static final Note E5 = new Note("E5", 1322, 2131886122);

    /**
     * 61 entries, from index 0 (C1, 65 Hz) to index 60 (C6, 2107 Hz); TapScoreRunnable reads those
     * two ends as its scoring bounds, so adding or removing entries moves them. The notes past E5
     * have no named constant and exist only here.
     */
    public static final Note[] ALL_NOTES = {
            C1, CSharp1, D1, DSharp1, E1, F1, FSharp1, G1, GSharp1, A1, ASharp1, B1,
            C2, CSharp2, D2, DSharp2, E2, F2, FSharp2, G2, GSharp2, A2, ASharp2, B2,
            C3, CSharp3, D3, DSharp3, E3, F3, FSharp3, G3, GSharp3, A3, ASharp3, B3,
            C4, CSharp4, D4, DSharp4, E4, F4, FSharp4, G4, GSharp4, A4, ASharp4, B4,
            C5, CSharp5, D5, DSharp5, E5,
            new Note("F5", 1405, 2131886127), new Note("F#5", 1498, 2131886135),
            new Note("G5", 1580, 2131886140), new Note("G#5", 1667, 2131886146),
            new Note("A5", 1766, 2131886084), new Note("A#5", 1872, 2131886090),
            new Note("B5", 1987, 2131886095), new Note("C6", 2107, 2131886101)
    };

    /**
     * Static and shared by every caller; it stays null until selectRange first runs, and each call
     * replaces the array rather than editing it.
     */
    public static Note[] selectedNotes;

    /**
     * Both notes are located in ALL_NOTES and every note between them, inclusive, is copied in
     * order. For C3 (index 24) to C4 (index 36) the result has 36 - 24 + 1 = 13 entries. Equal
     * notes give a single entry, and finalNote must not sit before firstNote.
     */
    public static void selectRange(Note firstNote, Note finalNote) {
        int lastIndex = ArrayUtils.indexOf(ALL_NOTES, finalNote);

        int firstIndex = ArrayUtils.indexOf(ALL_NOTES, firstNote);
        selectedNotes = new Note[lastIndex - firstIndex + 1];
        for (int i = 0; i < selectedNotes.length; i++) {
            selectedNotes[i] = ALL_NOTES[firstIndex];
            firstIndex++;
        }
    }

    @Override
    public String toString() {
        return name;
    }

    @Override
    public boolean equals(Object obj) {
        if (obj == this) {
            return true;
        }
        if (!(obj instanceof Note)) {
            return false;
        }
        // Only resourceId is compared, so a Note built elsewhere with the same resource matches a
        // table entry even if its name or frequency differ.
        return ((Note) obj).resourceId == resourceId;
    }
}
