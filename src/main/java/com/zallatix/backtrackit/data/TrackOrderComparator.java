/*
 * Comparator that sorts track lists with enabled tracks first. Mode 0 handles interactive drum
 * tracks and any other mode handles backing tracks.
 */
package com.zallatix.backtrackit.data;

import com.zallatix.backtrackit.objects.BackingTrack;
import com.zallatix.backtrackit.objects.InteractiveDrumTrack;

import java.util.Comparator;

public final class TrackOrderComparator implements Comparator {
    public final int mode;

    public TrackOrderComparator(int i) {
        this.mode = i;
    }

    // Enabled tracks come first; backing tracks that can be rewarded come next.
    @Override // java.util.Comparator
    public final int compare(Object obj, Object obj2) {
        switch (this.mode) {
            case 0:
                InteractiveDrumTrack interactiveDrumTrack = (InteractiveDrumTrack) obj;
                // The arguments are swapped so that true sorts before false. For an enabled a and
                // a disabled b, Boolean.compare(false, true) gives -1, which puts a first.
                return Boolean.compare(((InteractiveDrumTrack) obj2).isEnabled, interactiveDrumTrack.isEnabled);
            default:
                BackingTrack backingTrack = (BackingTrack) obj;
                BackingTrack backingTrack2 = (BackingTrack) obj2;
                int compare = Boolean.compare(backingTrack2.isEnabled, backingTrack.isEnabled);
                // canBeRewarded only breaks ties between tracks with the same enabled state.
                return compare == 0 ? Boolean.compare(backingTrack2.canBeRewarded, backingTrack.canBeRewarded) : compare;
        }
    }
}
