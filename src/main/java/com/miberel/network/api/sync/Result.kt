/*
 * Represents an API call outcome: Success wraps a non-null response value, while Error carries a
 * span id, a message, a code (default 0) and optional extra data.
 */
package com.miberel.network.api.sync

import androidx.annotation.Keep
import com.microsoft.clarity.qp.d

sealed class Result<out T> {
    @Keep
    data class Error<T>(
        val xSpanId: String?,
        val errorMessage: String?,
        val errorCode: Int = 0,
        @property:d val meta: Any? = null,
        val data: String? = null
    ) : Result<T>()

    @Keep
    data class ErrorMetaData(
        val intent: String? = null
    )


    @Keep
    data class Success<out T : Any>(val data: T) : Result<T>()
}
