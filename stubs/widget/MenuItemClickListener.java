package widget;

import androidx.appcompat.widget.Toolbar;

// Stand-in for a minified appcompat name: the Toolbar menu item click listener.
public interface MenuItemClickListener extends Toolbar.OnMenuItemClickListener {
}
