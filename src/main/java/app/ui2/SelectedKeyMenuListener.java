/*
 * Kinds 0, 1 and 3 or higher show tracks, scales or chords for the activity's current selectedKey,
 * and kind 2 opens the key picker.
 */
package app.ui2;

import android.view.MenuItem;

import com.zallatix.backtrackit.activities.SelectedKeyActivity;

// SelectedKeyActivity menu item handlers, chosen by kind.
public final class SelectedKeyMenuListener implements MenuItem.OnMenuItemClickListener {
    public final int kind;
    public final SelectedKeyActivity activity;

    public SelectedKeyMenuListener(SelectedKeyActivity activity, int kind) {
        this.kind = kind;
        this.activity = activity;
    }

    @Override
    public final boolean onMenuItemClick(MenuItem item) {
        switch (kind) {
            case 0: {
                SelectedKeyActivity s = this.activity;
                s.showTracksFor(s.selectedKey);
                break;
            }
            case 1: {
                SelectedKeyActivity s = this.activity;
                s.showScalesFor(s.selectedKey);
                break;
            }
            case 2: {
                this.activity.showKeyPicker();
                break;
            }
            default: {
                SelectedKeyActivity s = this.activity;
                s.showChordsFor(s.selectedKey);
                break;
            }
        }
        // Returning false reports the click as not consumed, so the menu's normal handling still
        // runs.
        return false;
    }
}
