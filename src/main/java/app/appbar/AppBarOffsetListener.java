/*
 * Maps the app bar's collapse offset to the view's opacity.
 */
package app.appbar;

import android.view.View;

import com.google.android.material.appbar.AppBarLayout;

/**
 * Fades the header view out as the app bar collapses and back in as it expands.
 */
public final class AppBarOffsetListener implements AppBarLayout.OnOffsetChangedListener {
    public final View view;

    public AppBarOffsetListener(View view) {
        this.view = view;
    }

    @Override
    public void onOffsetChanged(AppBarLayout appBarLayout, int verticalOffset) {
        int range = appBarLayout.getTotalScrollRange();
        // A bar that cannot scroll would divide by zero, so the alpha is left as it is.
        if (range == 0) {
            return;
        }
        // verticalOffset runs from 0 down to -range. Example: range 200 and offset -50 give alpha
        // 0.75; a fully collapsed bar gives 0.
        view.setAlpha(1.0f - Math.abs(verticalOffset) / (float) range);
    }
}
