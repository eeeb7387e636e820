package com.miberel.gandalf.ecom.core.data.forward

import androidx.annotation.Keep
import com.microsoft.clarity.Qa.c

/**
 * Both fields are nullable, so callers must handle missing values.
 */
@Keep
data class TamperedOrderData (
    @c("id")
    var id: Long?,
    @c("image_count")
    var imageCount: Int?,
)
