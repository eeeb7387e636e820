package com.miberel.gandalf.ecom.core.data.common

import androidx.annotation.Keep
import com.microsoft.clarity.Qa.c

@Keep
data class EcomFwdAwbDeliveredData(@c("message") var message: String?,
                                    @c("seller_pod_post_urls") var postObjects: List<PostObjects>?,
                                    @c("image_presigned_urls") var imagePostObjects: List<ImagePostObjectsData>?,
                                    @c("not_matched_packet_ids") var failedAwbs: ArrayList<String>?,
                                    @c("lastSynced") var lastSynced: Long?,
                                    @c("orders") val sellerOrderData : List<SellerOrderData>) {

}
