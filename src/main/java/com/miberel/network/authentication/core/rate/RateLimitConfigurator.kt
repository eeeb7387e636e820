/*
 * Immutable holder of rate-limit settings: per-URL thresholds, exempt and cached URL lists, a
 * default rate and an on/off flag.
 */
package com.miberel.network.authentication.core.rate

import androidx.annotation.Keep

@Keep
class RateLimitConfigurator(val urlThresholdDictionary: HashMap<String, Double>, val exemptions: ArrayList<String>, val cacheInclusion: ArrayList<String>, val defaultRateLimit: Double, val isFeatureEnabled: Boolean)
