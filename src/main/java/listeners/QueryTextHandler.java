/*
 * Forwards search view callbacks by kind. Kind 10 delegates both calls unchanged; any other kind
 * returns false, which lets the SearchView apply its default handling.
 */
package listeners;

import androidx.appcompat.widget.SearchView;

/**
 * Search field listener; kind 10 hands each submitted or changed query to the screen (target),
 * which filters its list.
 */
public final class QueryTextHandler implements SearchView.OnQueryTextListener {
    public final int kind;
    public final Object target;

    public QueryTextHandler(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public boolean onQueryTextSubmit(String query) {
        switch (kind) {
            case 10:
                // target must itself implement OnQueryTextListener, and its return value tells the
                // search view whether the query was handled.
                return ((SearchView.OnQueryTextListener) target).onQueryTextSubmit(query);
            default:
                return false;
        }
    }

    @Override
    public boolean onQueryTextChange(String newText) {
        switch (kind) {
            case 10:
                return ((SearchView.OnQueryTextListener) target).onQueryTextChange(newText);
            default:
                return false;
        }
    }
}
