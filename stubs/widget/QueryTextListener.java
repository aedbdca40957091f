package widget;

import androidx.appcompat.widget.SearchView;

// Stand-in for a minified appcompat name: the SearchView query listener.
public interface QueryTextListener extends SearchView.OnQueryTextListener {
}
