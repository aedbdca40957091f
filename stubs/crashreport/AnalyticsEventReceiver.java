package crashreport;

// Stand-in for a crash-reporting SDK internal: receives analytics events for breadcrumbs.
public class AnalyticsEventReceiver {
    public CrashReportingHost host;

    public AnalyticsEventReceiver(CrashReportingHost host) {
        this.host = host;
    }
}
