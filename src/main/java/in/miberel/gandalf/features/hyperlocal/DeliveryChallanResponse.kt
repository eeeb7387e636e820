/*
 * Response with nullable url and message; @Keep protects it from code shrinking.
 */
package `in`.miberel.gandalf.features.hyperlocal

import androidx.annotation.Keep

@Keep
data class DeliveryChallanResponse(
    val url: String? = null,
    val message: String? = null
)
