/*
 * Wraps a single nullable integer type, which OrderData holds as its por field.
 */
package `in`.miberel.gandalf.features.hyperlocal.returns.models.data

import androidx.annotation.Keep

@Keep
data class Por(
    val type: Int?,
)
