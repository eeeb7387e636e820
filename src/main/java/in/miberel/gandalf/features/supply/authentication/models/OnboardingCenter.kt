/*
 * Describes one onboarding centre option by an integer type, optional title and subtitle, and an
 * optional address.
 */
package `in`.miberel.gandalf.features.supply.authentication.models

import androidx.annotation.Keep

@Keep
data class OnboardingCenter(
    var type: Int,
    var title: String?,
    var subTitle: String?,
    var onboardingCentreAddress: OnboardingCentreAddress?
)
