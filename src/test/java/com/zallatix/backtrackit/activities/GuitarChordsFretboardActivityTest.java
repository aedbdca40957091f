/*
 * Opens GuitarChordsActivity, clicks the root's last child to start the fretboard for a result,
 * and reads which notes the fretboard paints as chord tones. It then changes the key spinner and
 * checks the notes follow. Finally it passes the fretboard's result back and checks the shape
 * text. Chord tones are found by walking the view tree for visible TextViews with white text and a
 * String tag.
 */
package com.zallatix.backtrackit.activities;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Spinner;
import android.widget.TextView;

import java.util.Arrays;
import java.util.HashSet;
import java.util.Set;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;

/** The guitar chord browser shows its chord over the whole neck, and gets back the chord picked there. */
@RunWith(RobolectricTestRunner.class)
public class GuitarChordsFretboardActivityTest {

    /** The note names the neck shows as chord notes (white text). */
    private static Set<String> chordNotes(View view, Set<String> notes) {
        // Depth-first over all children; matches go into the caller's set, so repeated notes on
        // the neck count once.
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) chordNotes(((ViewGroup) view).getChildAt(i), notes);
        } else if (view instanceof TextView && view.getTag() instanceof String && view.getVisibility() == View.VISIBLE
                && ((TextView) view).getCurrentTextColor() == Color.WHITE) {
            notes.add((String) view.getTag());
        }
        return notes;
    }

    @Test
    public void theFretboardShowsTheChordAndReturnsThePickedOne() {
        GuitarChordsActivity chords = Robolectric.buildActivity(GuitarChordsActivity.class).setup().get();
        ViewGroup root = (ViewGroup) chords.shapeText.getParent();
        // The button that opens the fretboard is found as the last child of shapeText's parent, so
        // this depends on layout order.
        root.getChildAt(root.getChildCount() - 1).performClick();
        ShadowActivity.IntentForResult started = shadowOf(chords).getNextStartedActivityForResult();
        assertEquals(GuitarChordsFretboardActivity.class.getName(), started.intent.getComponent().getClassName());
        // The request code must be FRETBOARD_REQUEST for the result to be routed back.
        assertEquals(GuitarChordsActivity.FRETBOARD_REQUEST, started.requestCode);

        GuitarChordsFretboardActivity fretboard = Robolectric.buildActivity(GuitarChordsFretboardActivity.class, started.intent).setup().get();
        // With no choice made, the chord shown is A, C#, E.
        assertEquals(new HashSet<>(Arrays.asList("A", "C#", "E")), chordNotes(fretboard.fretboardView, new HashSet<>()));
        ViewGroup spinners = (ViewGroup) fretboard.fretboardView.getParent().getParent();
        Spinner key = (Spinner) spinners.getChildAt(0);
        // Calling the listener directly with position 3 skips the spinner's own selection
        // handling; the chord tones change to C, E, G.
        key.getOnItemSelectedListener().onItemSelected(key, null, 3, 3);
        assertEquals(new HashSet<>(Arrays.asList("C", "E", "G")), chordNotes(fretboard.fretboardView, new HashSet<>()));

        // finish() leaves the result intent and code on the shadow.
        fretboard.finish();
        Intent result = shadowOf(fretboard).getResultIntent();
        assertEquals(Activity.RESULT_OK, shadowOf(fretboard).getResultCode());
        // receiveResult feeds onActivityResult with the original request, and the shape text
        // becomes the picked chord's shape.
        shadowOf(chords).receiveResult(started.intent, Activity.RESULT_OK, result);
        assertEquals("x 3 2 0 1 0", chords.shapeText.getText().toString());
    }
}
