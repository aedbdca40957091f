// Stand-in for appcompat ViewUtils' private reflection state: whether the hidden
// View.computeFitSystemWindows was looked up, and the method found.
package app.widget;

import java.lang.reflect.Method;

public final class ViewUtilsReflection {
    public static boolean reflectionTried;
    public static Method computeFitSystemWindowsMethod;

    private ViewUtilsReflection() {
    }
}
