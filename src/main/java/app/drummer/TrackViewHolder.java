/*
 * Row holder for a PlaylistEntry. The constructor finds the title, touch and action views and
 * reads a highlight colour, and bind fills them in with fresh listeners. Touching the touch view
 * starts a drag, the action button runs kind 0 of ItemClickListener, and a click on the row runs
 * the other kind. A selected entry gets the highlight background; others get colour 0, which is
 * transparent.
 */
package app.drummer;

import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import app.ui.adapter.BaseHolder;
import app.ui.drag.Bindable;

import com.zallatix.backtrackit.activities.drummer.DrummerActivity;

public final class TrackViewHolder extends BaseHolder implements Bindable {
    public final ImageView actionButton;

    /**
     * ItemClickListener reads activity and TouchActionListener reads drummerActivity;
     * PlaylistAdapter fills them from hostActivity and listActivity.
     */
    public final DrummerActivity activity;

    public final DrummerActivity drummerActivity;

    public final int highlightColor;

    public final TextView titleView;

    public final ImageView touchView;

    public TrackViewHolder(LayoutInflater inflater, ViewGroup parent, DrummerActivity activity, DrummerActivity drummerActivity) {
        super(inflater.inflate(2131558577, parent, false));
        this.titleView = (TextView)this.itemView.findViewById(2131362843);
        this.touchView = (ImageView)this.itemView.findViewById(2131362320);
        this.actionButton = (ImageView)this.itemView.findViewById(2131362315);
        this.activity = activity;
        this.drummerActivity = drummerActivity;
        this.highlightColor = this.itemView.getContext().getColor(2131099674);
    }

    @Override
    public final void bind(Object item) {
        // The item must be a PlaylistEntry, or this cast throws.
        PlaylistEntry entry = (PlaylistEntry)item;
        this.titleView.setText(entry.title);
        this.touchView.setOnTouchListener(new TouchActionListener(0, this));
        this.actionButton.setOnClickListener(new ItemClickListener(this, entry, 0));
        int color;
        if (entry.selected) {
            color = this.highlightColor;
        } else {
            color = 0;
        }
        this.itemView.setBackgroundColor(color);
        this.itemView.setOnClickListener(new ItemClickListener(this, entry, 1));
    }

    @Override
    public final void unbind() {

    }
}
