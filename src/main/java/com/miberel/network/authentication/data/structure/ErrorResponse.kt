package com.miberel.network.authentication.data.structure

import androidx.annotation.Keep
import com.microsoft.clarity.Qa.c

/**
 * meta is typed Any?, so callers must check its runtime type before using it.
 */
@Keep
data class ErrorResponse(@field:c("message") val message: String?, @field:c("meta") val meta: Any?)
