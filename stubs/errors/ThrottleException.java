package errors;

/**
 * Stand-in for Firebase Remote Config's throttled-fetch error.
 */
public class ThrottleException extends Exception {
    public ThrottleException(String message) {
        super(message);
    }
}
