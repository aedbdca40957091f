package dispatch;

import androidx.appcompat.widget.SearchView;

import app.ui2.ChordListBaseActivity;

/**
 * Search field listener; kind 11 filters the song list of a song list screen (target) as the
 * query is typed or submitted.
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
        return onQueryTextChange(query);
    }

    @Override
    public boolean onQueryTextChange(String newText) {
        switch (kind) {
            case 11: {
                ChordListBaseActivity activity = (ChordListBaseActivity) target;
                // Before the songs have loaded there is no adapter to filter.
                if (activity.songAdapter != null) {
                    activity.songAdapter.getFilter().filter(newText);
                }
                return false;
            }
            default:
                return false;
        }
    }
}
