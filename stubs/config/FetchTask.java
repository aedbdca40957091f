package config;

import java.util.concurrent.Callable;

/**
 * Stand-in for Firebase Remote Config's settings task: kind 0 stores the settings on the config.
 */
public class FetchTask implements Callable<Void> {
    private final RemoteConfig config;
    private final int kind;
    private final ConfigSettings settings;

    public FetchTask(RemoteConfig config, int kind, ConfigSettings settings) {
        this.config = config;
        this.kind = kind;
        this.settings = settings;
    }

    @Override
    public Void call() {
        if (kind == 0) {
            config.settings = settings;
        }
        return null;
    }
}
