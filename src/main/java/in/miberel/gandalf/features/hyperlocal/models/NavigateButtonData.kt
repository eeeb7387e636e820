/*
 * Pairs a navigate button's enabled state with an optional error message.
 */
package `in`.miberel.gandalf.features.hyperlocal.models

import androidx.annotation.Keep

@Keep
data class NavigateButtonData(
    val isEnabled: Boolean,
    val errorMessage: String?
)
