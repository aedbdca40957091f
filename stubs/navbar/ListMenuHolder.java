// Stands in for Material's navigation-bar menu view internals (package-private in the served
// material library): the menu and the presenter that item actions are performed with.
package navbar;

import androidx.appcompat.view.menu.MenuBuilder;
import androidx.appcompat.view.menu.MenuPresenter;

public abstract class ListMenuHolder {
    public MenuBuilder menu;
    public MenuPresenter presenter;
}
