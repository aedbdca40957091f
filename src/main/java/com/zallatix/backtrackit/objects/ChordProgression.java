/*
 * Plain mutable holder with no behaviour; all three fields stay null until a caller fills them.
 */
package com.zallatix.backtrackit.objects;

import app.billing.Language;

/**
 * One chord progression row: its chords, the roman-numeral label and the note naming to show
 * them in.
 */
public class ChordProgression {
    public Chord[] chords;
    public String label;
    public Language language;
}
