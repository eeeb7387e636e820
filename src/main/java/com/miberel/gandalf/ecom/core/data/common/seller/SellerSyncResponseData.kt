package com.miberel.gandalf.ecom.core.data.common.seller

import androidx.annotation.Keep
import com.microsoft.clarity.Qa.c
import com.miberel.gandalf.ecom.core.data.common.SellerOrderData

/**
 * Response data from seller sync API
 */
@Keep
data class SellerSyncResponseData(
    @c("orders")
    val sellerOrderData: List<SellerOrderData>,
    
    @c("is_complete")
    val isComplete: Boolean,
    
    @c("lastSynced")
    val lastSynced: Long?
)
