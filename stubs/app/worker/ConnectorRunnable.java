// Stand-in for a Firebase measurement SDK internal (not served): sends a request over the connector; the stand-in has no service to send it to.
package app.worker;

public final class ConnectorRunnable implements Runnable {
    public final ServiceConnector connector;
    public final ConnectionRequest request;
    public final int kind;

    public ConnectorRunnable(ServiceConnector connector, ConnectionRequest request, int kind) {
        this.connector = connector;
        this.request = request;
        this.kind = kind;
    }

    @Override
    public void run() {
    }
}
