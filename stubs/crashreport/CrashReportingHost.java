package crashreport;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

// Stand-in for a crash-reporting SDK internal: start time and worker executors.
public class CrashReportingHost {
    public final long startTime = System.currentTimeMillis();
    public final Workers workers = new Workers();

    public final java.util.List<String> breadcrumbs = new java.util.ArrayList<>();

    public static class Workers {
        public final ExecutorService common = Executors.newSingleThreadExecutor();
    }
}
