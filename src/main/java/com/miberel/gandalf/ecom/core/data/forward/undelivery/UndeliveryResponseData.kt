package com.miberel.gandalf.ecom.core.data.forward.undelivery

import androidx.annotation.Keep
import com.microsoft.clarity.Qa.c
import com.miberel.gandalf.ecom.core.data.forward.ImageUrlData

@Keep
data class UndeliveryResponseData(
    @field:c("message")
    var message: String?,

    @field:c("image_urls")
    var imagePostObject: List<ImageUrlData>?)
