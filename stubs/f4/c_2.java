// Stand-in for Firebase Crashlytics internals (the settings request): the app and device values
// sent with a settings fetch.
package f4;

public final class c_2 {
    public final String a;
    public final String b;
    public final String c;
    public final String d;
    public final Ids e;
    public final String f;
    public final String g;
    public final String h;
    public final int i;

    public c_2(String googleAppId, String deviceModel, String osBuild, String osDisplay, Ids ids,
            String instanceId, String displayVersion, String buildVersion, int source) {
        a = googleAppId;
        b = deviceModel;
        c = osBuild;
        d = osDisplay;
        e = ids;
        f = instanceId;
        g = displayVersion;
        h = buildVersion;
        i = source;
    }

    /** Gives the installation ids; a is the Crashlytics installation id. */
    public static final class Ids {
        public final String a;

        public Ids(String installationId) {
            a = installationId;
        }

        public Ids c() {
            return this;
        }
    }
}
