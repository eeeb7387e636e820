/*
 * Response with nullable token and message; @Keep protects it from code shrinking.
 */
package `in`.miberel.gandalf.features.hyperlocal

import androidx.annotation.Keep

@Keep
data class ClientAuthTokenResponse(
    val token: String? = null,
    val message: String? = null
)
