/*
 * Text listener for a SearchView that routes submit and change events by kind to its target. For
 * every kind except 22, a submit is handled as one more text change.
 */
package dispatch;

import androidx.appcompat.widget.SearchView;

import app.ralrerix.SearchDialogFragment;
import app.ui2.ChordListBaseActivity;

/**
 * Search field listener; kind 11 filters the song list of a song list screen (target) as the
 * query is typed or submitted; kind 22 runs the song lookup of a SearchDialogFragment on submit.
 */
public final class SearchQueryListener implements SearchView.OnQueryTextListener {
    public final int kind;
    public final Object target;

    public SearchQueryListener(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public boolean onQueryTextSubmit(String query) {
        if (kind == 22) {
            // Kind 22: the song lookup dialog searches only when the user submits.
            SearchDialogFragment fragment = (SearchDialogFragment) target;
            // Focus is cleared so the field stops editing before the lookup runs.
            fragment.searchView.clearFocus();
            fragment.searchSong(query);
            // Returning true marks the submit as handled, so the SearchView does not also run its
            // default submit action.
            return true;
        }
        // For example, kind 11 then filters on the submitted text and returns false.
        return onQueryTextChange(query);
    }

    @Override
    public boolean onQueryTextChange(String newText) {
        switch (kind) {
            case 11: {
                ChordListBaseActivity activity = (ChordListBaseActivity) target;
                // Before the songs have loaded there is no adapter to filter.
                if (activity.songAdapter != null) {
                    // Filter.filter runs asynchronously and then updates the adapter with the
                    // matching songs.
                    activity.songAdapter.getFilter().filter(newText);
                }
                // Returning false leaves the default suggestion handling to the SearchView.
                return false;
            }
            // Any other kind, including 22, ignores typing.
            default:
                return false;
        }
    }
}
