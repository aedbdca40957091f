/*
 * Holder that only carries public view references. bind and unbind are empty, so the views show
 * whatever the adapter writes to these fields, and nothing is cleared when the holder is recycled.
 */
package app.home.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import app.ui.adapter.BaseHolder;

/**
 * Home "premium social" row: title, three musician avatars and an action; HomeAdapter fills it.
 */
public final class MusicianViewHolder extends BaseHolder {
    public View rootView;
    public TextView nameView;
    public View actionView;
    public ImageView avatar1View, avatar2View, avatar3View;

    public MusicianViewHolder(View itemView) {
        super(itemView);
    }

    @Override
    public final void bind(Object item) {
    }

    @Override
    public final void unbind() {
    }
}
