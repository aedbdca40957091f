/*
 * Click handler bound to one chord slot of a progression. On each click it reads chords[index] at
 * that moment and asks the progressions screen to show that chord's popup inside the screen's
 * contentLayout.
 */
package com.zallatix.backtrackit.objects;

import android.app.Activity;
import android.view.View;

import com.zallatix.backtrackit.activities.ChordsProgressionActivity;

/**
 * Click on one chord of a progression row: shows that chord's popup on the progressions screen.
 */
public final class ChordClickListener implements View.OnClickListener {
    public final ChordProgression progression;
    public final Activity activity;
    public final int index;

    public ChordClickListener(ChordProgression progression, Activity activity, int index) {
        this.progression = progression;
        this.activity = activity;
        this.index = index;
    }

    @Override
    public void onClick(View view) {
        // The activity passed in must be a ChordsProgressionActivity, or this cast throws
        // ClassCastException; index must also lie within progression.chords when the click
        // happens.
        ChordsProgressionActivity screen = (ChordsProgressionActivity) activity;
        screen.showChordPopup(screen.contentLayout, progression.chords[index]);
    }
}
