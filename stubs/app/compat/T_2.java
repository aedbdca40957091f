// Stands in for Crashlytics' minified binary image of a crash report (Crashlytics is not served).
package app.compat;

public final class T_2 {
    public final String name;
    public final String uuid;
    public final long baseAddress;
    public final long size;

    public T_2(String name, String uuid, long baseAddress, long size) {
        this.name = name;
        this.uuid = uuid;
        this.baseAddress = baseAddress;
        this.size = size;
    }
}
