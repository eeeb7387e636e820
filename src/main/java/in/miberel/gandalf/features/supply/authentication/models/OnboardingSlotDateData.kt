/*
 * Plain holder for one date entry that is not parcelable; isSelected is its one mutable field.
 */
package `in`.miberel.gandalf.features.supply.authentication.models

import androidx.annotation.Keep

@Keep
data class OnboardingSlotDateData(
    val date: Int?,
    val day: String?,
    val yymmdd: String?,
    var isSelected: Boolean
)
