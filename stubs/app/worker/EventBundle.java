// Stand-in for the Firebase measurement SDK event params parcel (internal, not served).
package app.worker;

import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;

public final class EventBundle implements Parcelable {
    public static final Parcelable.Creator<EventBundle> CREATOR = new Parcelable.Creator<EventBundle>() {
        @Override
        public EventBundle createFromParcel(Parcel parcel) {
            return new EventBundle(parcel.readBundle(EventBundle.class.getClassLoader()));
        }

        @Override
        public EventBundle[] newArray(int size) {
            return new EventBundle[size];
        }
    };

    public final Bundle bundle;

    public EventBundle(Bundle bundle) {
        this.bundle = bundle;
    }

    public final Bundle toBundle() {
        return new Bundle(this.bundle);
    }

    @Override
    public final String toString() {
        return this.bundle.toString();
    }

    @Override
    public final int describeContents() {
        return 0;
    }

    @Override
    public final void writeToParcel(Parcel parcel, int flags) {
        parcel.writeBundle(this.bundle);
    }
}
