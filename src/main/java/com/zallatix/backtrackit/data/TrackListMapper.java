/*
 * RxJava function whose behaviour is fixed by the type given at construction.
 */
package com.zallatix.backtrackit.data;

import com.zallatix.backtrackit.objects.BackingTrack;

import io.reactivex.rxjava3.functions.Function;

import java.util.ArrayList;

/**
 * Maps backing-track responses for the playlist presenter. Type 0 turns a response into a
 * TracksResult, type 3 into its track list, and any other type wraps a track list in a
 * TracksResult. A missing list gives an empty one.
 */
public final class TrackListMapper implements Function {
    public final int type;

    public TrackListMapper(int i) {
        this.type = i;
    }

    @Override
    public Object apply(Object obj) {
        switch (this.type) {
            case 0:
                // Example: a response with five tracks gives a TracksResult over a new five-item
                // list; a null response or list gives an empty one.
                return new TracksResult(tracksOf((BackingTrackListResponse) obj));
            case 3:
                return tracksOf((BackingTrackListResponse) obj);
            default:
                // Here the value must already be an ArrayList of tracks; it is wrapped without
                // copying, and null stays null inside the result.
                return new TracksResult((ArrayList<BackingTrack>) obj);
        }
    }

    private static ArrayList<BackingTrack> tracksOf(BackingTrackListResponse response) {
        if (response == null || response.tracks == null) {
            return new ArrayList<>();
        }
        // Copied, so the result does not share the response's list.
        return new ArrayList<>(response.tracks);
    }
}
