package wrappers;

import android.content.Context;
import android.content.pm.PackageManager;

import pm.PackageInfoSource;

// Stand-in for a Play services wrapper factory; null when the context has no package manager.
public final class PackageManagerProvider {
    private PackageManagerProvider() {
    }

    public static PackageInfoSource getPackageManager(Context context) {
        PackageManager packageManager = context.getPackageManager();
        return packageManager == null ? null : new PackageInfoSource(packageManager);
    }
}
