package requests;

/**
 * Stand-in for the Play services remote call (RemoteCall): runs against the connected client
 * and completes the source.
 */
public interface RemoteCall {
    void execute(Object client, Object source);
}
