package com.miberel.gandalf.ecom.core.data.reverse

import androidx.annotation.Keep

import com.microsoft.clarity.Qa.c

/**
 * Both fields are nullable, so callers must handle a missing id or count.
 */
@Keep
data class ProductMapData(
    @c("id")
    var id: Long?,
    @c("qc_image_count")
    var qcImageCount: Int?
)
