/*
 * Groups a return's orders with its Por, return id, OTP, ETA and flags for returning everything
 * and recommending a deposit.
 */
package `in`.miberel.gandalf.features.hyperlocal.returns.models.data

import androidx.annotation.Keep
import com.microsoft.clarity.Uk.ReturnSection

/**
 * orders and por can't be null, but return_id, return_otp and return_eta can.
 */
@Keep
data class OrderData(
    val is_return_all: Boolean,
    val orders: List<Order>,
    val por: Por,
    val return_id: String?,
    val return_otp: String?,
    val deposit_recommended: Boolean,
    val return_eta: String?,
) : ReturnSection
