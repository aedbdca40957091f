// Stand-in for the Firebase measurement SDK consent state of one consent type (internal, not served).
package app.worker;

public enum ConsentStatus {
    UNINITIALIZED,
    DENIED,
    GRANTED
}
