// Stands in for Material's bottom-navigation menu view (its internals are package-private in the
// served material library).
package bottomnav;

import navbar.ListMenuHolder;

public final class BottomMenuHolder extends ListMenuHolder {
}
