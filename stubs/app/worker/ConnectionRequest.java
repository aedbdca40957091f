// Stand-in for a Firebase measurement SDK internal (not served): one request sent over the service connection.
package app.worker;

public final class ConnectionRequest {
    public final boolean background;

    public ConnectionRequest(boolean background) {
        this.background = background;
    }
}
