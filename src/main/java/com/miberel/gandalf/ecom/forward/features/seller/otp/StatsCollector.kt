/*
 * Shows order counts from the view model's shipmentCounts flow in three count views of the given
 * fragment, logging each state through Timber first. It writes to the fragment's binding, so it
 * relies on being collected only while the view is at least STARTED.
 */
package com.miberel.gandalf.ecom.forward.features.seller.otp

import com.microsoft.clarity.ao.VisibilityUtils
import com.microsoft.clarity.orderstate.OrderDataState
import kotlinx.coroutines.flow.FlowCollector
import timber.log.Timber

class StatsCollector(
    private val fragment: SellerOTPValidationFragment,
) : FlowCollector<OrderDataState> {

    override suspend fun emit(value: OrderDataState) {
        Timber.d("State: $value")
        when (value) {
            is OrderDataState.Loaded -> {
                fragment.binding.apply {
                    scannedCount.text = value.deliveredSelected.toString()
                    VisibilityUtils.d(scannedCount)
                    manualCount.text = value.cancelled.toString()
                    VisibilityUtils.d(manualCount)
                    pendingCount.text = value.deliveredTotal.toString()
                    VisibilityUtils.d(pendingCount)
                }
            }
            // Empty writes zeros into all three views rather than leaving earlier counts in place.
            OrderDataState.Empty -> {
                fragment.binding.apply {
                    scannedCount.text = "0"
                    VisibilityUtils.d(scannedCount)
                    pendingCount.text = "0"
                    VisibilityUtils.d(pendingCount)
                    manualCount.text = "0"
                    VisibilityUtils.d(manualCount)
                }
            }
        }
    }
}
