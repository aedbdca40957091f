/*
 * Holder made only of public view fields. Its empty bind and unbind leave all filling to the
 * adapter, and nothing is reset when the holder is recycled.
 */
package app.home.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import app.ui.adapter.BaseHolder;

/**
 * Home promotion row (gradient background, texts, link and image); HomeAdapter fills it.
 */
public final class PromoViewHolder extends BaseHolder {
    public View rootView;
    public TextView titleView, subtitleView, textView;
    public ImageView backgroundView;

    public PromoViewHolder(View itemView) {
        super(itemView);
    }

    @Override
    public final void bind(Object item) {
    }

    @Override
    public final void unbind() {
    }
}
