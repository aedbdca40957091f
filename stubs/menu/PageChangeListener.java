package menu;

/**
 * Stand-in for a library's minified page/scroll state listener.
 */
public interface PageChangeListener {
    void onStateChanged(int newState);

    void onScrollStateChanged(int state);

    void onSlideOffset(int position, float slideOffset);
}
