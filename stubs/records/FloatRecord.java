// Stand-in for a library Parcelable record merged into ObjectCreator case 4; the library class
// itself is not on the class path under a usable form. Only the members ObjectCreator uses.
package records;

import android.os.Parcel;

public final class FloatRecord {
    public String name;
    public float weight;
    public boolean enabled;
    public String tag;
    public int rank;
    public int count;

    /** The fields are read by the creator after construction. */
    public FloatRecord(Parcel source) {
    }
}
