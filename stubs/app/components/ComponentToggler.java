// Stand-in for WorkManager's PackageManagerHelper.setComponentEnabled, by class name: the constraint
// proxy receivers it switches are package-private in the library, so they are named, not referenced.
package app.components;

import android.content.ComponentName;
import android.content.Context;
import android.content.pm.PackageManager;
import android.util.Log;

public final class ComponentToggler {
    private ComponentToggler() {
    }

    public static void setEnabled(Context context, String className, boolean enabled) {
        try {
            context.getPackageManager().setComponentEnabledSetting(new ComponentName(context, className),
                    enabled ? PackageManager.COMPONENT_ENABLED_STATE_ENABLED : PackageManager.COMPONENT_ENABLED_STATE_DISABLED,
                    PackageManager.DONT_KILL_APP);
        } catch (Exception e) {
            Log.e("ComponentToggler", className + " could not be " + (enabled ? "enabled" : "disabled"), e);
        }
    }
}
