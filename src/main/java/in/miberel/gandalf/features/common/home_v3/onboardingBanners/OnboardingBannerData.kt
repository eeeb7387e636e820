/*
 * A banner ready to show: an image URL plus an intent string that can be null.
 */
package `in`.miberel.gandalf.features.common.home_v3.onboardingBanners

import androidx.annotation.Keep

@Keep
data class OnboardingBannerData(
    val imageURL: String,
    val intent: String?
)
