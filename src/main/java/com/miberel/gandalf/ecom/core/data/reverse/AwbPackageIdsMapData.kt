package com.miberel.gandalf.ecom.core.data.reverse

import androidx.annotation.Keep
import com.microsoft.clarity.Qa.c

/**
 * The packageId property is annotated with the key packet_id.
 */
@Keep
data class AwbPackageIdsMapData(
    @field:c("awb")
    var awb: String?,

    @field:c("packet_id")
    var packageId: String?
)
