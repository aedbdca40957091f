/*
 * Stores the switch state in syncMode and restarts the activity's hide timer on every change.
 */
package app.ui2;

import android.widget.CompoundButton;

import app.billing.MusicUtils;
import app.billing.MusicUtils2;

// Sync mode switch listener of BaseSyncedActivity.
public final class SyncModeCheckedListener implements CompoundButton.OnCheckedChangeListener {
    public final BaseSyncedActivity owner;

    public SyncModeCheckedListener(BaseSyncedActivity owner) {
        this.owner = owner;
    }

    @Override
    public final void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        BaseSyncedActivity a = this.owner;
        a.syncMode = isChecked;
        a.resetHideTimer();
        // Turning sync on scrolls to the current chordIndex. Turning it off applies the stored key
        // and mode directly instead.
        if (a.syncMode) {
            a.scrollToChord(a.chordIndex);
        } else {
            a.applyChordSelection(MusicUtils.noteNamesEnglish[a.keyIndex], MusicUtils2.scaleNames[a.modeIndex]);
        }
    }
}
