// Stand-in for the Firebase analytics connector interface (Firebase is not served).
package app.analytics;

public interface AnalyticsProvider {
}
