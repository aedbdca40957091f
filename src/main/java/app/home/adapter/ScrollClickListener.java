/*
 * Click listener shared by two home-row buttons. It reads the adapter's listener when the click
 * happens and calls onRefresh for kind 0 and onCancel for any other kind.
 */
package app.home.adapter;

import android.view.View;

/**
 * Action buttons of the home rows: kind 0 "GET FEATURED" of the performances section
 * (listener.onRefresh), kind 1 the premium-social action (listener.onCancel, "Join Premium").
 */
public final class ScrollClickListener implements View.OnClickListener {
    public final HomeAdapter adapter;
    public final int kind;

    public ScrollClickListener(HomeAdapter adapter, int kind) {
        this.adapter = adapter;
        this.kind = kind;
    }

    @Override
    public final void onClick(View view) {
        // The listener is read on every click, so one set after binding still gets the click. It
        // must be a BackingTrackActionListener.
        BackingTrackActionListener listener = (BackingTrackActionListener) adapter.listener;
        // Without a listener, the click is dropped.
        if (listener == null) {
            return;
        }
        if (kind == 0) {
            listener.onRefresh();
        } else {
            listener.onCancel();
        }
    }
}
