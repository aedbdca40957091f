package pm;

import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;

// Stand-in for a Play services package-manager wrapper.
public class PackageInfoSource {
    private final PackageManager packageManager;

    public PackageInfoSource(PackageManager packageManager) {
        this.packageManager = packageManager;
    }

    public PackageInfo getPackageInfo(int flags, String packageName) throws PackageManager.NameNotFoundException {
        return packageManager.getPackageInfo(packageName, flags);
    }
}
