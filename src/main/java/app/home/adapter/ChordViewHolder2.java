/*
 * Holds a chord row's title view so recycled rows skip lookups.
 */
package app.home.adapter;

import android.widget.TextView;

public final class ChordViewHolder2 {
    public TextView title;
}
