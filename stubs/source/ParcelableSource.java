// Stand-in for the library Parcelable type that ObjectCreator case 11 reads into
// ParcelableHolder.source; no members of it are used.
package source;

import android.os.Parcelable;

public interface ParcelableSource extends Parcelable {
}
