// Stands in for a custom-tabs session whose component (d) and binder (c) androidx.browser keeps
// package-private.
package q;

import android.content.ComponentName;

public final class l_2 {
    public ComponentName d;
    public e_2 c;
}
