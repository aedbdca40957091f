// Stand-in for WorkManager's internal WorkSpec (library internal): one stored work entry.
package app.workmodel;

public final class WorkEntry {
    public final String id;

    public WorkEntry(String id) {
        this.id = id;
    }
}
