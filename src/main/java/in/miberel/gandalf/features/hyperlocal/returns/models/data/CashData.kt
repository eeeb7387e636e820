/*
 * One immutable ReturnRow carrying an amount and three order identifiers, with coid held as a
 * string.
 */
package `in`.miberel.gandalf.features.hyperlocal.returns.models.data

import androidx.annotation.Keep
import com.microsoft.clarity.Uk.ReturnRow

@Keep
 data class CashData(
    val amount: Double,
    val coid: String ,
    val sfx_order_id: Int,
    val rts_order_id: Int
    ) : ReturnRow
