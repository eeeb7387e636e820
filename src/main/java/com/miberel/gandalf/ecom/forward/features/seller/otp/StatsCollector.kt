package com.miberel.gandalf.ecom.forward.features.seller.otp

import com.microsoft.clarity.ao.z
import kotlinx.coroutines.flow.FlowCollector
import timber.log.Timber

/**
 * Shows the shipment counts on the fragment's binding. It is collected only while the fragment is
 * at least STARTED.
 */
class StatsCollector(
    private val fragment: SellerOTPValidationFragment,
) : FlowCollector<com.microsoft.clarity.Df.a> {

    override suspend fun emit(value: com.microsoft.clarity.Df.a) {
        Timber.d("State: $value")
        when (value) {
            is com.microsoft.clarity.Df.a.a -> {
                fragment.binding.apply {
                    scannedCount.text = value.a().toString()
                    z.d(scannedCount)
                    manualCount.text = value.c().toString()
                    z.d(manualCount)
                    pendingCount.text = value.b().toString()
                    z.d(pendingCount)
                }
            }
            // This state shows zero for all three counts.
            com.microsoft.clarity.Df.a.b -> {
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
