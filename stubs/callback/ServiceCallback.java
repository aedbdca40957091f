// Stand-in for androidx.core's result-receiver binder interface (android.support.v4.os.IResultReceiver),
// merged into ObjectCreator case 1 under this name. Only the members ObjectCreator uses.
package callback;

import android.os.IInterface;

/**
 * Its descriptor is this stub's own name, not androidx's IResultReceiver descriptor.
 */
public interface ServiceCallback extends IInterface {
    /** Interface descriptor that a local binder is looked up by. */
    String descriptor = "callback.ServiceCallback";
}
