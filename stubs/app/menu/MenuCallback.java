// Stand-in for appcompat's MenuBuilder.Callback under the name the code uses.
package app.menu;

import androidx.appcompat.view.menu.MenuBuilder;

public interface MenuCallback extends MenuBuilder.Callback {
}
