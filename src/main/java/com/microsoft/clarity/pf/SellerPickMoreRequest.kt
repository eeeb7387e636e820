package com.microsoft.clarity.pf

import com.google.gson.annotations.SerializedName

/** Request body of EcomAPI.sellerPickMoreAsync: the scanned seller AWB to add to the pickup run. */
data class SellerPickMoreRequest(@SerializedName("awb_number") val awbNumber: String)
