// Stand-in for a minified library storage helper built from a context.
package app.storage;

import android.content.Context;

public class StorageHelper {
    public final Context context;

    public StorageHelper(Context context) {
        this.context = context;
    }
}
