/*
 * Holds one home-screen task card, filled by Gson from the JSON keys in each @SerializedName;
 * supporting_title has no annotation, so Gson matches it by its field name. The companion's
 * factories build fixed cards locally, each setting `intent` to one of the string constants
 * declared below together with fixed titles, descriptions and button labels. All fields are
 * nullable vars, so any field missing from the JSON stays null.
 */
package `in`.miberel.gandalf.features.common.home_v3.models

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
data class HomeTaskData(

    @SerializedName("green_ribbon_label")
    var greenRibbonLabel: String? = null,

    @SerializedName("action_button_intent")
    var intent: String?,

    @SerializedName("slot_timing")
    var slot_timing : String?,

    @SerializedName("slot_type")
    var slot_type : String?,

    var supporting_title: String?,

    @SerializedName("title")
    var title: String?,

    @SerializedName("description")
    var description: String?,

    @SerializedName("order_count")
    var order_count: Int?,

    @SerializedName("order_type")
    var order_type: String?,

    @SerializedName("high_demand_distance")
    var high_demand_distance: String?,

    @SerializedName("action_button_label")
    var action_button_label: String?,

    @SerializedName("action_button_icon")
    var action_button_icon: String?,

    @SerializedName("secondary_action_button_label")
    var secondary_action_button_label: String?,

    @SerializedName("secondary_action_button_icon")
    var secondary_action_button_icon: String?,

    @SerializedName("secondary_action_button_intent")
    var secondary_intent: String?,

    @SerializedName("latitude")
    var latitude: Double?,

    @SerializedName("longitude")
    var longitude: Double?,

    @SerializedName("supporting_header")
    var supporting_header: String?,

    @SerializedName("title_html")
    var titleHtml: String? = null
)
{
    companion object {

        /** The backend counts the rider online but the app is off duty: ask the rider to go online. */
        fun goOnlineTask() : HomeTaskData{
            // The arguments are positional and follow the constructor order, 19 in all:
            // greenRibbonLabel first, intent second, title sixth, description seventh,
            // action_button_label eleventh. Adding or reordering a constructor parameter shifts
            // these values silently.
            return HomeTaskData(null,GO_ONLINE,null,null,null,"You are offline","Go online to start getting orders",null,null,null,"Go Online",null,null,null,null,null,null,null,null)
        }

        fun emptyTask() : HomeTaskData{
            // The literal "EMPTY" equals the EMPTY constant; the card has no button label and no
            // order count.
            return HomeTaskData(null,"EMPTY",null,null,null,"No tasks found","Please refresh and check for updates",null,null,null,null,null,null,null,null,null,null,null,null)
        }

        fun onlineWithOrdersTask(orders : Int, orderType: String) : HomeTaskData{
            // orders goes into order_count and orderType into order_type; title stays null, so
            // only the description and button text are set.
            return HomeTaskData(null,"ONLINE_WITH_ORDERS",null,null,null,null,"Please click Resume Delivering",orders,orderType,null,"Resume Delivering",null,null,null,null,null,null,null,null)
        }

        fun onlineWithOrdersBlankSlotTask(orders : Int, orderType: String) : HomeTaskData {
            // Same card as onlineWithOrdersTask except that slot_timing and slot_type are empty
            // strings instead of null. Named arguments make this call independent of constructor
            // order.
            return HomeTaskData(
                greenRibbonLabel = null,
                intent = "ONLINE_WITH_ORDERS",
                slot_timing = "",
                supporting_title = null,
                slot_type = "",
                title = null,
                description = "Please click Resume Delivering",
                order_count = orders,
                order_type = orderType,
                high_demand_distance = null,
                action_button_label = "Resume Delivering",
                action_button_icon = null,
                secondary_action_button_label = null,
                secondary_action_button_icon = null,
                secondary_intent = null,
                latitude = null,
                longitude = null,
                supporting_header = null,
                titleHtml = null
            )
        }

        fun bookSlotTask() : HomeTaskData{
            // The literal "BOOK_SLOT" equals the BOOK_SLOT constant; the reward amount and hours
            // are fixed text in the title.
            return HomeTaskData(null,"BOOK_SLOT",null,null,null,"Earn upto ₹200 in 3 hours","Booking a slot & start delivering with us",null,null,null,"Book a Slot",null,null,null,null,null,null,null,null)
        }

        const val RIDER_ELIGIBLE_QUEUE = "RIDER_ELIGIBLE_QUEUE"

        const val GO_ONLINE = "GO_ONLINE"

        const val GO_ONLINE_BIKE_TAXI = "GO_ONLINE_BIKE_TAXI"

        const val HELP_SECTION = "HELP_SECTION"

        const val ONLINE = "ONLINE"

        const val ONLINE_WITH_ORDERS = "ONLINE_WITH_ORDERS"

        const val ORDER_TYPE_ML = "MR"

        const val ORDER_TYPE_ECOM = "ECOM"

        const val ORDER_TYPE_HL = "HL"

        const val ORDER_TYPE_RTS = "RTS"

        const val EMPTY = "EMPTY"

        const val BOOK_SLOT = "BOOK_SLOT"

        const val UPLOAD_BANK_DATA = "UPLOAD_BANK_DATA"

        const val ONBOARD_FEE = "ONBOARD_FEE"

        const val ONBOARD_FEE_BIKE_TAXI_OPT = "ONBOARD_FEE_BIKE_TAXI_OPT"

        const val RIDER_ACTIVE_QUEUE = "QR_CODE"

        const val DOCUMENT_REJECTED = "DOCUMENT_REJECTED"

        const val CASH_DEPOSIT = "CASH_DEPOSIT"

        const val GOOGLE_MAP = "GOOGLE_MAP"
    }
}
