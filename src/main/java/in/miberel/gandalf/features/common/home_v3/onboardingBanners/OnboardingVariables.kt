package `in`.miberel.gandalf.features.common.home_v3.onboardingBanners

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

/** One placeholder of a backend onboarding banner: the ${name} in the banner's intent is replaced by value. */
@Keep
data class OnboardingVariables(
    @field:SerializedName("name") val name: String,
    @field:SerializedName("value") val value: String
)
