// Stands in for the minified FirebaseApp (Firebase is not served). a() is the not-deleted check,
// h() the data-collection default, which is off here.
package K3;

import android.content.Context;

public final class g_2 {
    public Context a;

    /**
     * Never throws here, unlike FirebaseApp.
     */
    public void a() {
    }

    public boolean h() {
        return false;
    }
}
