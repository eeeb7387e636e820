/*
 * Handles a SKU check result for a DropFragment. It always calls D(true) first. A pending payment
 * forwards skuDetailsStr when StringUtils.i accepts it; otherwise a pending delivery on an added
 * fragment branches on the result.
 */
package `in`.miberel.gandalf.features.hyperlocal

import com.microsoft.clarity.Vn.StringUtils
import com.microsoft.clarity.vk.HyperlocalResultCallback

class SkuCheckCallback(private val fragment: DropFragment) : HyperlocalResultCallback {
    override fun onResult(result: Any?) {
        fragment.dropFragmentViewModel.dropStatusViewModel.D(true)
        if (fragment.isPaymentPending()) {
            val skuDetailsStr = fragment.orderDisplayData.skuDetailsStr
            if (StringUtils.i(skuDetailsStr)) {
                fragment.onSkuSelected(skuDetailsStr!!)
            }
        } else if (fragment.isDeliveryPending() && fragment.isAdded) {
            // The comparison is against Any?, so only Boolean true posts the delivery. Null or a
            // string "true" calls onResultNotConfirmed.
            if (result == true) {
                fragment.onPostDelivery()
            } else {
                fragment.onResultNotConfirmed()
            }
        }
    }
}
