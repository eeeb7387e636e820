/*
 * Gson-read banner entry: banner_id picks a banner, and each variable's name and value fill
 * placeholders in that banner's intent.
 */
package `in`.miberel.gandalf.features.common.home_v3.onboardingBanners

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
data class BackendOnboardingBannerData(
    @field:SerializedName("banner_id")
    val id: String,
    @field:SerializedName("variables")
    val variables: List<OnboardingVariables>
)
