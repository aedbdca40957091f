/*
 * DiffUtil callback comparing two track lists: backing tracks when primary is 0, interactive drum
 * tracks otherwise. The caller assigns oldList and newList before the diff runs. Items are matched
 * by id, and matched items count as unchanged when their name and access state agree.
 */
package com.zallatix.backtrackit.data;

import com.zallatix.backtrackit.objects.BackingTrack;
import com.zallatix.backtrackit.objects.InteractiveDrumTrack;

import java.util.ArrayList;

public final class TrackDiffCallback extends androidx.recyclerview.widget.DiffUtil.Callback {
    /**
     * Both lists start null and must be assigned before DiffUtil calls in.
     */
    public ArrayList newList;
    public ArrayList oldList;
    public final int primary;

    public TrackDiffCallback(int i) {
        this.primary = i;
    }

    @Override // androidx.recyclerview.widget.DiffUtil.Callback
    public final boolean areContentsTheSame(int i, int i2) {
        switch (this.primary) {
            case 0:
                BackingTrack backingTrack = (BackingTrack) this.oldList.get(i);
                BackingTrack backingTrack2 = (BackingTrack) this.newList.get(i2);
                // Title and canBeAccessed are the only fields compared, so a change in any other
                // field does not mark the row as changed.
                return backingTrack.getTitle().equals(backingTrack2.getTitle()) && backingTrack.canBeAccessed() == backingTrack2.canBeAccessed();
            default:
                InteractiveDrumTrack interactiveDrumTrack = (InteractiveDrumTrack) this.oldList.get(i);
                InteractiveDrumTrack interactiveDrumTrack2 = (InteractiveDrumTrack) this.newList.get(i2);
                return interactiveDrumTrack.name.equals(interactiveDrumTrack2.name) && interactiveDrumTrack.isEnabled == interactiveDrumTrack2.isEnabled;
        }
    }

    @Override // androidx.recyclerview.widget.DiffUtil.Callback
    public final boolean areItemsTheSame(int i, int i2) {
        switch (this.primary) {
            case 0:
                // Identity is the track id alone. For example, id 42 titled A in the old list and
                // B in the new one is the same item, whose contents are then found to differ.
                return ((BackingTrack) this.oldList.get(i)).trackID.equals(((BackingTrack) this.newList.get(i2)).trackID);
            default:
                return ((InteractiveDrumTrack) this.oldList.get(i)).id.equals(((InteractiveDrumTrack) this.newList.get(i2)).id);
        }
    }

    @Override // androidx.recyclerview.widget.DiffUtil.Callback
    public final int getNewListSize() {
        switch (this.primary) {
            case 0:
                // Both branches return the same size; the switch does not change the result.
                return this.newList.size();
            default:
                return this.newList.size();
        }
    }

    @Override // androidx.recyclerview.widget.DiffUtil.Callback
    public final int getOldListSize() {
        switch (this.primary) {
            case 0:
                return this.oldList.size();
            default:
                return this.oldList.size();
        }
    }
}
