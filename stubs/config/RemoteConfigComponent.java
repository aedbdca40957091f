package config;

import android.content.Context;

/**
 * Stand-in for Firebase Remote Config's component: hands out one config for the app.
 */
public class RemoteConfigComponent {
    private final Context context;
    private RemoteConfig config;

    public RemoteConfigComponent(Context context) {
        this.context = context;
    }

    public synchronized RemoteConfig get() {
        if (config == null) {
            config = new RemoteConfig(context);
        }
        return config;
    }
}
