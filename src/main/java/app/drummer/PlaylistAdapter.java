/*
 * RecyclerView adapter over a raw item list in which only PlaylistEntry rows get a view holder.
 * Swipes and drags reported through ItemTouchHelperAdapter edit the list and keep the drummer
 * activity in step. The field activity receives those list changes, while hostActivity and
 * listActivity are passed to every new TrackViewHolder.
 */
package app.drummer;

import app.ui.adapter.BaseHolder;
import app.ui.adapter.StringFilter;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.zallatix.backtrackit.activities.drummer.DrummerActivity;

import app.touch.ItemTouchHelperAdapter;

import java.util.ArrayList;
import java.util.Collections;

public final class PlaylistAdapter extends RecyclerView.Adapter implements ItemTouchHelperAdapter {
    public DrummerActivity activity;

    public DrummerActivity hostActivity;

    public DrummerActivity listActivity;

    public ArrayList items;

    @Override
    public final void onItemDismiss(int position) {
        this.items.remove(position);
        this.activity.refreshTrackIndices(false);
        this.activity.playerHolder.mediaSource.removeMediaSource(position);
        notifyItemRemoved(position);
    }

    @Override
    public final void onItemMove(int fromPosition, int toPosition) {
        Collections.swap(this.items, fromPosition, toPosition);
        this.activity.onListChanged(this.items);
        notifyItemMoved(fromPosition, toPosition);
    }

    @Override
    public final int getItemCount() {
        int count;
        ArrayList arrayList = this.items;

        if (arrayList != null) {
            count = arrayList.size();
        } else {
            count = 0;
        }
        return count;
    }

    @Override
    public final int getItemViewType(int position) {
        // 25 marks a PlaylistEntry row and -1 anything else; onCreateViewHolder builds a holder
        // only for 25 and returns null otherwise.
        return !(this.items.get(position) instanceof PlaylistEntry) ? -1 : 25;
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
        BaseHolder baseHolder = (BaseHolder) viewHolder;
        // Tags the row view with the position it was bound at.
        baseHolder.itemView.setTag(2131362873, Integer.valueOf(position));
        ArrayList<Object> arrayList = this.items;
        StringFilter stringFilter = null;
        // An out-of-range position or a null list binds null instead of throwing.
        if (arrayList != null) {
            if (position >= 0 && position < arrayList.size())
                stringFilter = (StringFilter)arrayList.get(position);
        }
        baseHolder.bind(stringFilter);
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        RecyclerView.ViewHolder holder;
        if (viewType != 25) {
            holder = null;
        } else {
            holder = new TrackViewHolder(LayoutInflater.from(parent.getContext()), parent, this.hostActivity, this.listActivity);
        }
        return holder;
    }

    @Override
    public final void onViewDetachedFromWindow(RecyclerView.ViewHolder viewHolder) {
        BaseHolder v = (BaseHolder)viewHolder;
        super.onViewDetachedFromWindow(v);
        v.unbind();
    }
}
