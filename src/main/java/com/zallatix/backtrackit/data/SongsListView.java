package com.zallatix.backtrackit.data;

import java.util.ArrayList;

/**
 * View contract for showing home sections and backing-track lists.
 */
public interface SongsListView extends SongsView {
    void showHomeSections(ArrayList list);

    void showBackingTracks(ArrayList list);
}
