/*
 * Request for returning items: only latitude and longitude must be non-null, return_type must
 * still be passed explicitly, and every other field defaults to null.
 */
package `in`.miberel.gandalf.features.hyperlocal.returns.models.por.items

import androidx.annotation.Keep

@Keep
data class ReturnItemsRequest(
    val snapshot_url: String? = null,
    val otp: Int? = null,
    val latitude: Double,
    val longitude: Double,
    val return_sku: List<Int>? = null,
    val return_bag_ids: List<Int>? = null,
    val cash_amount: Double? = null,
    val return_type: String?,
    val return_id: String? = null,
)
