/*
 * Immutable cash return section: an amount to collect, CashData rows, status flags, a Por value,
 * an optional message and return id, and an integer upper limit.
 */
package `in`.miberel.gandalf.features.hyperlocal.returns.models.data

import androidx.annotation.Keep
import com.microsoft.clarity.Uk.ReturnSection

@Keep
data class Cash(
    val amount_to_collect: Double,
    val cash_list: List<CashData>,
    val deposit_recommended: Boolean,
    val is_return_all: Boolean,
    val is_returned: Boolean,
    val message: String?,
    val por: Por,
    val return_id: String?,
    val upper_limit: Int
) : ReturnSection
