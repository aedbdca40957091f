package connection;

import common.Feature;

import java.util.Set;

/**
 * Contract for a client that connects to a remote service; the callback passed to connect and
 * onUserSignOut is typed by the platform's internal classes.
 */
public interface ConnectionClient {
    Set getScopes();

    void connect(com.google.android.gms.common.internal.d_2 callback);

    void disconnect();

    void disconnect(String str);

    Feature[] getAvailableFeatures();

    String getEndpointPackageName();

    String getLastDisconnectMessage();

    int getMinApkVersion();

    void getRemoteService(com.google.android.gms.common.internal.k_2 accessor, Set set);

    boolean isConnected();

    boolean isConnecting();

    void onUserSignOut(com.google.android.gms.common.internal.e_2 callback);

    boolean requiresGooglePlayServices();

    boolean requiresSignIn();
}
