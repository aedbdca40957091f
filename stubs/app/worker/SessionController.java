// Stand-in for the Firebase measurement SDK session controller (internal, not served): nothing is queued to flush.
package app.worker;

public final class SessionController {

    public final void flush() {
    }
}
