// Stands in for the internals of Material's NavigationMenuPresenter (its menu and adapter are
// package-private in the served material library).
package navigation;

import androidx.appcompat.view.menu.MenuBuilder;

import com.google.android.material.internal.NavigationMenuPresenter;

public class NavigationHolder extends NavigationMenuPresenter {
    public MenuBuilder menu;
    public NavigationUpdater adapter;
}
