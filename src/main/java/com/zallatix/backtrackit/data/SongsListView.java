package com.zallatix.backtrackit.data;

import java.util.ArrayList;

/**
 * View contract for showing home sections and backing-track lists. As a TracksView, the first
 * tracks result goes to showBackingTracks and later refreshes to showHomeSections.
 */
public interface SongsListView extends TracksView {
    void showHomeSections(ArrayList list);

    void showBackingTracks(ArrayList list);

    @Override
    default void showTracks(ArrayList tracks) {
        showBackingTracks(tracks);
    }

    @Override
    default void updateTracks(ArrayList tracks) {
        showHomeSections(tracks);
    }
}
