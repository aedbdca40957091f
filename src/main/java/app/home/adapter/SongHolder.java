/*
 * RecyclerView holder for SongAdapter rows; its view fields stay null until
 * SongAdapter.onCreateViewHolder fills them straight after construction.
 */
package app.home.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

public final class SongHolder extends RecyclerView.ViewHolder {
    public ImageView artView;
    public TextView titleView;
    public TextView subtitleView;
    public ImageView backgroundArt;
    public TextView actionView;
    public View container;

    public SongHolder(View itemView) {
        super(itemView);
    }
}
