/*
 * Holds a message, two lists of post objects, and failedAwbs, which is filled from the
 * not_matched_packet_ids key.
 */
package `in`.miberel.gandalf.features.ecom.common.models

import androidx.annotation.Keep
import fc.c_2

/**
 * failedAwbs is a mutable ArrayList, while the other lists are read-only.
 */
@Keep
data class EcomFwdAwbDeliveredData(
        @c_2("message")
        var message : String?,

        @c_2("seller_pod_post_urls")
        var postObjects : List<PostObjects>?,

        @c_2("image_presigned_urls")
        var imagePostObjects : List<ImagePostObjectsData>?,

        @c_2("not_matched_packet_ids")
        var failedAwbs : ArrayList<String>?
)
