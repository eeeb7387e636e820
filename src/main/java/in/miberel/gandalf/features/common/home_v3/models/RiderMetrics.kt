/*
 * Holds a rider's earnings, login time, order counts and rejection or reassignment limits, filled
 * from JSON by Gson through the serialized names, and lets the object be written to and rebuilt
 * from an Android Parcel. writeToParcel and RiderMetricsCreator.createFromParcel share one field
 * order. Each nullable number is stored as an int presence flag, 0 for null and 1 for present,
 * followed by the value. The two strings carry no flag. The CREATOR field is the entry point
 * Android uses to rebuild the object.
 */
package `in`.miberel.gandalf.features.common.home_v3.models

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
data class RiderMetrics(
    @SerializedName("current_cycle_amount")
    var currentCycleAmount: Double?,
    @SerializedName("login_hours")
    var loginTimeInMilliseconds: Long?,
    @SerializedName("order_count")
    var orderCount: Int?,
    @SerializedName("realtime_payout_message")
    var realtimePayoutMsg: String?,
    @SerializedName("time_updated")
    var timeUpdated: String?,
    @SerializedName("rider_earnings")
    var todayRiderEarnings: Double?,
    @SerializedName("rider_day_level_rejection_count")
    var rejectionCount: Int?,
    @SerializedName("rider_day_level_reassigned_count")
    var reassignedCount: Int?,
    @SerializedName("rider_order_rejection_upper_limit_config")
    var maxRejectionCount: Int?,
    @SerializedName("rider_order_reassigned_upper_limit_config")
    var maxReassignedCount: Int?
) : Parcelable {

    override fun describeContents(): Int = 0

    /**
     * The sequence of writes here is the parcel format, and createFromParcel must read the same
     * fields in the same order. For example, currentCycleAmount = null and loginTimeInMilliseconds
     * = 5000 write int 0, then int 1, then long 5000. Any new field must be added at the same
     * position in both methods.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) = with(dest) {
        // Writing only the flag for null keeps reads aligned, because the reader skips the value
        // when it sees 0.
        if (currentCycleAmount == null)
            writeInt(0)
        else {
            writeInt(1)
            writeDouble(currentCycleAmount!!)
        }

        if (loginTimeInMilliseconds == null)
            writeInt(0)
        else {
            writeInt(1)
            writeLong(loginTimeInMilliseconds!!)
        }

        if (orderCount == null)
            writeInt(0)
        else {
            writeInt(1)
            writeInt(orderCount!!)
        }

        // writeString accepts null and readString returns it, so the two strings need no presence
        // flag.
        writeString(realtimePayoutMsg)
        writeString(timeUpdated)

        if (todayRiderEarnings == null)
            writeInt(0)
        else {
            writeInt(1)
            writeDouble(todayRiderEarnings!!)
        }

        if (rejectionCount == null)
            writeInt(0)
        else {
            writeInt(1)
            writeInt(rejectionCount!!)
        }

        if (reassignedCount == null)
            writeInt(0)
        else {
            writeInt(1)
            writeInt(reassignedCount!!)
        }

        if (maxRejectionCount == null)
            writeInt(0)
        else {
            writeInt(1)
            writeInt(maxRejectionCount!!)
        }

        if (maxReassignedCount == null)
            writeInt(0)
        else {
            writeInt(1)
            writeInt(maxReassignedCount!!)
        }
        // This makes the with block evaluate to Unit, which matches the return type of the
        // overridden method.
        Unit
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<RiderMetrics> = RiderMetricsCreator()
    }

    class RiderMetricsCreator : Parcelable.Creator<RiderMetrics> {
        /**
         * Kotlin evaluates the named arguments from top to bottom, so the argument order here is
         * the read order. It mirrors writeToParcel, and each flag int is read just before its
         * optional value.
         */
        override fun createFromParcel(parcel: Parcel): RiderMetrics =
            RiderMetrics(
                currentCycleAmount =
                    if (parcel.readInt() == 0) null else parcel.readDouble(),
                loginTimeInMilliseconds =
                    if (parcel.readInt() == 0) null else parcel.readLong(),
                orderCount =
                    if (parcel.readInt() == 0) null else parcel.readInt(),
                realtimePayoutMsg =
                    parcel.readString(),
                timeUpdated =
                    parcel.readString(),
                todayRiderEarnings =
                    if (parcel.readInt() == 0) null else parcel.readDouble(),
                rejectionCount =
                    if (parcel.readInt() == 0) null else parcel.readInt(),
                reassignedCount =
                    if (parcel.readInt() == 0) null else parcel.readInt(),
                maxRejectionCount =
                    if (parcel.readInt() == 0) null else parcel.readInt(),
                maxReassignedCount =
                    if (parcel.readInt() == 0) null else parcel.readInt()
            )

        /**
         * This returns an array of nulls of the requested size, to be filled when Android unpacks
         * a parceled array.
         */
        override fun newArray(size: Int): Array<RiderMetrics?> = arrayOfNulls(size)
    }

}
