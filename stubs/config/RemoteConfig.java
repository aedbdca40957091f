package config;

import android.content.Context;

import java.util.concurrent.Executor;
import java.util.concurrent.Executors;
import java.util.regex.Pattern;

/**
 * Stand-in for Firebase Remote Config: no server is reached, every value is the in-app default
 * (set from the defaults XML) or the type's static default.
 */
public class RemoteConfig implements ConfigStore, SaleMessageCache {
    private static final Pattern TRUE = Pattern.compile("^(1|true|t|yes|y|on)$", Pattern.CASE_INSENSITIVE);
    private static final Pattern FALSE = Pattern.compile("^(0|false|f|no|n|off|)$", Pattern.CASE_INSENSITIVE);

    public final Context context;
    public final Executor executor = Executors.newSingleThreadExecutor();
    public final DefaultsStore configStore = new DefaultsStore();
    public volatile ConfigSettings settings = new ConfigSettings();

    public RemoteConfig(Context context) {
        this.context = context;
    }

    public boolean getBoolean(String key) {
        String value = configStore.get(key);
        if (value != null) {
            if (TRUE.matcher(value).matches()) {
                return true;
            }
            if (FALSE.matcher(value).matches()) {
                return false;
            }
        }
        return false;
    }

    @Override
    public String getString(String key) {
        String value = configStore.get(key);
        return value == null ? "" : value;
    }

    public long getLong(String key) {
        String value = configStore.get(key);
        if (value != null) {
            try {
                return Long.parseLong(value.trim());
            } catch (NumberFormatException ignored) {
                // Not a number: the static default below.
            }
        }
        return 0L;
    }

    @Override
    public String getMessage(String key) {
        return getString(key);
    }
}
