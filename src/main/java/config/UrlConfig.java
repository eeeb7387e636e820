/*
 * Reads per-backend host and scheme overrides from the "network_config" preferences file, with one
 * static getter per key. Each getter opens the file through the context it is given. Nothing here
 * writes the file, and every getter returns null for an absent key.
 */
package config;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * The dev-URL settings (host and scheme of each backend), as the network-config screen stores them in
 * the "network_config" SharedPreferences. A setting that was never made reads as null.
 */
public final class UrlConfig {
    private UrlConfig() {
    }

    private static String read(Context context, String key) {
        // Android caches SharedPreferences by name, so looking the file up on each read does not
        // reload it. MODE_PRIVATE limits the file to this app.
        SharedPreferences prefs = context.getSharedPreferences("network_config", Context.MODE_PRIVATE);
        return prefs.getString(key, null);
    }

    /**
     * A backend's URL and scheme are separate keys read independently, so one can be set while the
     * other is still null.
     */
    public static String hobbitUrl(Context c) { return read(c, "HOBBIT_URL"); }
    public static String hobbitScheme(Context c) { return read(c, "HOBBIT_SCHEME"); }
    public static String smaugUrl(Context c) { return read(c, "SMAUG_URL"); }
    public static String smaugScheme(Context c) { return read(c, "SMAUG_SCHEME"); }
    public static String frodoUrl(Context c) { return read(c, "FRODO_URL"); }
    public static String frodoScheme(Context c) { return read(c, "FRODO_SCHEME"); }
    public static String sarumanUrl(Context c) { return read(c, "SARUMAN_URL"); }
    public static String sarumanScheme(Context c) { return read(c, "SARUMAN_SCHEME"); }
    public static String figwitUrl(Context c) { return read(c, "FIGWIT_URL"); }
    public static String figwitScheme(Context c) { return read(c, "FIGWIT_SCHEME"); }
    public static String rmsBackendUrl(Context c) { return read(c, "RMS_BACKEND_URL"); }
    public static String rmsBackendScheme(Context c) { return read(c, "RMS_BACKEND_SCHEME"); }
}
