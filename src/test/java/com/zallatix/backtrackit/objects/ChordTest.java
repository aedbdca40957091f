/*
 * Checks the chord helpers on plain values: the root and type codes parsed from chord names, the
 * notes a chord holds, semitone shifts of the root, and the root's name in each language.
 */
package com.zallatix.backtrackit.objects;

import static org.junit.Assert.assertEquals;

import app.billing.Language;
import app.billing.MusicUtils;

import java.util.Arrays;
import java.util.HashSet;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The chord rules the chord views rest on: name parsing, shape table, notes, transposition, naming. */
@RunWith(RobolectricTestRunner.class)
public class ChordTest {

    @Test
    public void chordNamesShapesNotesAndTransposition() {
        assertEquals("C#", MusicUtils.getRootNote("C#min7"));
        assertEquals(12, MusicUtils.getChordType("Bmin7b5"));
        assertEquals(6, MusicUtils.getChordType("Gmaj7"));
        assertEquals(1, MusicUtils.getChordType("Dmin"));

        // The notes are compared as sets, so only which notes a chord holds matters, not the order
        // getChordNotes returns them in.
        assertEquals(new HashSet<>(Arrays.asList("E", "G", "B")), new HashSet<>(new Chord("E", "min").getChordNotes()));
        assertEquals(new HashSet<>(Arrays.asList("D", "F#", "A")), new HashSet<>(new Chord("D", "maj").getChordNotes()));

        Chord chord = new Chord("A", "min");
        // Three semitones up from A goes A#, B, C; five down from C then goes B, A#, A, G#, G.
        chord.shiftPitch(3);
        assertEquals("C", chord.root);
        chord.shiftPitch(-5);
        assertEquals("G", chord.root);
        // The French name spells the root as Sol and keeps the chord type's suffix unchanged.
        assertEquals("Solmin", chord.getDisplayName(Language.French));
        assertEquals("Gmin", chord.getDisplayName(Language.English));
    }
}
