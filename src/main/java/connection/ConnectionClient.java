/*
 * Contract for a client of a bound remote service: it connects with progress callbacks,
 * disconnects with or without a reason, reports its connection state, scopes, features and minimum
 * APK version, and fetches the remote service through an account accessor.
 */
package connection;

import com.google.android.gms.common.Feature;

import java.util.Set;

public interface ConnectionClient {
    Set getScopes();

    void connect(com.google.android.gms.common.internal.BaseGmsClient.ConnectionProgressReportCallbacks callback);

    void disconnect();

    void disconnect(String str);

    Feature[] getAvailableFeatures();

    String getEndpointPackageName();

    String getLastDisconnectMessage();

    int getMinApkVersion();

    void getRemoteService(com.google.android.gms.common.internal.IAccountAccessor accessor, Set set);

    boolean isConnected();

    boolean isConnecting();

    void onUserSignOut(com.google.android.gms.common.internal.BaseGmsClient.SignOutCallbacks callback);

    boolean requiresGooglePlayServices();

    boolean requiresSignIn();
}
