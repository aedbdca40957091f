// Stand-in for the Firebase measurement SDK consent types (internal, not served).
package app.worker;

public enum ConsentType {
    AD_STORAGE,
    ANALYTICS_STORAGE
}
