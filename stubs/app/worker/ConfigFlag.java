// Stand-in for a Firebase measurement SDK remote flag (internal, not served): it answers its default.
package app.worker;

public final class ConfigFlag {
    public final String name;
    public final Object defaultValue;

    public ConfigFlag(String name, Object defaultValue) {
        this.name = name;
        this.defaultValue = defaultValue;
    }

    public final Object get(Object override) {
        return override != null ? override : this.defaultValue;
    }
}
