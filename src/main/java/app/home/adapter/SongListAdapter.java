/*
 * ListView adapter over a song list that can also be filtered. songs stays the full list, while
 * count, items and row views all come from filteredSongs; click listeners map row positions back
 * into songs. Each row view caches its child views in a SongRowHolder tag. Every bind attaches
 * fresh row, checkbox and icon listeners carrying the current position and song. selectionMode,
 * showIcon and hideArtwork shape a row when it is inflated.
 */
package app.home.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.CheckBox;
import android.widget.Filter;
import android.widget.Filterable;
import android.widget.ImageView;
import android.widget.TextView;

import app.billing.Language;
import app.billing.MusicUtils;
import app.ui.StatusBarUtils;

import com.zallatix.BacktrackitApp;
import com.zallatix.backtrackit.R;
import com.zallatix.backtrackit.objects.SongFile;

import java.util.List;

import pendingDocumentUri.SongFilter;

public final class SongListAdapter extends ArrayAdapter implements Filterable {
    public final SongSelectionCallback callback;
    public final Context context;
    public List filteredSongs;
    public final LayoutInflater inflater;
    public boolean selectionMode;
    public final List songs;
    public SelectionListener selectionListener;
    /**
     * Built with this adapter and returned by getFilter for every filter request.
     */
    public final SongFilter songFilter = new SongFilter(this);
    public boolean showIcon = true;
    public boolean hideArtwork = false;

    public SongListAdapter(Context context, List songs, SongSelectionCallback songSelectionCallback) {
        super(context, R.layout.view_song_item, songs);
        this.songs = songs;
        // filteredSongs starts as the very same list object, so before any filtering both hold the
        // same songs at the same positions.
        this.filteredSongs = songs;
        this.context = context;
        Object systemService = context.getSystemService("layout_inflater");
        this.inflater = (LayoutInflater) systemService;
        this.callback = songSelectionCallback;
    }

    @Override // android.widget.ArrayAdapter, android.widget.Adapter
    public final int getCount() {
        List filtered = this.filteredSongs;
        if (filtered == null) {
            // A null filtered list shows as an empty list rather than failing.
            return 0;
        }
        return filtered.size();
    }

    @Override // android.widget.ArrayAdapter, android.widget.Adapter
    public final Object getItem(int position) {
        return (SongFile) this.filteredSongs.get(position);
    }

    @Override // android.widget.ArrayAdapter, android.widget.Adapter
    public final long getItemId(int position) {
        return position;
    }

    @Override // android.widget.ArrayAdapter, android.widget.Adapter
    public final View getView(int position, View convertView, ViewGroup parent) {
        SongRowHolder holder;
        if (convertView == null) {
            convertView = this.inflater.inflate(R.layout.view_song_item, (ViewGroup) null);
            holder = new SongRowHolder();
            holder.titleView = (TextView) convertView.findViewById(R.id.song_name);
            holder.artView = (ImageView) convertView.findViewById(R.id.song_artwork);
            holder.artistView = (TextView) convertView.findViewById(R.id.song_artist);
            holder.keyBpmView = (TextView) convertView.findViewById(R.id.song_info);
            holder.rowBackground = convertView.findViewById(R.id.viewItem);
            holder.checkBox = (CheckBox) convertView.findViewById(R.id.item_checkbox);
            holder.iconView = (ImageView) convertView.findViewById(R.id.iconMore);
            // 0 is View.VISIBLE and 8 is View.GONE. These visibilities are set only when a row is
            // first inflated, so changing selectionMode, showIcon or hideArtwork later affects
            // only rows inflated afterwards.
            holder.checkBox.setVisibility(this.selectionMode ? 0 : 8);
            holder.iconView.setVisibility(this.selectionMode ? 8 : 0);
            // The icon's final visibility comes from showIcon alone, since this call follows the
            // selectionMode one; for example, selectionMode true with showIcon true leaves the
            // icon visible.
            holder.iconView.setVisibility(this.showIcon ? 0 : 8);
            if (this.hideArtwork) {
                holder.artView.setBackgroundColor(0);
                holder.rowBackground.setBackgroundColor(0);
            }
            convertView.setTag(holder);
        } else {
            holder = (SongRowHolder) convertView.getTag();
        }
        SongFile song = (SongFile) this.filteredSongs.get(position);
        // Fresh listeners on every bind, because a recycled row may now show a different song at a
        // different position.
        convertView.setOnClickListener(new SongClickListener(this, position, song, holder));
        // The listener is attached before setChecked, so a state change on a reused checkbox runs
        // SongCheckListener with the song's own state.
        holder.checkBox.setOnCheckedChangeListener(new SongCheckListener(this, song, holder));
        holder.checkBox.setChecked(song.isChecked);
        holder.iconView.setOnClickListener(new SongIconClickListener(this, position, song));
        if (song.getTitle() != null) {
            holder.titleView.setText(song.getTitle());
        }
        if (song.getArtistName() != null) {
            holder.artistView.setText(song.getArtistName());
        }
        try {
            if (song.getAlbumArtId() != null && this.context != null) {
                Context context = this.context;
                com.bumptech.glide.request.BaseRequestOptions request = com.bumptech.glide.Glide.with(context).load(song.getAlbumArtId());
                // override(size, size) has Glide decode the art to a square of
                // StatusBarUtils.spacingMedium pixels, with the placeholder drawable shown as a
                // thumbnail meanwhile.
                int size = StatusBarUtils.spacingMedium;
                ((com.bumptech.glide.RequestBuilder) request.override(size, size))
                        .thumbnail(com.bumptech.glide.Glide.with(context).load(R.drawable.ph_song_78dp))
                        .into(holder.artView);
            }
        } catch (Exception e) {
            // A failed art request is only logged; the row is still returned, and its key/BPM text
            // is still set.
            e.printStackTrace();
        }
        TextView textView = holder.keyBpmView;
        Language language = BacktrackitApp.namingConvention;
        textView.setText(MusicUtils.formatTrackTitle(song.key, song.bpm, language, false));
        return convertView;
    }

    @Override // android.widget.ArrayAdapter, android.widget.Filterable
    public final Filter getFilter() {
        return this.songFilter;
    }
}
