/*
 * Feeds the items of one Section into a RecyclerView, choosing a row type from each item's class
 * and, for genres, from the section's display type. onCreateViewHolder turns that type into a
 * holder, passing on the shared listener and the width used to size artwork. onBindViewHolder then
 * hands each item to the holder's bind method. The listener is stored as Object and cast back to
 * BackingTrackActionListener where holders need it; the constructor only accepts that type.
 */
package app.home.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.android.gms.internal.ads.MI;
import app.audio.TrackViewHolder;
import app.ui.StatusBarUtils;
import app.ui.adapter.BaseHolder;
import app.ui.adapter.MultiItemViewHolder;
import app.ui.adapter.NativeAdHolder;
import app.ui.adapter.SimpleHolder;
import app.ui.adapter.TrackLoopViewHolder;
import com.zallatix.backtrackit.R;
import com.zallatix.backtrackit.data.BackingTrackPerformance;
import com.zallatix.backtrackit.objects.BackingTrack;
import com.zallatix.backtrackit.objects.BackingTracksPlaylist;
import com.zallatix.backtrackit.objects.Genre;
import com.zallatix.backtrackit.objects.Musician;
import com.zallatix.backtrackit.objects.NativeAdItem;
import com.zallatix.backtrackit.objects.Section;

import java.util.List;

public final class SectionAdapter extends RecyclerView.Adapter {
    public final Section section;
    public final List items;
    public final Object listener;
    /**
     * Available width, divided in onCreateViewHolder to size square artwork.
     */
    public final int width;

    public SectionAdapter(Section section, BackingTrackActionListener listener, int width) {
        this.section = section;
        this.listener = listener;
        this.items = section.data;
        this.width = width;
    }

    @Override
    public int getItemCount() {
        // A section without data shows as empty instead of failing.
        if (this.items == null) {
            return 0;
        }
        return this.items.size();
    }

    @Override
    public int getItemViewType(int position) {
        // Checks run in this order and the first matching class wins; an item that matches none
        // gets -1.
        if (this.items.get(position) instanceof BackingTrack) {
            return 5;
        }
        if (this.items.get(position) instanceof Genre) {
            // Genres use the SimpleHolder layout (6) when the section is a carousel, and the large
            // multi-item layout (4) otherwise.
            return "carousel".equals(this.section.displayType) ? 6 : 4;
        }
        if (this.items.get(position) instanceof NativeAdItem) {
            return 13;
        }
        if (this.items.get(position) instanceof Musician) {
            return 7;
        }
        if (this.items.get(position) instanceof BackingTrackPerformance) {
            return 8;
        }
        if (this.items.get(position) instanceof BackingTracksPlaylist) {
            return 9;
        }
        return -1;
    }

    /**
     * Every holder built below must extend BaseHolder, since binding casts to it and passes the
     * raw item.
     */
    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
        ((BaseHolder) viewHolder).bind(this.items.get(position));
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        // Ad rows are handled before the switch and need neither the listener nor the width.
        if (viewType == 13) {
            return new NativeAdHolder(R.layout.view_native_ad, LayoutInflater.from(viewGroup.getContext()), viewGroup);
        }
        switch (viewType) {
            case 4:
                return new MultiItemViewHolder(LayoutInflater.from(viewGroup.getContext()), viewGroup, (BackingTrackActionListener) this.listener, R.layout.trackloop_list_item_large, this.width);
            case 5:
                // Horizontal backing-track row, with its child views looked up once here and the
                // listener stored in extra.
                TrackLoopViewHolder holder = new TrackLoopViewHolder(MI.j(viewGroup, R.layout.trackloop_row_horizontal, viewGroup, false), 0);
                holder.extra = this.listener;
                holder.titleView = (TextView) holder.itemView.findViewById(R.id.trackloopTitle);
                TextView artistView = (TextView) holder.itemView.findViewById(R.id.artist);
                holder.artView = (ImageView) holder.itemView.findViewById(R.id.image);
                holder.subtitleView = (TextView) holder.itemView.findViewById(R.id.trackloopSubtitle);
                holder.rootView = holder.itemView.findViewById(R.id.root_frame);
                holder.lockIcon = (ImageView) holder.itemView.findViewById(R.id.lock_icon);
                ViewGroup.LayoutParams imageParams = holder.artView.getLayoutParams();
                // The art side is width / 2.4 / spacingLarge, truncated: a width of 1080 with
                // spacingLarge 1.0 gives 450, and height is set to the same value so the art stays
                // square.
                imageParams.width = (int) (((double) this.width) / 2.4d / StatusBarUtils.spacingLarge);
                imageParams.height = imageParams.width;
                holder.artView.setLayoutParams(imageParams);
                return holder;
            case 6:
                return new SimpleHolder(LayoutInflater.from(viewGroup.getContext()), viewGroup, (BackingTrackActionListener) this.listener, R.layout.improv_list_item, this.width);
            case 7:
                // Musicians use MultiItemViewHolder without a layout id, unlike type 4.
                return new MultiItemViewHolder(LayoutInflater.from(viewGroup.getContext()), viewGroup, (BackingTrackActionListener) this.listener, this.width);
            case 8:
                return new TrackViewHolder(LayoutInflater.from(viewGroup.getContext()), viewGroup, (BackingTrackActionListener) this.listener, this.width);
            case 9:
                // Playlist row, built and wired by hand like type 5, but with a subtitle and no
                // lock icon.
                View row = MI.j(viewGroup, 2131558485, viewGroup, false);
                MultiItemViewHolder holder2 = new MultiItemViewHolder(row, 1);
                holder2.listener = this.listener;
                holder2.titleView = (TextView) holder2.itemView.findViewById(2131363093);
                holder2.artView = (ImageView) holder2.itemView.findViewById(R.id.image);
                holder2.subtitleView = (TextView) holder2.itemView.findViewById(R.id.subtitle);
                holder2.rootView = holder2.itemView.findViewById(R.id.root_frame);
                ViewGroup.LayoutParams imageParams2 = ((ImageView) holder2.artView).getLayoutParams();
                // The smaller divisor makes playlist art larger: 1080 / 1.7 / 1.0 is about 635.29,
                // truncated to 635.
                imageParams2.width = (int) (((double) this.width) / 1.7d / StatusBarUtils.spacingLarge);
                imageParams2.height = imageParams2.width;
                ((ImageView) holder2.artView).setLayoutParams(imageParams2);
                return holder2;
            // Type -1 and any other unlisted value reach this branch and get no holder.
            default:
                return null;
        }
    }
}
