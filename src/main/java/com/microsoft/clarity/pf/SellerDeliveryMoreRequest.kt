package com.microsoft.clarity.pf

import com.google.gson.annotations.SerializedName

/** Request body of EcomAPI.sellerDeliveryMoreAsync: the scanned seller AWB to add to the delivery run. */
data class SellerDeliveryMoreRequest(@SerializedName("awb_number") val awbNumber: String)
