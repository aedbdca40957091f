/*
 * A parcelable event record of name, params, origin and timestamp, written with SafeParcelWriter
 * under field ids 2 to 5; its CREATOR is ParcelCreator(8), which has to read those same ids.
 */
package app.worker;

import android.os.Parcel;
import android.os.Parcelable;

import app.parcel.ParcelCreator;
import com.google.android.gms.common.internal.safeparcel.SafeParcelWriter;
import com.google.android.gms.common.internal.safeparcel.AbstractSafeParcelable;

public final class UserEvent extends AbstractSafeParcelable {
    public static final Parcelable.Creator<UserEvent> CREATOR = new ParcelCreator(8);

    public final String name;
    public final EventBundle params;
    public final String origin;
    public final long timestamp;

    /**
     * Copies the fields of another event but takes a new timestamp; params is shared by reference,
     * and a null source throws.
     */
    public UserEvent(UserEvent userEvent, long timestamp) {
        com.google.android.gms.common.internal.Preconditions.checkNotNull(userEvent);
        this.name = userEvent.name;
        this.params = userEvent.params;
        this.origin = userEvent.origin;
        this.timestamp = timestamp;
    }

    public UserEvent(String name, EventBundle params, String origin, long timestamp) {
        this.name = name;
        this.params = params;
        this.origin = origin;
        this.timestamp = timestamp;
    }

    @Override
    public final String toString() {
        String valueOf = String.valueOf(this.params);
        // The timestamp is left out of the string form.
        return "origin=" + this.origin + ",name=" + this.name + ",params=" + valueOf;
    }

    @Override
    public final void writeToParcel(Parcel parcel, int flags) {
        // The header is opened before the fields and closed after them so the written length
        // covers all four.
        int header = SafeParcelWriter.beginObjectHeader(parcel);
        SafeParcelWriter.writeString(parcel, 2, this.name, false);
        SafeParcelWriter.writeParcelable(parcel, 3, this.params, flags, false);
        SafeParcelWriter.writeString(parcel, 4, this.origin, false);
        SafeParcelWriter.writeLong(parcel, 5, this.timestamp);
        SafeParcelWriter.finishObjectHeader(parcel, header);
    }
}
