// Stand-in for the Crashlytics report queue internals (library internal, not served): paces sends by
// a rate per minute and an exponential step; the stand-in has no transport, so a send only completes.
package app.reports;

import app.crash.CrashReport;
import dispatch.CompletionSource;

import java.util.concurrent.atomic.AtomicInteger;

public class ReportSender {
    public final OnDemandCounter onDemandCounter = new OnDemandCounter();
    public final double ratePerMinute;
    public final double base;
    private final long startTime = System.currentTimeMillis();

    public ReportSender(double ratePerMinute, double base) {
        this.ratePerMinute = ratePerMinute;
        this.base = base;
    }

    /** Sends the report; with no transport it completes the source with the report at once. */
    public void send(CrashReport report, CompletionSource source) {
        source.setResult(report);
    }

    /** The exponent of the pacing delay: one step per full interval passed since the queue began. */
    public int step() {
        long interval = (long) (60000.0 / ratePerMinute);
        return interval <= 0 ? 0 : (int) Math.max(1, (System.currentTimeMillis() - startTime) / interval);
    }

    /** Counts reports dropped while sends are paced. */
    public static final class OnDemandCounter {
        public final AtomicInteger droppedCount = new AtomicInteger();
    }
}
