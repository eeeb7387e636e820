package com.microsoft.clarity.ri;

import java.util.Collections;
import java.util.Map;

import analytics.Analytics;

/**
 * The analytics calls that do more than hand on to analytics.Analytics (the push set-up, maps built from
 * arguments, added parameters, clearing the user properties), and the logEvent form that Kotlin callers
 * with nullable map keys reach.
 */
public final class b {
    private static final b INSTANCE = new b();

    /** Push set-up for analytics: records whether the rider allows notifications, as a user property. */
    public static void N() {
        Analytics.setUserProperty("notifications_enabled",
                androidx.core.app.NotificationManagerCompat.from(bootstrap.ContextAttacher.getContext()).areNotificationsEnabled());
    }

    /** logEvent(name, params); kept for the callers whose maps have nullable keys, which Analytics.logEvent does not take */
    public static void F(String name, Map<String, ?> params) {
        Analytics.logEvent(name, params);
    }

    /** logEvent(name, one property) */
    public static void B(String name, String key, String value) {
        Analytics.logEvent(name, Collections.singletonMap(key, value));
    }

    /** logEvent(name) as a super property when the flag is set */
    public static void E(String name, boolean superProperty) {
        Analytics.logEvent(name, null, superProperty);
    }

    /** setUserProperty("is_fresh_lead", value) */
    public static void L(boolean isFreshLead) {
        Analytics.setUserProperty("is_fresh_lead", isFreshLead);
    }

    /** setUserProperty("is_logged_in", true): the rider has signed in */
    public static void w() {
        Analytics.setUserProperty("is_logged_in", true);
    }

    /** The rider has signed out: the analytics user's properties (kept by the facade) are cleared. */
    public static void y() {
        Analytics.userProperties.clear();
    }

    /** logEvent("FIRST_SIGNUP", lead id): a lead has signed up for the first time */
    public static void u(int leadId) {
        Analytics.logEvent("FIRST_SIGNUP", Collections.singletonMap("lead_id", leadId));
    }

    /** The user's profile in the analytics service. */
    public static b c() {
        return INSTANCE;
    }

    /** profile.set(key, value) */
    public void c(String key, Object value) {
        Analytics.setUserProperty(key, value);
    }
}
