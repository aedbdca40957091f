// Stand-in for a library saved state (one boxed Integer) merged into ObjectCreator case 2; the
// library class itself is not on the class path under a usable form. Only the members ObjectCreator uses.
package values;

import android.os.Parcel;

public final class IntegerHolder {
    /** Boxed so that a written null reads back as null. */
    public Integer value;

    /** The value itself is read by the creator after construction. */
    public IntegerHolder(Parcel source) {
    }
}
