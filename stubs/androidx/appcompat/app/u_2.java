// Stand-in for a minified internal of androidx.appcompat: the activity's window callback wrapper;
// v is the wrapped callback.
package androidx.appcompat.app;

import android.view.Window;

import androidx.appcompat.view.WindowCallbackWrapper;

public class u_2 extends WindowCallbackWrapper {
    public final Window.Callback v;

    public u_2(Window.Callback wrapped) {
        super(wrapped);
        this.v = wrapped;
    }
}
