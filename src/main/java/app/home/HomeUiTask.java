/*
 * Runnable that HomeFragment posts to its views to change UI state on the main thread, chosen by
 * an action code: 0 reloads through the presenter, and any other code shows the error state.
 */
package app.home;

import com.zallatix.backtrackit.R;

public final class HomeUiTask implements Runnable {
    public final int action;
    public final HomeFragment fragment;

    public HomeUiTask(HomeFragment homeFragment, int actionCode) {
        action = actionCode;
        fragment = homeFragment;
    }

    @Override
    public final void run() {
        switch (action) {
            case 0:
                fragment.presenter.load(true);
                return;
            default:
                HomeFragment fragment = this.fragment;
                fragment.getClass();
                // Any exception, for example from a view that is still null, is swallowed and the
                // remaining steps are skipped. The value 0 passed to setVisibility is
                // View.VISIBLE.
                try {
                    fragment.showLoading(false);
                    fragment.statusText.setVisibility(0);
                    fragment.statusText.setText(fragment.getString(R.string.an_error_has_occured_try_again));
                    fragment.retryButton.setVisibility(0);
                } catch (Exception unused) {
                }
                return;
        }
    }
}
