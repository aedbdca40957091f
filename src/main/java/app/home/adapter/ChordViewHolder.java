/*
 * Holds a chord row's view and the label TextView that ChordAdapter assigns after creating it.
 */
package app.home.adapter;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

public final class ChordViewHolder extends RecyclerView.ViewHolder {
    public ChordViewHolder(final View itemView) {
        super(itemView);
    }

    public TextView label;
}
