/*
 * Holds a url and an integer type, which is compared against the TYPE_IMAGE and TYPE_FINISH_ACTION
 * constants.
 */
package `in`.miberel.gandalf.features.supply.authentication.models

import androidx.annotation.Keep

@Keep
data class OnboardingPolicyAdapterData(
    val url: String,
    val type: Int
) {
    companion object {
        const val TYPE_IMAGE = 1
        const val TYPE_FINISH_ACTION = 2
    }
}
