// Stand-in for a Firebase Crashlytics internal (Crashlytics is not on the class path): the core
// that sends and persists cached crash reports; with no Crashlytics back end nothing is sent.
package app.reporting;

import app.settings.AppSettings;

public class CrashReportingCore {
    public final ReportSender reportSender = new ReportSender();
    public final SettingsHolder settingsHolder = new SettingsHolder();
    public final ReportPersister persister = new ReportPersister();

    public static void prepare(CrashReportingCore core) {
    }

    public static final class ReportSender {
        public void sendReports(AppSettings settings, Object executor) {
        }
    }

    public static final class SettingsHolder {
        public AppSettings settings;
    }

    public static final class ReportPersister {
        public void persist(Object reports) {
        }
    }
}
