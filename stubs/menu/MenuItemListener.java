package menu;

import android.view.View;

/**
 * Stand-in for material's minified swipe-dismiss accessibility action: dismisses the view.
 */
public interface MenuItemListener {
    boolean dismissView(View child);
}
