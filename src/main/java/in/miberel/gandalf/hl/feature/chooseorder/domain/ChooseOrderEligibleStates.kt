/*
 * Eligibility result whose defaults mean the check is still loading and not yet eligible.
 */
package `in`.miberel.gandalf.hl.feature.chooseorder.domain

import androidx.annotation.Keep

@Keep
data class ChooseOrderEligibleStates(
    val isLoading: Boolean = true,
    val isEligible: Boolean = false,
    val message: String? = null
)
