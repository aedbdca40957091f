/*
 * Declares two no-argument callbacks, one for dismissal and one for refresh.
 */
package app.ui;

public interface RefreshListener {

    void onDismiss();

    void onRefresh();
}
