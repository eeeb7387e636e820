package com.microsoft.clarity.Cg

import com.miberel.gandalf.ecom.core.data.reverse.EcomSellerOrderData

/**
 * The seller pickup scanner's scan result: the scanned AWB, the message shown for it, whether the
 * scan succeeded (null: neither), and the seller order the AWB belongs to.
 */
class SellerPickupScanResult(
    private val awbNumber: String?,
    private val message: String,
    private val success: Boolean?,
    private val sellerOrderData: EcomSellerOrderData?,
) {
    fun a(): String? = awbNumber
    fun b(): EcomSellerOrderData? = sellerOrderData
    fun c(): String = message
    fun d(): Boolean? = success
}
