package com.microsoft.clarity.Cg

import com.miberel.gandalf.ecom.core.data.reverse.EcomRevOrderData

/**
 * A reverse order on the seller pickup scanner's list, with the AWB last scanned into it and
 * whether that scan selected it (null: not scanned).
 */
class ScannedReverseOrder(
    private var orderData: EcomRevOrderData,
    private val scannedAwb: String,
    private val isSelected: Boolean?,
) {
    fun a(): String = scannedAwb
    fun c(): EcomRevOrderData = orderData
    fun d(): Boolean? = isSelected
    fun e(orderData: EcomRevOrderData) {
        this.orderData = orderData
    }
}
