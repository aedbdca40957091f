// Stands in for the Amplitude SDK's initialization failure (com.amplitude:android-sdk is not served).
package app.amplitude;

public class ClientInitException extends RuntimeException {
    public ClientInitException(String message) {
        super(message);
    }
}
