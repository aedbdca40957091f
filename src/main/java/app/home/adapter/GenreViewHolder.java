/*
 * Holds a genre row's title and image views for reuse.
 */
package app.home.adapter;

import android.widget.ImageView;
import android.widget.TextView;

public final class GenreViewHolder {
    public TextView title;
    public ImageView image;
}
