/*
 * Holds the outcome of scanning one AWB: a message, a nullable success flag and optional seller
 * order data.
 */
package `in`.miberel.gandalf.features.ecom.forward.scanner.models

import androidx.annotation.Keep
import `in`.miberel.gandalf.features.ecom.reverse.models.EcomSellerOrderData

@Keep
data class LastDeliveryScanData(var awb: String,
                                var message: String,
                                var isSuccessful: Boolean?,
                                var data: EcomSellerOrderData?)
