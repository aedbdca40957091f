/*
 * One Parcelable.Creator for two parcel types. Kind 0 selects SplitTrackRequest and every other
 * kind selects SplitTrackResult, for single objects and for arrays alike.
 */
package app.audio;

import android.os.Parcel;
import android.os.Parcelable;

import com.zallatix.backtrackit.splittrack.SplitTrackRequest;
import com.zallatix.backtrackit.splittrack.SplitTrackResult;

/**
 * Recreates the track splitter's parcelables: kind 0 a SplitTrackRequest, kind 1 a SplitTrackResult.
 */
public final class ParcelCreator implements Parcelable.Creator {
    public final int kind;

    public ParcelCreator(int kind) {
        this.kind = kind;
    }

    @Override
    public final Object createFromParcel(Parcel parcel) {
        // The chosen type's constructor reads the parcel, so the creator's kind must match the
        // type that wrote it.
        return kind == 0 ? new SplitTrackRequest(parcel) : new SplitTrackResult(parcel);
    }

    @Override
    public final Object[] newArray(int size) {
        // The array type follows the same choice and has size empty slots.
        return kind == 0 ? new SplitTrackRequest[size] : new SplitTrackResult[size];
    }
}
