/*
 * Keeps ScaleActivity's key, scale and fret range in step with its spinners. Each selection stores
 * the new value on the activity and then redraws. Key and scale changes either show the piano
 * scale or reset the fretboard, depending on isPiano. Fret changes update the fretboard, and a new
 * start fret also rebuilds the end fret choices.
 */
package app.ui2;

import android.view.View;
import android.widget.AdapterView;

import com.zallatix.backtrackit.activities.ScaleActivity;
import app.billing.MusicUtils;
import app.billing.MusicUtils2;

// ScaleActivity spinner handlers: scale (kind 0), key (kind 1), start fret (kind 2), end fret (other kinds).
public final class ScaleSpinnerListener implements AdapterView.OnItemSelectedListener {
    public final int kind;
    public final ScaleActivity activity;

    public ScaleSpinnerListener(ScaleActivity activity, int kind) {
        this.kind = kind;
        this.activity = activity;
    }

    @Override
    public final void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
        switch (kind) {
            case 0: {
                // Scale spinner
                ScaleActivity s = this.activity;
                // position indexes scaleNames directly, so the spinner must list scales in that
                // same order.
                s.scaleIndex = position;
                if (s.isPiano) {
                    s.showPianoScale(MusicUtils.noteNamesEnglish[s.keyIndex], MusicUtils2.scaleNames[position]);
                } else {
                    s.resetFretboard(MusicUtils.noteNamesEnglish[s.keyIndex], MusicUtils2.scaleNames[position]);
                }
                break;
            }
            case 1: {
                // Key spinner
                ScaleActivity s = this.activity;
                // position indexes noteNamesEnglish, so the key spinner's items must follow that
                // order.
                s.keyIndex = position;
                if (s.isPiano) {
                    s.showPianoScale(MusicUtils.noteNamesEnglish[position], MusicUtils2.scaleNames[s.scaleIndex]);
                } else {
                    s.resetFretboard(MusicUtils.noteNamesEnglish[position], MusicUtils2.scaleNames[s.scaleIndex]);
                }
                break;
            }
            case 2: {
                // Start fret spinner
                Integer item = (Integer) parent.getItemAtPosition(position);
                // Fret spinners hold Integer items, so the fret is read from the adapter rather
                // than taken from position. A null item is ignored.
                if (item != null) {
                    ScaleActivity s = this.activity;
                    // Redraws only when the selection differs from the stored start fret.
                    if (s.startFret != item) {
                        s.startFret = item;
                        // The end fret choices depend on the start fret, so they are rebuilt
                        // before the fretboard is redrawn.
                        s.populateEndFretSpinner();
                        s.updateFretboard(
                                MusicUtils.noteNamesEnglish[s.keyIndex],
                                MusicUtils2.scaleNames[s.scaleIndex]);
                    }
                }
                break;
            }
            default: {
                // End fret spinner
                Integer item = (Integer) parent.getItemAtPosition(position);
                if (item != null) {
                    ScaleActivity s = this.activity;
                    if (s.endFret != item) {
                        // Unlike the start fret, a new end fret leaves the other spinner as it is.
                        s.endFret = item;
                        s.updateFretboard(
                                MusicUtils.noteNamesEnglish[s.keyIndex],
                                MusicUtils2.scaleNames[s.scaleIndex]);
                    }
                }
                break;
            }
        }
    }

    /**
     * A cleared selection changes nothing, and the previous values stay in effect.
     */
    @Override
    public final void onNothingSelected(AdapterView<?> parent) {
    }
}
