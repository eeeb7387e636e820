package `in`.miberel.gandalf.hl.feature.chooseorder.model

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName
import java.util.ArrayList

/**
 * ordersCompleted and subscriptionPeriod may be null; planDetails is a non-null, mutable
 * ArrayList.
 */
@Keep
data class ChooseOrderPlanDetails(

    /*
        The number of orders completed by the rider
     */
    @SerializedName("orders_completed")
    val ordersCompleted: Int?,

    /*
        The subscription period of the rider
     */
    @SerializedName("subscription_period")
    val subscriptionPeriod: String?,

    /*
       A list of the available plan details
     */
    @SerializedName("plan_details")
    val planDetails: ArrayList<PlanDetails>,

    ) {
    /**
     * Empty; it lets extensions attach to ChooseOrderPlanDetails.Companion.
     */
    companion object
}
