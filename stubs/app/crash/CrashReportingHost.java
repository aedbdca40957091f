// Stand-in for a Firebase Crashlytics internal (not served) as the custom-key code names it.
package app.crash;

public class CrashReportingHost extends crashreport.CrashReportingHost {
    public final CrashReportingCore core = new CrashReportingCore();
}
