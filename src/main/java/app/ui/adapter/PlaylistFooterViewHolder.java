/*
 * Holder with no binding work: bind and unbind are empty, and its only state is rootView, which
 * the holder never sets itself.
 */
package app.ui.adapter;

import android.view.View;

/**
 * Native-ad row at the foot of a list; the adapter only looks its views up, so binding does nothing.
 */
public final class PlaylistFooterViewHolder extends BaseHolder {
    public View rootView;

    public PlaylistFooterViewHolder(View itemView) {
        super(itemView);
    }

    @Override
    public final void bind(Object item) {
    }

    @Override
    public final void unbind() {
    }
}
