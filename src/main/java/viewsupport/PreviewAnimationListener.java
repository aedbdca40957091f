/*
 * Animation listener that switches a view's visibility by kind: kind 0 shows the view when its
 * animation starts, and any other kind sets it GONE when its animation ends.
 */
package viewsupport;

import android.view.View;
import android.view.animation.Animation;

/**
 * Show (kind 0) and hide (kind 1) animation listener of a sliding bar (the preview bar, the download
 * banner): the bar becomes visible when the show animation starts and is removed from the layout
 * when the hide animation ends.
 */
public final class PreviewAnimationListener implements Animation.AnimationListener {
    public final View view;
    public final int kind;

    public PreviewAnimationListener(View view, int kind) {
        this.view = view;
        this.kind = kind;
    }

    @Override
    public void onAnimationStart(Animation animation) {
        if (this.kind == 0) {
            // Showing at start lets the show animation be seen from its first frame; kind 0 leaves
            // visibility alone at the end.
            this.view.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onAnimationEnd(Animation animation) {
        if (this.kind != 0) {
            // Setting GONE after the end rather than at the start lets the hide animation play in
            // full before the view leaves the layout.
            this.view.setVisibility(View.GONE);
        }
    }

    @Override
    public void onAnimationRepeat(Animation animation) {
    }
}
