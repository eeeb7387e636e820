/*
 * Holds one delivery trip read by Gson, with JSON keys set by @SerializedName, plus flags kept
 * only on the device. Server data arrives through the constructor. The @Transient fields record
 * taps on the arrive, accept, reject and mod buttons, and Gson does not write them out by default.
 * The status checks compare tripStatus against ranges of the companion constants, and equality and
 * hashing are keyed on tripId.
 */
package `in`.miberel.gandalf.database.tables

import androidx.annotation.Keep
import com.microsoft.clarity.Fi.b
import com.google.gson.annotations.SerializedName
import `in`.miberel.gandalf.features.hyperlocal.models.OrderDisplayData

@Keep
data class TripOrderData(
    var id: Int,
    @SerializedName("trip_id")
    var tripId: Int,
    @SerializedName("order_details")
    var orderList: ArrayList<OrderDisplayData>? = null,
    @SerializedName("orders_display")
    var displayOrderList: ArrayList<TripOrdersDisplay>? = null,
    @SerializedName("trip_status")
    var tripStatus: Int,
    @SerializedName("trip_type")
    var tripType: Int = 0,
    @SerializedName("client_logo")
    var clientLogo: String? = null,
    @SerializedName("trip_amount")
    var orderAmount: Double? = null,
    @SerializedName("trip_creation_time")
    var tripCreationTime: String? = null,
    @SerializedName("trip_pickup_time")
    var orderTime: String,
    @SerializedName("order_count")
    var orderCount: Int = 0,
    @SerializedName("seller")
    var seller: SellerDetails? = null,
    @SerializedName("pickup_otp")
    var pickupOtp: String? = null,
    @SerializedName("inventory")
    var inventory: Inventory? = null,
    @SerializedName("allow_group_pickup")
    var isGroupPickup: Boolean = false,
    @SerializedName("arrived_enabled")
    var isArriveEnabled: Boolean = false,
    @SerializedName("is_inventory_picked")
    var isInventoryPicked: Boolean = false,
    @SerializedName("pickup_geofence_radius")
    var pickupGeofenceRadius: Int = 0,
    @SerializedName("client_rider_id")
    var clientRiderId: String? = null,
    @SerializedName("show_client_rider_id")
    var showClientRiderId: Boolean = false,
    @SerializedName("slot_details")
    var slotDetails: SlotDetails? = null,
    @SerializedName("is_otp_handover")
    var isHandoverEnabled: Boolean,
    @SerializedName("trip_distance")
    var tripDistance: Float?,
    @SerializedName("is_lean_handover")
    var isLeanHandOverEnabled: Boolean = false,
    @SerializedName("is_trip_reject_allowed")
    var tripRejectAllowed: Boolean = false,
    @SerializedName("seller_auto_arrival_mark_enabled")
    var sellerAutoArrivalMarkEnabled : Boolean = false,
    @SerializedName("total_earnings")
    var tripEarnings: Double? = null,
    @SerializedName("earnings_breakup")
    var earningsBreakup: ArrayList<TripEarningsBreakup>? = null,
    @SerializedName("distance_points")
    var tripMGPointsData: TripMGPoints? = null,
    var source: Int = 0,
    var isMod: Boolean = false
) : b() {

    // Statuses 1 to 6 form an ordered progression that the range checks below rely on. Cancelled
    // (302) and reallocated (400) fall outside that range, so every range check is false for them.
    companion object {
        const val TRIP_ALLOCATED = 1
        const val TRIP_CANCELLED = 302
        const val TRIP_REALLOCATED = 400
        const val TRIP_ACCEPTED_BY_RIDER = 2
        const val TRIP_ARRIVED = 3
        const val TRIP_PICKUP_START = 4
        const val TRIP_PICKED_UP_BY_RIDER = 5
        const val TRIP_DELIVERED_BY_RIDER = 6
        /**
         * Version tag for Java serialization of this class.
         */
        private const val serialVersionUID = 6489280044805389765L
    }

    // The flags from here down are not part of the JSON and start false for each new instance.
    @Transient
    var isArriveClicked = false

    @Transient
    var isReject = false

    @Transient
    var isAccept = false

    @Transient
    var isFirstOrder = false

    @Transient
    var sellerArrivalAutoMarked = false

    @Transient
    var isModButton = false

    fun isArrivalAutoMarked(): Boolean {
       return sellerArrivalAutoMarked
    }

    fun isArriveButtonClicked(): Boolean {
        return isArriveClicked
    }

    // Accept and reject state come from the tap flags, not from tripStatus.
    override fun isAcceptClicked(): Boolean {
        return isAccept
    }

    override fun isRejectClicked(): Boolean {
        return isReject
    }

    fun isModButtonClicked(): Boolean {
        return isModButton
    }

    fun isModded(): Boolean {
        return isMod
    }

    // True for statuses 2 to 6. For example, arrived (3) counts as accepted, while allocated (1)
    // and cancelled (302) do not.
    fun isAccepted(): Boolean {
        return tripStatus >= TRIP_ACCEPTED_BY_RIDER && tripStatus <= TRIP_DELIVERED_BY_RIDER
    }

    // True for statuses 3 to 6, so a trip stays arrived through pickup and delivery.
    fun isArrived(): Boolean {
        return tripStatus >= TRIP_ARRIVED && tripStatus <= TRIP_DELIVERED_BY_RIDER
    }

    // True only for statuses 5 and 6. Pickup start (4) is not yet picked.
    override fun isPicked(): Boolean {
        return tripStatus >= TRIP_PICKED_UP_BY_RIDER && tripStatus <= TRIP_DELIVERED_BY_RIDER
    }

    // Always 0 for trips.
    override fun getGroupId(): Int {
        return 0
    }

    override fun isFirstOrderOfGroup(): Boolean {
        return isFirstOrder
    }

    // Always false for this type.
    override fun isOrder(): Boolean {
        return false
    }

    // A tripId of 0 is treated as unknown, so identity is delegated to super.equals unless both
    // ids are nonzero.
    override fun equals(other: Any?): Boolean {
        return if (other is TripOrderData && tripId != 0 && other.tripId != 0) {
            other.tripId == tripId
        } else {
            super.equals(other)
        }
    }

    // Two trips with the same nonzero tripId are equal and also hash the same, as equals requires.
    override fun hashCode(): Int {
        return tripId
    }
}
