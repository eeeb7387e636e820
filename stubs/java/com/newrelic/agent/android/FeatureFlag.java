// Stand-in for the New Relic Android agent's feature flags (com.newrelic.agent.android:android-agent,
// not served; see NewRelic.java).
package com.newrelic.agent.android;

public enum FeatureFlag {
    HttpResponseBodyCapture,
    CrashReporting,
    AnalyticsEvents,
    InteractionTracing,
    DefaultInteractions,
    NetworkRequests,
    NetworkErrorRequests,
    HandledExceptions,
    DistributedTracing,
    NativeReporting,
    AppStartMetrics
}
