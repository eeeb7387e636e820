package com.microsoft.clarity.of

import com.miberel.gandalf.ecom.core.data.forward.EcomFwdOrderData
import com.miberel.gandalf.ecom.core.data.forward.EcomFwdOrderData.Companion as Fwd

/** The seller (RTS) remark codes with their display text (EcomFwdOrderData.getRemarkText), and the delivered ones (37 intact, 38 tampered), as the scanner screen looks them up. */
object SellerRemarkCodes {
    private val codes = listOf(
        Fwd.REMARK_TAMPERED_SELLER_REJECTED, Fwd.REMARK_NON_TAMPERED_SELLER_REJECTED, Fwd.REMARK_PRODUCT_MISMATCH,
        Fwd.INTACT_AND_PACKET_ID_NOT_FOUND, Fwd.INTACT_AND_PACKET_ID_MISMATCH, Fwd.TAMPERED_AND_PACKET_ID_NOT_FOUND,
        Fwd.TAMPERED_AND_PACKET_ID_MISMATCHED, Fwd.PRODUCT_MISMATCH_AND_PACKET_ID_NOT_FOUND,
        Fwd.PRODUCT_MISMATCH_AND_PACKET_ID_MISMATCHED
    )

    fun a(): Map<Int?, String> = codes.associateWith { EcomFwdOrderData.getRemarkText(it) } +
        mapOf(Fwd.STATUS_INTACT_DELIVERY to "Handed to seller", Fwd.STATUS_TAMPERED_DELIVERY to "Handed to seller: tampered")
}
