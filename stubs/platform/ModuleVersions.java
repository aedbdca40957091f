// Stand-in for the Play services dynamite module version lookup (library internal inlined in the app).
// No remote module is present here, so the version is always 0.
package platform;

import android.content.Context;

public final class ModuleVersions {
    private ModuleVersions() {
    }

    public static int remoteVersion(Context context, String moduleId, boolean requestStaging) {
        return 0;
    }
}
