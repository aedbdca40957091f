// Stand-in for the Firebase measurement SDK pause-report holder (internal, not served).
package app.session;

public final class PreferencesHolder {
    public final Object tracker;
    public Object pendingReport;

    public PreferencesHolder(Object tracker) {
        this.tracker = tracker;
    }
}
