// Stand-in for the Firebase measurement SDK settings (internal, not served): flags answer their defaults.
package app.worker;

public final class AppSettings {
    public boolean defaultTracking;
    public String appId;
    public ConfigSource configSource;

    public final boolean isEnabled(String appId, ConfigFlag flag) {
        return Boolean.TRUE.equals(flag.get(null));
    }

    public final long getLong(String appId, ConfigFlag flag) {
        return ((Number) flag.get(null)).longValue();
    }

    /** The stand-in runs measurement in the app, never on the service side. */
    public final boolean isServiceSide() {
        return false;
    }

    public final boolean isDefaultTracking() {
        return this.defaultTracking;
    }
}
