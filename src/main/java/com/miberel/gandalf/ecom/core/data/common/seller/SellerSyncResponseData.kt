package com.miberel.gandalf.ecom.core.data.common.seller

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName
import com.miberel.gandalf.ecom.core.data.common.SellerOrderData

/**
 * Response data from seller sync API
 */
@Keep
data class SellerSyncResponseData(
    @SerializedName("orders")
    val sellerOrderData: List<SellerOrderData>,
    
    @SerializedName("is_complete")
    val isComplete: Boolean,
    
    @SerializedName("lastSynced")
    val lastSynced: Long?
)
