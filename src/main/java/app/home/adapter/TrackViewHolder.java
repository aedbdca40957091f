/*
 * Holder of public view fields for one home row. bind and unbind are empty, so the adapter sets
 * every view, and a recycled row keeps its old content until the adapter overwrites it.
 */
package app.home.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import app.ui.adapter.BaseHolder;

/**
 * Home featured-track row (cover, title, subtitle, track name and details); HomeAdapter fills it.
 */
public final class TrackViewHolder extends BaseHolder {
    public ImageView coverImage;
    public View containerView;
    public TextView titleView, subtitleView;
    public View artView;
    public TextView nameView, detailView;
    public View clickView;

    public TrackViewHolder(View itemView) {
        super(itemView);
    }

    @Override
    public final void bind(Object item) {
    }

    @Override
    public final void unbind() {
    }
}
