/*
 * Plain holder for one SongListAdapter row's child views, stored as the row's tag and filled once
 * when the row is inflated.
 */
package app.home.adapter;

import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

public final class SongRowHolder {
    public ImageView artView;
    public CheckBox checkBox;
    public ImageView iconView;
    public TextView keyBpmView;
    public View rowBackground;
    public TextView titleView;
    public TextView artistView;
}
