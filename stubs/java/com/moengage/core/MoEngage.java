// Stand-in for the MoEngage Android SDK (com.moengage:moe-android-sdk), which no registry serves: the
// SDK's entry point. MoEngage.c initialises the SDK with the configuration the builder (a_2) collects.
package com.moengage.core;

import android.app.Application;

import pushconfig.PushNotificationConfig;
import pushconfig.PushSettings;
import pushconfig.RetryPolicy;

/**
 * The builder a_2 collects the application, app id and push and retry configs, a() builds the
 * instance, and c() throws if the app id is null or empty and otherwise keeps the instance for
 * getInitialised; in this stub c() sets nothing up, unlike the real MoEngage.initialise, which
 * starts the SDK.
 */
public class MoEngage {
    private static MoEngage initialised;

    private final Application application;
    private final String appId;
    private final PushNotificationConfig notificationConfig;
    private final PushSettings pushSettings;
    private final RetryPolicy retryPolicy;

    private MoEngage(a_2 builder) {
        this.application = builder.application;
        this.appId = builder.appId;
        this.notificationConfig = builder.notificationConfig;
        this.pushSettings = builder.pushSettings;
        this.retryPolicy = builder.retryPolicy;
    }

    /** initialise(moEngage) */
    public static synchronized void c(MoEngage moEngage) {
        if (moEngage.appId == null || moEngage.appId.isEmpty()) {
            throw new IllegalStateException("MoEngage app id is empty");
        }
        initialised = moEngage;
    }

    public static synchronized MoEngage getInitialised() {
        return initialised;
    }

    public Application getApplication() { return application; }
    public String getAppId() { return appId; }
    public PushNotificationConfig getNotificationConfig() { return notificationConfig; }
    public PushSettings getPushSettings() { return pushSettings; }
    public RetryPolicy getRetryPolicy() { return retryPolicy; }

    /** MoEngage.Builder */
    public static class a_2 {
        private final Application application;
        private final String appId;
        private PushNotificationConfig notificationConfig;
        private PushSettings pushSettings;
        private RetryPolicy retryPolicy;

        public a_2(Application application, String appId) {
            this.application = application;
            this.appId = appId;
        }

        /** configureNotificationMetaData */
        public a_2 d(PushNotificationConfig config) {
            this.notificationConfig = config;
            return this;
        }

        /** configurePushKit */
        public a_2 b(PushSettings settings) {
            this.pushSettings = settings;
            return this;
        }

        /** configureNetworkRequest */
        public a_2 c(RetryPolicy policy) {
            this.retryPolicy = policy;
            return this;
        }

        /** build */
        public MoEngage a() {
            return new MoEngage(this);
        }
    }
}
