// Stand-in for the Firebase measurement SDK's parcelable wrapper of a result bundle (internal, not
// served).
package app.worker;

import android.os.Bundle;

public final class BundleResult {
    public final Bundle bundle;

    public BundleResult(Bundle bundle) {
        this.bundle = bundle;
    }
}
