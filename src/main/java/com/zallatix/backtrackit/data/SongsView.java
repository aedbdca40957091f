/*
 * Screen contract for reporting a load error by string resource and toggling loading.
 */
package com.zallatix.backtrackit.data;

public interface SongsView {
    void showErrorMessage(int messageResId);
    void showLoading(boolean isLoading);
}
