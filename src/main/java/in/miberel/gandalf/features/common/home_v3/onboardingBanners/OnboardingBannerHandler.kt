/*
 * Builds the onboarding banners to show by combining feature-flag JSON with backend banner
 * entries. The flag text is parsed into a map keyed by banner id, matchBanners keeps only the ids
 * the backend also sent, and applyVariables fills each kept banner's intent placeholders from that
 * backend entry's variables.
 */
package `in`.miberel.gandalf.features.common.home_v3.onboardingBanners

import com.google.gson.reflect.TypeToken
import com.google.gson.Gson
import com.newrelic.agent.android.instrumentation.GsonInstrumentation
import `in`.miberel.gandalf.utils.extensions.getFeatureFlags

object OnboardingBannerHandler {

    fun getJoiningMessage(): String {
        return getFeatureFlags().getString("HOME_JOINING_MESSAGE")
    }

    fun getOnboardingBanners(backendBanners: List<BackendOnboardingBannerData>): List<OnboardingBannerData> {
        val onboardingBannerData: String = getFeatureFlags().getString("HOME_ONBOARDING_BANNER_DATA")
        val firebaseBannersData: Map<String, OnboardingBannerData> = parseFirebaseJson(onboardingBannerData)
        return matchBanners(backendBanners, firebaseBannersData)
    }

    /**
     * TypeToken keeps the generic map type so that Gson builds banner objects for the values.
     */
    fun parseFirebaseJson(json: String): Map<String, OnboardingBannerData> {
        val type = object : TypeToken<Map<String, OnboardingBannerData>>() {}.type
        return GsonInstrumentation.fromJson(Gson(), json, type)
    }

    fun matchBanners(
        backendBanners: List<BackendOnboardingBannerData>,
        firebaseBanners: Map<String, OnboardingBannerData>
    ): List<OnboardingBannerData> {
        val allowedBannerIds = backendBanners.map { it.id }.toSet()
        val validBanners = firebaseBanners.filterKeys { allowedBannerIds.contains(it) }

        // The output follows the parsed map's order; if backend ids repeat, find uses the first
        // matching entry.
        return validBanners.mapNotNull { (id, banner) ->
            backendBanners
                .find { it.id == id }
                ?.let { applyVariables(it, banner) }
        }
    }

    fun applyVariables(
        backend: BackendOnboardingBannerData,
        banner: OnboardingBannerData
    ): OnboardingBannerData {

        // When variable names repeat, associate keeps the last value.
        val variableMap = backend.variables.associate { it.name to it.value }

        // A null intent stays null; for example, "x?id=${id}" with variable id=7 becomes "x?id=7".
        var modifiedIntent = banner.intent

        // Substitute each ${name} placeholder in the intent with the backend value
        variableMap.forEach { (key, value) ->
            modifiedIntent = modifiedIntent?.replace("\${$key}", value)
        }

        return OnboardingBannerData(banner.imageURL, modifiedIntent)
    }
}
