// Stand-in for a Firebase datatransport internal (not served): the wall-time clock handed to the
// transport's creation-context factory; kind selects the merged clock variant.
package app.worker;

public final class ServiceConfig {
    public final int kind;

    public ServiceConfig(int kind) {
        this.kind = kind;
    }

    public long getTime() {
        return System.currentTimeMillis();
    }
}
