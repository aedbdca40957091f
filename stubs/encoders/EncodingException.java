// Stands in for Firebase encoders' encoding failure (Firebase is not served).
package encoders;

public final class EncodingException extends RuntimeException {
    public EncodingException(String message) {
        super(message);
    }
}
