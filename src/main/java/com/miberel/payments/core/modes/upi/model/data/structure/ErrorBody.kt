/*
 * Holds an error reply's success flag and message, both declared non-null.
 */
package com.miberel.payments.core.modes.upi.model.data.structure

import androidx.annotation.Keep

@Keep
data class ErrorBody(
    val success: Boolean,
    val message: String
)
