// Stand-in for a Crashlytics queued report (library internal, not served): its id.
package app.crash;

public class CrashReport {
    public final String reportId;

    public CrashReport(String reportId) {
        this.reportId = reportId;
    }
}
