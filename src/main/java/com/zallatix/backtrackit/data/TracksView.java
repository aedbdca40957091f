/*
 * Contract for list screens: showTracks receives the first list, and updateTracks a refill of that
 * same list.
 */
package com.zallatix.backtrackit.data;

import java.util.ArrayList;

/**
 * Screen that lists backing tracks: MainPresenter shows the first result and refreshes the same
 * list with later ones (cache first, then network).
 */
public interface TracksView extends SongsView {
    void showTracks(ArrayList tracks);

    void updateTracks(ArrayList tracks);
}
