// Stand-in for a minified library listener told when a view's state changes.
package app.widget;

public interface ViewStateListener {
    void onStateChanged(int state);
}
