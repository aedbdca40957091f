/*
 * Row holder for a featured section. Each bind wraps the section's songs in a fresh SongAdapter
 * that shares the holder's listener, puts it on the pager and restores the saved page.
 */
package app.ui.adapter;

import android.view.View;

import com.lsjwzh.widget.recyclerviewpager.RecyclerViewPager;
import com.zallatix.backtrackit.objects.Section;

import app.home.adapter.SongAdapter;

import java.util.List;

public final class FeaturedTracksHolder extends BaseHolder {

    /**
     * Handed unchanged to every SongAdapter this holder builds.
     */
    public Object listener;
    /**
     * The page to restore on bind; it is 0 unless set from outside.
     */
    public int position;
    public RecyclerViewPager pager;

    public FeaturedTracksHolder(View itemView) {
        super(itemView);
    }

    @Override
    public final void bind(Object what) {
        // A new adapter is built on each bind, and the pager is moved back to the page saved by
        // ScrollListener.
        Section section = (Section) what;
        List data = section.data;
        SongAdapter songAdapter = new SongAdapter();
        songAdapter.songs = data;
        songAdapter.listener = listener;
        pager.setAdapter(songAdapter);
        pager.scrollToPosition(position);
    }

    @Override
    public final void unbind() {
    }
}
