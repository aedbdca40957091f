/*
 * Android's Filter runs performFiltering on a worker thread and publishResults on the main thread.
 * The scan of adapter.songs therefore happens off the main thread, and only the assignment of the
 * result changes what the adapter shows.
 */
package pendingDocumentUri;

import android.widget.Filter;

import com.zallatix.backtrackit.objects.SongFile;

import java.util.ArrayList;
import java.util.List;

import app.home.adapter.SongListAdapter;

/**
 * Text filter of a SongListAdapter: keeps the songs whose title, artist or album contains the
 * query (ignoring case) and shows them; an empty query shows every song.
 */
public final class SongFilter extends Filter {
    public final SongListAdapter adapter;

    public SongFilter(SongListAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    protected FilterResults performFiltering(CharSequence constraint) {
        // songs is read without a copy.
        List songs = adapter.songs;
        List matches;
        if (constraint == null || constraint.length() == 0) {
            // For an empty or null query this very list is returned, so filteredSongs becomes the
            // same object as songs.
            matches = songs;
        } else {
            // toLowerCase uses the default locale. The lowered query is what each SongFile.filter
            // call receives.
            String query = constraint.toString().toLowerCase();
            matches = new ArrayList();
            for (Object song : songs) {
                if (((SongFile) song).filter(query)) {
                    matches.add(song);
                }
            }
        }
        FilterResults results = new FilterResults();
        results.values = matches;
        results.count = matches.size();
        return results;
    }

    @Override
    protected void publishResults(CharSequence constraint, FilterResults results) {
        adapter.filteredSongs = (List) results.values;
        // Redraws every row, since no finer change is reported to the adapter.
        adapter.notifyDataSetChanged();
    }
}
