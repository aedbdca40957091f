// Stands in for the custom-tabs callback binder that androidx.browser keeps package-private.
package q;

import android.os.IBinder;

public interface e_2 extends IBinder {
}
