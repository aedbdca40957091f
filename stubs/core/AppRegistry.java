package core;

import com.zallatix.BacktrackitApp;

import config.RemoteConfigComponent;

import java.util.HashMap;
import java.util.Map;

/**
 * Stand-in for the Firebase app's component registry: one instance of each known component.
 */
public class AppRegistry {
    private static AppRegistry instance;
    private final Map<Class<?>, Object> components = new HashMap<>();

    /**
     * Made on first call; FirebaseApp.getInstance instead throws until the app is initialized.
     */
    public static synchronized AppRegistry getInstance() {
        if (instance == null) {
            instance = new AppRegistry();
        }
        return instance;
    }

    public synchronized Object get(Class<?> type) {
        Object component = components.get(type);
        if (component == null && type == RemoteConfigComponent.class) {
            component = new RemoteConfigComponent(BacktrackitApp.instance);
            components.put(type, component);
        }
        return component;
    }
}
