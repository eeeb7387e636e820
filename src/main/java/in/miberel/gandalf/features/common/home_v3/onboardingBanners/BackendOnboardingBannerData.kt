package `in`.miberel.gandalf.features.common.home_v3.onboardingBanners

import androidx.annotation.Keep
import com.microsoft.clarity.Qa.c

/**
 * The id must match a key in the flag JSON, or the banner is dropped.
 */
@Keep
data class BackendOnboardingBannerData(
    @field:c("banner_id")
    val id: String,
    @field:c("variables")
    val variables: List<OnboardingVariables>
)
