/*
 * A contact row for the picker; the adapter changes isSelected in place.
 */
package `in`.miberel.gandalf.features.supply.referral.models

import androidx.annotation.Keep

@Keep
data class ContactsDO (var number: String, var name: String, var id: String, var isSelected: Boolean) {
}
