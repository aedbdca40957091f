// Stands in for the User Messaging Platform's consent-form dismissed listener (the UMP SDK is not
// served): it receives null on success, or the form error.
package app.result;

public interface ResultCallback {
    void onResult(ResultInfo info);
}
