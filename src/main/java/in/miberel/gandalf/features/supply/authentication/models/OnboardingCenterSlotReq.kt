/*
 * Carries a chosen onboarding centre slot: the centre and slot ids, a request id, a time and a
 * date, each of them nullable.
 */
package `in`.miberel.gandalf.features.supply.authentication.models

import androidx.annotation.Keep

@Keep
data class OnboardingCenterSlotReq(
    val onboarding_centre_id: Int?,
    val slot_id: Int?,
    val request_id: String?,
    val time: String?,
    val date: String?
)
