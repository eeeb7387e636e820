// Stand-in for the New Relic Android agent (com.newrelic.agent.android:android-agent, not served): the
// agent's start, its feature switches and the session attributes, kept in memory.
package com.newrelic.agent.android;

import android.content.Context;

import java.util.EnumSet;
import java.util.HashMap;
import java.util.Map;

public final class NewRelic {
    private static final EnumSet<FeatureFlag> enabled = EnumSet.allOf(FeatureFlag.class);
    private static final Map<String, Object> attributes = new HashMap<>();
    private static boolean started;
    private static String userId;

    private final String token;

    private NewRelic(String token) {
        this.token = token;
    }

    public static NewRelic withApplicationToken(String token) {
        return new NewRelic(token);
    }

    /**
     * Here start only checks the token and sets the started flag; the real agent's start also
     * begins collecting the app's data and sending it to New Relic.
     */
    public void start(Context context) {
        if (token == null || token.isEmpty()) {
            throw new IllegalArgumentException("New Relic needs an application token");
        }
        started = true;
    }

    public static boolean isStarted() {
        return started;
    }

    public static void enableFeature(FeatureFlag flag) {
        enabled.add(flag);
    }

    public static void disableFeature(FeatureFlag flag) {
        enabled.remove(flag);
    }

    public static boolean isFeatureEnabled(FeatureFlag flag) {
        return enabled.contains(flag);
    }

    public static boolean setAttribute(String name, String value) {
        attributes.put(name, value);
        return true;
    }

    public static boolean setUserId(String id) {
        userId = id;
        attributes.put("userId", id);
        return true;
    }

    public static Map<String, Object> getAttributes() {
        return attributes;
    }
}
