/*
 * Bare RecyclerView holder around a pager page's root view, with no fields.
 */
package app.home.adapter;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

public final class PagerPageHolder extends RecyclerView.ViewHolder {
    public PagerPageHolder(View itemView) {
        super(itemView);
    }
}
