package `in`.miberel.gandalf.features.common.home_v3.onboardingBanners

import androidx.annotation.Keep
import com.microsoft.clarity.Qa.c

/** One placeholder of a backend onboarding banner: the ${name} in the banner's intent is replaced by value. */
@Keep
data class OnboardingVariables(
    @field:c("name") val name: String,
    @field:c("value") val value: String
)
