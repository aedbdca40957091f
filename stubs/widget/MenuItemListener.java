// Stand-in for appcompat's search query listener under the minified name the code uses.
package widget;

import androidx.appcompat.widget.SearchView;

public interface MenuItemListener extends SearchView.OnQueryTextListener {
}
