/*
 * Describes the JSON body of a cash pendency detail response so that Gson can map it into Kotlin
 * objects. The outer wrapper holds an optional Data, which carries limit flags, amounts, an alert
 * message, and optional FAQ, hub, how-it-works and "apb" sections. Each @SerializedName ties a
 * property to its exact JSON key. @Keep stops code shrinking from stripping or renaming the
 * classes that reflection-based parsing depends on.
 */
package `in`.miberel.gandalf.features.hyperlocal.cash_deposit.models

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
data class CashPendencyDetailData(
    @SerializedName("data")
    val data: Data?
) {
    /**
     * The section properties are nullable, so the JSON may leave them out. For the other
     * properties, Gson fills fields by reflection, so a missing key leaves a Boolean false and a
     * Float at 0.
     */
    @Keep
    data class Data(
        @SerializedName("is_upper_limit_reached")
        val isUpperLimitReached: Boolean,

        @SerializedName("faq")
        val faq: ArrayList<Faq>?,

        @SerializedName("is_lower_limit_reached")
        val isLowerLimitReached: Boolean,

        @SerializedName("pending_amount")
        val pendingAmount: Float,

        @SerializedName("recoverable_amount")
        val recoverableAmount: Float,

        @SerializedName("default_amount")
        val defaultAmount: Float,

        @SerializedName("cash_deposit_alert_message")
        val cashDepositAlertMsg: String,

        @SerializedName("hub_details")
        val hubDetails: HubDetails?,

        @SerializedName("how_it_works")
        val howItWorks: HowItWorks?,

        @SerializedName("apb")
        val apbdata: DepositCenterData.ABPData?

    )

    @Keep
    data class Faq(
        @SerializedName("sequence_no")
        val sequenceNo: Int,

        @SerializedName("question")
        val question: String,

        @SerializedName("answers")
        val answers: String
    )

    /**
     * Keys are matched case-sensitively, so the JSON must use upper-case "HUB" and "UPI".
     */
    @Keep
    data class HowItWorks(
        @SerializedName("HUB")
        val hub: ArrayList<String>?,

        @SerializedName("UPI")
        val upi: ArrayList<String>?
    )

    @Keep
    data class HubDetails(
        @SerializedName("latitude")
        val latitude: Double,

        @SerializedName("name")
        val name: String,

        @SerializedName("longitude")
        val longitude: Double,

        @SerializedName("building_number")
        val buildingNumber: String,

        @SerializedName("hub_name")
        val hubName: String
    )
}
