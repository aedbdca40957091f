// Stand-in for a library saved state (one boolean, written as a byte) merged into ObjectCreator
// case 6; the library class itself is not on the class path under a usable form.
package state;

import android.os.Parcel;

public final class BooleanHolder {
    public boolean value;

    /** The value itself is read by the creator after construction. */
    public BooleanHolder(Parcel source) {
    }
}
