package config;

import android.content.Context;

import com.google.firebase.remoteconfig.FirebaseRemoteConfig;

/**
 * The remote-config wrapper: reads the values that Firebase Remote Config has fetched and activated
 * (FirebaseRemoteConfig, which the rest of the app reads directly). A key without a value reads as
 * false, "" or 0. remoteconfig.RemoteConfigManager and cc.RemoteConfigManager are the same wrapper.
 */
public class RemoteConfigManager {
    private static final RemoteConfigManager instance = new RemoteConfigManager();

    private RemoteConfigManager() {
    }

    /** Starts loading the stored remote config, so that it is ready before anything reads it. */
    public static void init(Context context) {
        FirebaseRemoteConfig.getInstance();
    }

    public static RemoteConfigManager getInstance() {
        return instance;
    }

    private static FirebaseRemoteConfig values() {
        return FirebaseRemoteConfig.getInstance();
    }

    public boolean getBoolean(String key) {
        return values().getBoolean(key);
    }

    public boolean isEnabled(String key) {
        return getBoolean(key);
    }

    public boolean isFeatureEnabled(String key) {
        return getBoolean(key);
    }

    public String getString(String key) {
        return values().getString(key);
    }

    public long getLong(String key) {
        return values().getLong(key);
    }

    public double getDouble(String key) {
        return values().getDouble(key);
    }

    /** The string value of [key] (getString under its short name). */
    public String r(String key) {
        return getString(key);
    }

    /** getLong, as com.microsoft.clarity.config.RemoteConfig's callers name it. */
    public long p(String key) {
        return getLong(key);
    }

    /** getBoolean, as com.microsoft.clarity.config.RemoteConfig's callers name it. */
    public boolean k(String key) {
        return getBoolean(key);
    }
}
