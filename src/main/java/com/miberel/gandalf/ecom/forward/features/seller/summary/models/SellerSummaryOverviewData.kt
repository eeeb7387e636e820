/*
 * Holds one seller's summary row for an awb, with delivery and undelivery counts and remark lists;
 * only isSelected can change after construction.
 */
package com.miberel.gandalf.ecom.forward.features.seller.summary.models

import androidx.annotation.Keep
import com.microsoft.clarity.remarks.Remark
import java.util.ArrayList

/**
 * Keeps the class and its members from being removed or renamed by code shrinking.
 */
@Keep
data class SellerSummaryOverviewData(
    val seller: String,
    val awb: String,
    val total: Int,
    val deliveryCount: Int,
    val deliveryRemarkList: ArrayList<Remark?>,
    val undeliveryCount: Int,
    val undeliveryRemarkList: ArrayList<Remark?>,
    var isSelected: Boolean,
)
