package com.miberel.network.authentication.data.structure

import androidx.annotation.Keep
import com.microsoft.clarity.Qa.c

/**
 * message is nullable, so callers must handle its absence.
 */
@Keep
data class GenericServerFailure(@field:c("message") val message: String?)
