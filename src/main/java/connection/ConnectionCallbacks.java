/*
 * Callbacks for a connection becoming established or suspended with a cause code.
 */
package connection;

public interface ConnectionCallbacks {
    void onConnectionSuspended(int cause);

    void onConnected();
}
