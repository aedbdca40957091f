/*
 * Holder of four text fields. Its bind and unbind are empty, so the adapter sets every text, and
 * recycled rows keep old text until the adapter overwrites it.
 */
package app.home.adapter;

import android.view.View;
import android.widget.TextView;

import app.ui.adapter.BaseHolder;

/**
 * Home quote row; HomeAdapter fills its texts.
 */
public final class QuoteViewHolder extends BaseHolder {
    public TextView titleView, subtitleView, textView, bottomTextView;

    public QuoteViewHolder(View itemView) {
        super(itemView);
    }

    @Override
    public final void bind(Object item) {
    }

    @Override
    public final void unbind() {
    }
}
