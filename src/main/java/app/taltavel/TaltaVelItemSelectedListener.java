/*
 * Handles spinner selections on a TaltaVelActivity: mode 0 sets the bar count and any other mode
 * sets the playback speed. Both modes map the selected position through an array on the activity.
 */
package app.taltavel;

import android.view.View;
import android.widget.AdapterView;

import app.billing.MusicUtils;
import app.billing.MusicUtils2;

import kotlin.jvm.internal.Intrinsics;

import com.zallatix.backtrackit.activities.chordprogression.TaltaVelActivity;

public final class TaltaVelItemSelectedListener implements AdapterView.OnItemSelectedListener {

    public final int mode;

    public final TaltaVelActivity activity;

    public TaltaVelItemSelectedListener(TaltaVelActivity taltaVelActivity, int mode) {
        this.mode = mode;
        this.activity = taltaVelActivity;
    }

    private final void onPackSelected(AdapterView<?> parent) {
    }

    private final void onSpeedSelected(AdapterView<?> parent) {
    }

    @Override // android.widget.AdapterView.OnItemSelectedListener
    public final void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
        switch (this.mode) {

            case 0: {
                // A null view throws here, before any state changes.
                Intrinsics.checkNotNullParameter(view, "view");

                // Position must be a valid index into barCounts, so the spinner entries and that
                // array have to stay the same length and order.
                this.activity.chordSlotCount = this.activity.barCounts[position];
                // The rows are matched to the new slot count first, and then the progression is
                // rebuilt.
                this.activity.ensureChordRows(false);
                this.activity.rebuildChordProgression(true);

                return;
            }
            // PLAYBACK SPEED
            default: {
                Intrinsics.checkNotNullParameter(view, "view");
                // The distortion warning shows only while playbackEnabled is true, and clearing
                // the flag stops it repeating; the event is logged on every change.
                if (this.activity.playbackEnabled) {
                    this.activity.playbackEnabled = false;
                    MusicUtils2.showToast(this.activity, 0, "This will cause some distortion to the sound");
                }

                MusicUtils.logEvent2(this.activity, "User changed playback speed");

                // position indexes speedFactors, so it must match the speed spinner's entries; the
                // factor goes straight to the player.
                float f = this.activity.speedFactors[position];
                this.activity.looperPlayer.player.setPlaybackSpeed(f);
            }
        }
    }

    @Override // android.widget.AdapterView.OnItemSelectedListener
    public final void onNothingSelected(AdapterView<?> adapterView) {
        int currentMode = this.mode;
    }
}
