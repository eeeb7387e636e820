package com.miberel.gandalf.ecom.home.features.common.seller.summary

import com.miberel.gandalf.ecom.core.data.forward.EcomFwdOrderData
import com.miberel.gandalf.ecom.core.data.reverse.EcomSellerOrderData

/** A seller shipment of a forward order that was neither delivered (and selected) nor cancelled. */
fun EcomFwdOrderData.Companion.isUndelivered(sellerData: EcomSellerOrderData): Boolean =
    !isDeliveredSelected(sellerData) && !isCancelled(sellerData)
