/*
 * Holds one seller order, parsed from JSON by Gson field names and extended with client-side flags
 * and nested status objects, and passes it between Android components as a Parcelable.
 * writeToParcel and SellerOrderParcelCreator.createFromParcel must handle the same fields in the
 * same order. The nullable Boolean and the nested objects are each preceded by an int presence
 * marker.
 */
package com.miberel.gandalf.ecom.core.data.reverse

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName
import com.miberel.gandalf.ecom.core.data.common.otp.DeliveredOrdersStatusData

@Keep
data class EcomSellerOrderData(
    @SerializedName("id")
    var id: Long,

    @SerializedName("awb_number")
    var awbNumber: String,

    @SerializedName("connected_awb")
    var connectedAwbNumber: String?,

    @SerializedName("image_required")
    var isImageRequired: Boolean? = false,

    @SerializedName("packet_id")
    var packetId: String?,

    @SerializedName("order_id")
    var orderId: String?,

    @SerializedName("client_name")
    var clientName: String?,

    @SerializedName("rev_image_required")
    var revImageRequired: Boolean = false,

    var isSelected: Boolean = false,
    var isTampered: Boolean = false,
    var tamperedPhotos: ArrayList<String>?,
    var isCancelled: Boolean = false,
    var status: DeliveredOrdersStatusData?,
    var rejectStatusRev: EcomUnpickedData?,
    var orderStatus: String?,

    ) :
    Parcelable {
    /**
     * Returning 0 reports that no file descriptors are written.
     */
    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeLong(id)
        dest.writeString(awbNumber)
        dest.writeString(connectedAwbNumber)
        // The nullable Boolean takes two ints: null writes 0; true writes 1,1; false writes 1,0.
        if (isImageRequired == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeInt(if (isImageRequired!!) 1 else 0)
        }
        dest.writeString(packetId)
        dest.writeString(orderId)
        dest.writeString(clientName)
        // Each non-null Boolean is a single int, 1 for true and 0 for false.
        dest.writeInt(if (revImageRequired) 1 else 0)
        dest.writeInt(if (isSelected) 1 else 0)
        dest.writeInt(if (isTampered) 1 else 0)
        // Parcel writes a length header here, using -1 for a null list, which
        // createStringArrayList reads back as null.
        dest.writeStringList(tamperedPhotos)
        dest.writeInt(if (isCancelled) 1 else 0)
        if (status == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            // The nested object writes its own fields after the marker, so its creator must read
            // exactly that much or every later read shifts.
            status!!.writeToParcel(dest, flags)
        }
        if (rejectStatusRev == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            rejectStatusRev!!.writeToParcel(dest, flags)
        }
        dest.writeString(orderStatus)
    }

    class SellerOrderParcelCreator : Parcelable.Creator<EcomSellerOrderData> {
        override fun createFromParcel(parcel: Parcel): EcomSellerOrderData {
            // Kotlin evaluates arguments left to right, so each read takes the next value in write
            // order.
            return EcomSellerOrderData(
                parcel.readLong(),
                parcel.readString()!!,
                parcel.readString(),
                if (parcel.readInt() == 0) null else parcel.readInt() != 0,
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readInt() != 0,
                parcel.readInt() != 0,
                parcel.readInt() != 0,
                parcel.createStringArrayList(),
                parcel.readInt() != 0,
                if (parcel.readInt() == 0) null else DeliveredOrdersStatusData.CREATOR.createFromParcel(
                    parcel
                ),
                if (parcel.readInt() != 0) EcomUnpickedData.CREATOR.createFromParcel(parcel) else null,
                parcel.readString()
            )
        }

        override fun newArray(size: Int): Array<EcomSellerOrderData?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<EcomSellerOrderData> = SellerOrderParcelCreator()
    }
}
