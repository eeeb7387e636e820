package `in`.miberel.gandalf.hl.feature.chooseorder.model

import androidx.annotation.Keep
import com.microsoft.clarity.Qa.c
import java.util.ArrayList

@Keep
data class BasicChooseOrderDetails(

    /*
        A Boolean flag to indicate whether the rider's subscription is free
     */
    @c("free_subscription")
    val freeSubscription: Boolean,

    /*
        A Boolean flag to indicate subscription status of the rider
     */
    @c("is_subscribed")
    val isSubscribed: Boolean,

    /*
       A Boolean flag to indicate if the subscription is allowed to be extended
    */
    @c("extension_allowed")
    val extensionAllowed: Boolean,


    /*
        The subscription time left for the rider, in days.
     */
    @c("subscription_days_left")
    val subscriptionDaysLeft: Int?,

    @c("day_order_available")
    val dayOrderAvailable: Int,

    @c("week_order_available")
    val weekOrderAvailable: Int,


    /*
       A String object which will specify the Plan details of the rider.
     */
    @c("plan_details")
    val planDetails: String,

    /*
       An Int object which will specify the subscription amount
    */
    @c("subscription_amount")
    val subscriptionAmount: Int,

    /*
       An Int object which will specify the unique rider id
    */
    @c("rider_id")
    val riderId: Int,

    /*
       A boolean value which indicates whether rider is eligible or not
    */
    @c("is_eligible")
    val isEligible: Boolean,

    /*
       A list of Order item
     */
    @c("orders_details")
    val ordersDetails: ArrayList<DeliveryItem>,

    @c("message")
    val message: String?,

    @c("message_type")
    val messageType: String?
)
