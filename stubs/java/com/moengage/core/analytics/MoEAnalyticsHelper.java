// Stand-in for the MoEngage Android SDK's user-identity helper (see com.moengage.core.MoEngage): the
// unique id and alias of the user, kept in the SDK's own SharedPreferences.
package com.moengage.core.analytics;

import android.content.Context;
import android.content.SharedPreferences;

public final class MoEAnalyticsHelper {
    private static final String PREFS = "moengage_identity";

    private MoEAnalyticsHelper() {
    }

    private static SharedPreferences prefs(Context context) {
        return context.getApplicationContext().getSharedPreferences(PREFS, Context.MODE_PRIVATE);
    }

    /** setUniqueId(context, uniqueId) */
    public static void m(Context context, String uniqueId) {
        prefs(context).edit().putString("unique_id", uniqueId).apply();
    }

    /** setAlias(context, alias): the new id replaces the unique id */
    public static void b(Context context, String alias) {
        prefs(context).edit().putString("alias", alias).putString("unique_id", alias).apply();
    }

    /** setUniqueId(context, uniqueId) for a numeric id */
    public static void k(Context context, int uniqueId) {
        m(context, Integer.toString(uniqueId));
    }

    public static String getUniqueId(Context context) {
        return prefs(context).getString("unique_id", null);
    }
}
