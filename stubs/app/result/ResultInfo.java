// Stands in for the User Messaging Platform's form error (the UMP SDK is not served).
package app.result;

public final class ResultInfo {
    public final int errorCode;
    public final String message;

    public ResultInfo(int errorCode, String message) {
        this.errorCode = errorCode;
        this.message = message;
    }
}
