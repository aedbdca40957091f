/*
 * Holds the list reference it was given without copying; the field cannot be reassigned, but the
 * list itself may change or be null.
 */
package com.zallatix.backtrackit.data;

import com.zallatix.backtrackit.objects.BackingTrack;

import java.util.ArrayList;

/**
 * The backing tracks of one load, as delivered to MainPresenter.
 */
public final class TracksResult {
    public final ArrayList<BackingTrack> tracks;

    public TracksResult(ArrayList<BackingTrack> tracks) {
        this.tracks = tracks;
    }
}
