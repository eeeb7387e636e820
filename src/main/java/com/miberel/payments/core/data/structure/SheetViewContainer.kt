/*
 * Groups a transaction's nullable id and date with its non-null amount.
 */
package com.miberel.payments.core.data.structure

import androidx.annotation.Keep

@Keep
data class SheetViewContainer(
    val transactionId: String?,
    val transactionDate: String?,
    val transactionAmount: Float
)
