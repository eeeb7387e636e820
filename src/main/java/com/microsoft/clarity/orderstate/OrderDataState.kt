package com.microsoft.clarity.orderstate

/**
 * The seller OTP screen's shipment counts for the loaded primary order (SellerOTPValidationViewModel.orderDetails):
 * nothing loaded yet, or the delivered-and-selected, total and cancelled seller shipment counts.
 */
sealed class OrderDataState {
    data object Empty : OrderDataState()
    data class Loaded(val deliveredSelected: Int, val deliveredTotal: Int, val cancelled: Int) : OrderDataState()
}
