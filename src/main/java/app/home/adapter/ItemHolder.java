/*
 * Caches a spinner row's label and button views in the row's tag.
 */
package app.home.adapter;

import android.widget.ImageView;
import android.widget.TextView;

public final class ItemHolder {
    public TextView label;
    public ImageView button;
}
