package `in`.miberel.gandalf.features.common.payout.models

import androidx.annotation.Keep
import com.microsoft.clarity.Qa.c

/**
 * Each category is nullable and defaults to null, so callers must handle any that are missing.
 */
@Keep
data class Categories(
    @c("mg")
    val mg: Incentive? = null,
    @c("order_pay")
    val orderPay: Incentive? = null,
    @c("incentive")
    val incentive: Incentive? = null,
    @c("penalty")
    val penalty: Penalty? = null,
    @c("deduction")
    val deduction: Deduction? = null
)
