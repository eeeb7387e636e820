/*
 * Refreshes the stored return-order count by running fetchReturnOrders through enqueueRoutine and,
 * only on success, handing the size of rts_order_list to RiderPreferences.
 */
package `in`.miberel.gandalf.features.hyperlocal

import com.microsoft.clarity.ti.RiderPreferences
import com.miberel.network.api.sync.Result
import com.miberel.network.api.sync.enqueueRoutine

import `in`.miberel.gandalf.features.hyperlocal.returns.models.OrderListData

suspend fun updateReturnOrdersCountFromApi() {
    when (val result = enqueueRoutine { fetchReturnOrders() }) {
        is Result.Error -> {
            // a failed request leaves the stored count unchanged
        }
        is Result.Success -> {
            // The cast assumes every success carries ReturnOrderListData; any other payload throws
            // ClassCastException.
            val data = result.data as OrderListData.ReturnOrderListData
            RiderPreferences.B().h2(data.rts_order_list.size)
        }
    }
}
