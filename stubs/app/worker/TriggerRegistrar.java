// Stand-in for the Firebase measurement SDK trigger-URI registration (internal, not served): nothing to retry.
package app.worker;

public final class TriggerRegistrar {
    public boolean retryPending;

    public final void retryRegistration() {
        this.retryPending = false;
    }
}
