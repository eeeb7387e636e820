package com.miberel.gandalf.ecom.forward.features.seller.otp

import com.microsoft.clarity.ao.z
import com.microsoft.clarity.orderstate.OrderDataState
import kotlinx.coroutines.flow.FlowCollector
import timber.log.Timber

/**
 * Shows the shipment counts on the fragment's binding. It is collected only while the fragment is
 * at least STARTED.
 */
class StatsCollector(
    private val fragment: SellerOTPValidationFragment,
) : FlowCollector<OrderDataState> {

    override suspend fun emit(value: OrderDataState) {
        Timber.d("State: $value")
        when (value) {
            is OrderDataState.Loaded -> {
                fragment.binding.apply {
                    scannedCount.text = value.deliveredSelected.toString()
                    z.d(scannedCount)
                    manualCount.text = value.cancelled.toString()
                    z.d(manualCount)
                    pendingCount.text = value.deliveredTotal.toString()
                    z.d(pendingCount)
                }
            }
            // This state shows zero for all three counts.
            OrderDataState.Empty -> {
                fragment.binding.apply {
                    scannedCount.text = "0"
                    z.d(scannedCount)
                    pendingCount.text = "0"
                    z.d(pendingCount)
                    manualCount.text = "0"
                    z.d(manualCount)
                }
            }
        }
    }
}
