package com.miberel.network.authentication.data

import androidx.annotation.Keep
import com.microsoft.clarity.Qa.c

/**
 * description is non-nullable, unlike message in the other error models.
 */
@Keep
data class ErrorDescription(@field:c("description") val description: String)
