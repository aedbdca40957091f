/*
 * Screen callbacks that loaders and ad callbacks call as their work moves on. For example,
 * InterstitialLoadCallback calls hideAd once its interstitial has loaded and onAdFailed when
 * loading fails. Every method has an empty default, so a call on a screen that does not override
 * it is a no-op.
 */
package app.support2;

/**
 * Screen callbacks for loading, content, overlay and ad states; each screen overrides the ones
 * it shows, the rest do nothing.
 */
public interface BackingTrackView {
    default void showLoading() {}
    default void hideLoading() {}
    default void hideProgress() {}
    default void onEmptyResult() {}
    default void hideEmptyState() {}
    default void showContent() {}
    default void hideContent() {}
    default void hideContentView() {}
    default void showOverlay() {}
    default void hideOverlay() {}
    default void dismissOverlay() {}
    default void showAd() {}
    default void hideAd() {}
    default void onAdFailed() {}
    default void onLoadStarted() {}
}
