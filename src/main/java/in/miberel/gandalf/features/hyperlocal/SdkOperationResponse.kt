/*
 * SDK operation result: a response command that is empty by default, plus an optional error
 * message.
 */
package `in`.miberel.gandalf.features.hyperlocal

import androidx.annotation.Keep

@Keep
data class SdkOperationResponse(
    val responseCmd: String = "",
    val errorMessage: String? = null
)
