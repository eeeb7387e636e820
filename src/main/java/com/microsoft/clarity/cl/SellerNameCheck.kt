package com.microsoft.clarity.cl

/** The seller name an order is shown with must be present (the pickup screen checks it before use). */
object SellerNameCheck {
    @JvmStatic
    fun a(sellerName: String?): String = checkNotNull(sellerName) { "seller name" }
}
