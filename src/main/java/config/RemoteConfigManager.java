package config;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * The remote-config wrapper: reads the activated remote values, which are kept in the
 * "remote_config" SharedPreferences. A key that was never fetched reads as false, "" or 0, as Firebase
 * Remote Config answers for a key without a value. remoteconfig.RemoteConfigManager and
 * cc.RemoteConfigManager are the same wrapper.
 */
public class RemoteConfigManager {
    private static RemoteConfigManager instance;

    private final SharedPreferences values;

    private RemoteConfigManager(Context context) {
        values = context.getApplicationContext().getSharedPreferences("remote_config", Context.MODE_PRIVATE);
    }

    public static synchronized void init(Context context) {
        if (instance == null) {
            instance = new RemoteConfigManager(context);
        }
    }

    public static synchronized RemoteConfigManager getInstance() {
        if (instance == null) {
            init(bootstrap.ContextAttacher.getContext());
        }
        return instance;
    }

    public boolean getBoolean(String key) {
        Object value = values.getAll().get(key);
        if (value instanceof Boolean) {
            return (Boolean) value;
        }
        return value != null && Boolean.parseBoolean(value.toString());
    }

    public boolean isEnabled(String key) {
        return getBoolean(key);
    }

    public boolean isFeatureEnabled(String key) {
        return getBoolean(key);
    }

    public String getString(String key) {
        Object value = values.getAll().get(key);
        return value == null ? "" : value.toString();
    }

    public long getLong(String key) {
        Object value = values.getAll().get(key);
        if (value instanceof Number) {
            return ((Number) value).longValue();
        }
        try {
            return value == null ? 0L : Long.parseLong(value.toString());
        } catch (NumberFormatException e) {
            return 0L;
        }
    }

    public double getDouble(String key) {
        Object value = values.getAll().get(key);
        if (value instanceof Number) {
            return ((Number) value).doubleValue();
        }
        try {
            return value == null ? 0.0 : Double.parseDouble(value.toString());
        } catch (NumberFormatException e) {
            return 0.0;
        }
    }

    /** getLong, as com.microsoft.clarity.config.RemoteConfig's callers name it. */
    /** The string value of [key] (getString under its short name). */
    public String r(String key) {
        return getString(key);
    }

    public long p(String key) {
        return getLong(key);
    }

    /** getBoolean, as com.microsoft.clarity.config.RemoteConfig's callers name it. */
    public boolean k(String key) {
        return getBoolean(key);
    }
}
