/*
 * Contract that lets list loaders switch a screen's loading indicator on and off.
 */
package adapter;

/**
 * A screen that shows and hides its loading indicator while its list loads.
 */
public interface LoadingCallback {
    void showLoading();

    void hideLoading();
}
