/*
 * ListAdapter keeps the current list and diffs each submitted list with PackDiff on a background
 * thread, so a row rebinds only when a pack's id or fields change. Each bind sets the card's text,
 * image, selected state and click listener from the pack at that position. It also stores the pack
 * in the holder, where the image's preview click reads it. The card listener is replaced on every
 * bind, while the image listener is set once per holder and follows the stored pack.
 */
package store;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.DiffUtil;
import androidx.recyclerview.widget.ListAdapter;
import androidx.recyclerview.widget.RecyclerView;

import app.progress.ClickActionListener;

import com.bumptech.glide.Glide;
import com.zallatix.backtrackit.R;
import com.zallatix.backtrackit.taltavel.model.SoundPack;
import com.zallatix.backtrackit.taltavel.ui.store.StoreActivity;

import viewsupport.PreviewListener;

/**
 * The store's sound packs as cards: the pack image, title and description. A tap on the card
 * picks the pack (ClickActionListener 11), a tap on the image plays its preview. The pack in use
 * when the store opened is shown selected.
 */
public final class StoreAdapter extends ListAdapter<SoundPack, StoreAdapter.PackHolder> {
    public final StoreActivity activity;
    public final PreviewListener previewListener;
    /**
     * May be null; then no card is shown selected.
     */
    public final SoundPack currentSoundPack;

    public StoreAdapter(StoreActivity activity, PreviewListener previewListener, SoundPack currentSoundPack) {
        super(new PackDiff());
        this.activity = activity;
        this.previewListener = previewListener;
        this.currentSoundPack = currentSoundPack;
    }

    @Override
    public PackHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // attachToRoot is false because the RecyclerView adds the view itself.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_album_card, parent, false);
        return new PackHolder(view);
    }

    @Override
    public void onBindViewHolder(PackHolder holder, int position) {
        SoundPack soundPack = getItem(position);
        // Stored so that the image click, wired once in the holder, previews the pack of the
        // current position after the row is recycled.
        holder.soundPack = soundPack;
        holder.titleView.setText(soundPack.getTitle());
        holder.descriptionView.setText(soundPack.getDescription());
        // Glide ties the request to the image view, and a new load into the same view replaces a
        // pending load left by a recycled row.
        Glide.with(holder.imageView.getContext()).load(soundPack.getImageUrl()).into(holder.imageView);
        SoundPack current = this.currentSoundPack;
        // Compared by id, not by object, so a pack from a newly loaded list still matches the
        // current pack.
        holder.itemView.setSelected(current != null && current.getId().equals(soundPack.getId()));
        holder.itemView.setOnClickListener(new ClickActionListener(this, 11, soundPack));
    }

    public final class PackHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        public final ImageView imageView;
        public final TextView titleView;
        public final TextView descriptionView;
        public SoundPack soundPack;

        public PackHolder(View view) {
            super(view);
            this.imageView = view.findViewById(R.id.icon);
            this.titleView = view.findViewById(R.id.item_title);
            this.descriptionView = view.findViewById(R.id.item_subtitle);
            this.imageView.setOnClickListener(this);
        }

        @Override
        public void onClick(View view) {
            // Null only before the first bind.
            if (this.soundPack != null) {
                previewListener.onPreviewClicked(this.soundPack);
            }
        }
    }

    /** Packs are the same item when their ids match, and unchanged when all their fields match. */
    public static final class PackDiff extends DiffUtil.ItemCallback<SoundPack> {
        @Override
        public boolean areItemsTheSame(SoundPack oldItem, SoundPack newItem) {
            // Ids are compared with equals, so an old pack with a null id throws here.
            return oldItem.getId().equals(newItem.getId());
        }

        @Override
        public boolean areContentsTheSame(SoundPack oldItem, SoundPack newItem) {
            // Uses SoundPack's own equals, so that class decides which fields count as a change.
            return oldItem.equals(newItem);
        }
    }
}
