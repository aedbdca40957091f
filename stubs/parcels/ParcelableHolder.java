// Stand-in for a library Parcelable (an id and one nested Parcelable) merged into ObjectCreator
// case 11; the library class itself is not on the class path under a usable form.
package parcels;

import source.ParcelableSource;

public final class ParcelableHolder {
    public int id;
    public ParcelableSource source;
}
