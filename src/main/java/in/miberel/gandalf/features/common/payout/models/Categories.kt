/*
 * Gson-mapped payout categories under the keys mg, order_pay, incentive, penalty and deduction;
 * each one is nullable and stays null when its key is missing.
 */
package `in`.miberel.gandalf.features.common.payout.models

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
data class Categories(
    @SerializedName("mg")
    val mg: Incentive? = null,
    @SerializedName("order_pay")
    val orderPay: Incentive? = null,
    @SerializedName("incentive")
    val incentive: Incentive? = null,
    @SerializedName("penalty")
    val penalty: Penalty? = null,
    @SerializedName("deduction")
    val deduction: Deduction? = null
)
