/*
 * Pairs a success flag with a message; @Keep stops code shrinking from renaming these fields.
 */
package `in`.miberel.gandalf.features.hyperlocal.training.order.data.structure

import androidx.annotation.Keep

@Keep
data class ErrorBody(
    val success: Boolean,
    val message: String
)
