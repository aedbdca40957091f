package crashreport;

// Stand-in for a crash-reporting SDK internal: records one breadcrumb on a worker.
public class BreadcrumbTask implements Runnable {
    private final CrashReportingHost host;
    private final long timestamp;
    private final String message;

    public BreadcrumbTask(CrashReportingHost host, long timestamp, String message, int kind) {
        this.host = host;
        this.timestamp = timestamp;
        this.message = message;
    }

    @Override
    public void run() {
        synchronized (host.breadcrumbs) {
            host.breadcrumbs.add(timestamp + " " + message);
        }
    }
}
