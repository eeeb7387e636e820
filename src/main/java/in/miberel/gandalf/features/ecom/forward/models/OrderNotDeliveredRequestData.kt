/*
 * Holds an order-not-delivered request for Gson: the device location with its accuracy and time,
 * the affected order ids, a status, a scheduled date, remarks and an OTP. It also implements
 * Parcelable by hand, so writeToParcel and CREATOR.createFromParcel must handle the same fields in
 * the same order with the same encoding.
 */
package `in`.miberel.gandalf.features.ecom.forward.models

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
data class OrderNotDeliveredRequestData(
    @SerializedName("latitude")
    var latitude: Double?,

    @SerializedName("longitude")
    var longitude: Double?,

    @SerializedName("loc_accuracy")
    var locAccuracy: Int?,

    @SerializedName("loc_time")
    var locTime: String?,

    @SerializedName("order_ids")
    var orderIds: MutableList<Long>?,

    @SerializedName("order_status")
    var orderStatus: String?,

    @SerializedName("scheduled_date")
    var scheduledDate: String?,

    @SerializedName("state_change_remarks")
    var stateChangeRemarks: String?,

    @SerializedName("otp")
    var otp: String?
) : Parcelable {

    /**
     * Parcel has no nullable primitive writes, so nullable numbers and the id list are written as
     * a presence flag of 0 or 1 followed by the value. Strings go straight to writeString, which
     * accepts null.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) = parcel.run {

        when (latitude) {
            null -> writeInt(0)
            else -> {
                writeInt(1)
                writeDouble(latitude!!)
            }
        }
        when (longitude) {
            null -> writeInt(0)
            else -> {
                writeInt(1)
                writeDouble(longitude!!)
            }
        }
        when (locAccuracy) {
            null -> writeInt(0)
            else -> {
                writeInt(1)
                writeInt(locAccuracy!!)
            }
        }
        writeString(locTime)

        when (orderIds) {
            null -> writeInt(0)
            else -> {
                writeInt(1)
                // The list is written as its flag, then its size, then each id; orderIds [7, 9]
                // puts 1, 2, 7, 9 into the parcel.
                writeInt(orderIds!!.size)
                orderIds!!.forEach {
                    writeLong(it)
                }
            }
        }

        writeString(orderStatus)
        writeString(scheduledDate)
        writeString(stateChangeRemarks)
        writeString(otp)
    }

    override fun describeContents() = 0

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<OrderNotDeliveredRequestData> {
            // Reads in exactly the order writeToParcel writes, and a flag of 0 yields null without
            // reading a value. Changing a field on only one side shifts every later read.
            override fun createFromParcel(parcel: Parcel) = OrderNotDeliveredRequestData(
                if (parcel.readInt() == 0) null else parcel.readDouble(),
                if (parcel.readInt() == 0) null else parcel.readDouble(),
                if (parcel.readInt() == 0) null else parcel.readInt(),
                parcel.readString(),
                if (parcel.readInt() != 0) {
                    // The size says how many longs follow, so an empty list comes back as an empty
                    // list, not null.
                    val size = parcel.readInt()
                    MutableList(size) { parcel.readLong() }
                } else null,
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString()
            )

            override fun newArray(size: Int) = arrayOfNulls<OrderNotDeliveredRequestData>(size)
        }
    }
}
