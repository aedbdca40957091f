package app.home.adapter;

import android.view.View;

import androidx.recyclerview.widget.u0_2;

/**
 * Wraps a pager page view; it adds no behaviour of its own.
 */
public final class PagerPageHolder extends u0_2 {
    public PagerPageHolder(View itemView) {
        super(itemView);
    }
}
