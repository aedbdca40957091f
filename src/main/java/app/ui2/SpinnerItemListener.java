/*
 * One listener class serves three unrelated targets, and target is cast according to kind. A
 * target of the wrong type for its kind fails with ClassCastException on the first selection.
 */
package app.ui2;

import android.view.View;
import android.widget.AdapterView;

import androidx.appcompat.widget.SearchView;

import app.billing.MusicUtils;
import app.billing.MusicUtils2;
import popup.AnchoredPopup;
import popup.PopupListView;

// Item-selected handlers: mode spinner of BaseSyncedActivity (kind 0), popup list (kind 1), SearchView (other kinds).
public final class SpinnerItemListener implements AdapterView.OnItemSelectedListener {
    public final int kind;
    public final Object target;

    public SpinnerItemListener(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
        switch (kind) {
            case 0: {
                BaseSyncedActivity a = (BaseSyncedActivity) target;
                // Stores the mode and applies it with the current key. For example, position 1
                // with keyIndex 9 applies noteNamesEnglish[9] with scaleNames[1].
                a.modeIndex = position;
                a.applyChordSelection(MusicUtils.noteNamesEnglish[a.keyIndex], MusicUtils2.scaleNames[position]);
                break;
            }
            case 1: {
                AnchoredPopup p = (AnchoredPopup) target;
                // A real selection (not -1) shows the popup list's selection highlight again. A
                // null list is skipped.
                if (position != -1) {
                    PopupListView listView = p.listView;
                    if (listView != null) listView.setListSelectionHidden(false);
                }
                break;
            }
            default: {
                SearchView v = (SearchView) target;
                // Forwards the selected position to SearchViewItems together with this SearchView.
                androidx.appcompat.widget.SearchViewItems.onItemSelected(v, position);
                break;
            }
        }
    }

    @Override
    public final void onNothingSelected(AdapterView<?> parent) {
    }
}
