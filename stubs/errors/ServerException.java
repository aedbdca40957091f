package errors;

/**
 * Stand-in for Firebase Remote Config's server error: an HTTP status and a message.
 */
public class ServerException extends Exception {
    public final int httpStatus;
    public final int code;

    public ServerException(int httpStatus, int code, String message) {
        super(message);
        this.httpStatus = httpStatus;
        this.code = code;
    }
}
