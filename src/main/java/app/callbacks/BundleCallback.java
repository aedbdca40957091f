/*
 * Single-method callback that passes a Bundle of data to its receiver.
 */
package app.callbacks;

import android.os.Bundle;

public interface BundleCallback {
   void onBundle(Bundle data);
}
