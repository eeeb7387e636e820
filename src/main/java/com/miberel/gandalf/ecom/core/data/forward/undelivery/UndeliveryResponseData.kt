/*
 * Gson-mapped response holding a message and the image URL entries read from the "image_urls" key;
 * either may be null.
 */
package com.miberel.gandalf.ecom.core.data.forward.undelivery

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName
import com.miberel.gandalf.ecom.core.data.forward.ImageUrlData

@Keep
data class UndeliveryResponseData(
    @field:SerializedName("message")
    var message: String?,

    @field:SerializedName("image_urls")
    var imagePostObject: List<ImageUrlData>?)
