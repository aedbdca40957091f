// Stand-in for the Firebase measurement SDK event utilities (internal, not served; the minified name is the code's).
package app.worker;

import android.os.Bundle;

import java.util.List;

public final class playPauseButton {
    public final Object owner;

    public playPauseButton(Object owner) {
        this.owner = owner;
    }

    /** A copy of the params without the named keys. */
    public final Bundle copyParams(String eventName, Bundle params, List<String> excluded, boolean keepInternal) {
        Bundle copy = params == null ? new Bundle() : new Bundle(params);
        if (excluded != null) {
            for (String key : excluded) {
                copy.remove(key);
            }
        }
        return copy;
    }
}
