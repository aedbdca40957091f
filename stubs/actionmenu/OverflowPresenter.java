// Stand-in for appcompat's action menu presenter (minified there), as a Toolbar's menu view holds
// it: whether the overflow menu is showing.
package actionmenu;

public class OverflowPresenter {
    private boolean showing;

    /**
     * Always false in this stub.
     */
    public boolean isShowing() {
        return showing;
    }
}
