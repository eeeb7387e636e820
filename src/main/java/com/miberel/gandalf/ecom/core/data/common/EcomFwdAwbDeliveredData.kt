/*
 * Holds a delivered-forward response that Gson fills from JSON, where the SerializedName keys
 * decide the mapping, so failedAwbs reads not_matched_packet_ids and postObjects reads
 * seller_pod_post_urls. Every field except sellerOrderData is nullable.
 */
package com.miberel.gandalf.ecom.core.data.common

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
data class EcomFwdAwbDeliveredData(@SerializedName("message") var message: String?,
                                    @SerializedName("seller_pod_post_urls") var postObjects: List<PostObjects>?,
                                    @SerializedName("image_presigned_urls") var imagePostObjects: List<ImagePostObjectsData>?,
                                    @SerializedName("not_matched_packet_ids") var failedAwbs: ArrayList<String>?,
                                    @SerializedName("lastSynced") var lastSynced: Long?,
                                    @SerializedName("orders") val sellerOrderData : List<SellerOrderData>) {

}
