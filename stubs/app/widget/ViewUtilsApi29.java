// Stand-in for appcompat ViewUtils' private API 29 helper: computes the insets a view fits.
package app.widget;

import android.graphics.Insets;
import android.graphics.Rect;
import android.view.View;
import android.view.WindowInsets;

public final class ViewUtilsApi29 {
    private ViewUtilsApi29() {
    }

    public static void computeFitSystemWindows(View view, Rect inoutInsets, Rect outLocalInsets) {
        Insets insets = view.computeSystemWindowInsets(new WindowInsets.Builder().setSystemWindowInsets(Insets.of(inoutInsets)).build(), outLocalInsets).getSystemWindowInsets();
        inoutInsets.set(insets.left, insets.top, insets.right, insets.bottom);
    }
}
