/*
 * Holds one order's delivery status, with JSON field names, and lets it be passed between Android
 * components as a Parcelable. writeToParcel writes the fields in a fixed order, and the creator
 * reads them back in that same order. The nullable image count is written with an int flag in
 * front of its value so that null survives the round trip.
 */
package `in`.miberel.gandalf.features.ecom.common.seller_otp_validation.models

import android.os.Parcel
import android.os.Parcelable

import androidx.annotation.Keep

import serialization.JsonName

@Keep
data class DeliveredOrdersStatusData(
    @JsonName("id") var id: Long,
    @JsonName("awb_number") var awbNumber: String?,
    @JsonName("order_status") var order_status: Int,
    @JsonName("remarks") var remarks: Int,
    @JsonName("image_count") var imageCount: Int? = null,
    @JsonName("matched_packet_id") var packetId: String? = null
) : Parcelable {
    class DeliveredOrdersStatusCreator : Parcelable.Creator<DeliveredOrdersStatusData> {
        /**
         * Reads must follow writeToParcel's order exactly, because reordering any read shifts
         * every later field.
         */
        override fun createFromParcel(parcel: Parcel): DeliveredOrdersStatusData {
            return DeliveredOrdersStatusData(
                parcel.readLong(),
                parcel.readString(),
                parcel.readInt(),
                parcel.readInt(),
                // a zero flag means no image count follows
                if (parcel.readInt() == 0) null else parcel.readInt(),
                parcel.readString()
            )
        }

        override fun newArray(size: Int): Array<DeliveredOrdersStatusData?> {
            return arrayOfNulls(size)
        }
    }

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.apply {
            writeLong(id)
            writeString(awbNumber)
            writeInt(order_status)
            writeInt(remarks)
            // presence flag, followed by the value when present
            val count = imageCount
            // For example, an imageCount of 3 writes 1 then 3, while null writes only 0, so the
            // reader takes two ints or one.
            if (count == null) {
                writeInt(0)
            } else {
                writeInt(1)
                writeInt(count)
            }
            writeString(packetId)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object {
        /**
         * JvmField exposes CREATOR as a static field, which is where Android's Parcelable lookup
         * finds it.
         */
        @JvmField
        val CREATOR: Parcelable.Creator<DeliveredOrdersStatusData> = DeliveredOrdersStatusCreator()
    }
}
