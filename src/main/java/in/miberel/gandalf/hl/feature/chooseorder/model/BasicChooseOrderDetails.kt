package `in`.miberel.gandalf.hl.feature.chooseorder.model

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName
import java.util.ArrayList

@Keep
data class BasicChooseOrderDetails(

    /*
        A Boolean flag to indicate whether the rider's subscription is free
     */
    @SerializedName("free_subscription")
    val freeSubscription: Boolean,

    /*
        A Boolean flag to indicate subscription status of the rider
     */
    @SerializedName("is_subscribed")
    val isSubscribed: Boolean,

    /*
       A Boolean flag to indicate if the subscription is allowed to be extended
    */
    @SerializedName("extension_allowed")
    val extensionAllowed: Boolean,


    /*
        The subscription time left for the rider, in days.
     */
    @SerializedName("subscription_days_left")
    val subscriptionDaysLeft: Int?,

    @SerializedName("day_order_available")
    val dayOrderAvailable: Int,

    @SerializedName("week_order_available")
    val weekOrderAvailable: Int,


    /*
       A String object which will specify the Plan details of the rider.
     */
    @SerializedName("plan_details")
    val planDetails: String,

    /*
       An Int object which will specify the subscription amount
    */
    @SerializedName("subscription_amount")
    val subscriptionAmount: Int,

    /*
       An Int object which will specify the unique rider id
    */
    @SerializedName("rider_id")
    val riderId: Int,

    /*
       A boolean value which indicates whether rider is eligible or not
    */
    @SerializedName("is_eligible")
    val isEligible: Boolean,

    /*
       A list of Order item
     */
    @SerializedName("orders_details")
    val ordersDetails: ArrayList<DeliveryItem>,

    @SerializedName("message")
    val message: String?,

    @SerializedName("message_type")
    val messageType: String?
)
