/*
 * Holds one order's delivery status as a Gson-mapped model and carries it across Android Parcels.
 * writeToParcel writes the fields in a fixed order and the creator reads them back in that same
 * order, so adding or reordering a field means changing both sides together. Nullable Int and
 * Boolean fields travel as a presence flag (0 absent, 1 present), followed by the value only when
 * present. imageUrls, isSynced and isUploaded carry no SerializedName, so Gson maps them by their
 * Kotlin names.
 */
package com.miberel.gandalf.ecom.core.data.common.otp

import android.os.Parcel
import android.os.Parcelable

import androidx.annotation.Keep

import com.google.gson.annotations.SerializedName

@Keep
data class DeliveredOrdersStatusData(
    @SerializedName("id")
    var id: Long,
    @SerializedName("awb_number")
    var awbNumber: String?,
    @SerializedName("trip_id")
    var tripId: String?,
    @SerializedName("order_status")
    var order_status: Int,
    @SerializedName("remarks")
    var remarks: Int,
    @SerializedName("image_count")
    var imageCount: Int? = null,
    @SerializedName("matched_packet_id")
    var packetId: String? = null,
    @SerializedName("rider_id")
    var rId: Int? = null,
    var imageUrls: ArrayList<String>? = null,
    var isSynced: Boolean? = null,
    var isUploaded: Boolean? = null
) : Parcelable {
    override fun describeContents() = 0

    override fun writeToParcel(dest: Parcel, flags: Int) = with(dest) {
        writeLong(id)
        writeString(awbNumber)
        writeString(tripId)
        writeInt(order_status)
        writeInt(remarks)
        // With imageCount = 3 this writes 1 then 3; with null it writes only 0, and the reader
        // then skips the value read.
        if (imageCount == null) {
            writeInt(0)
        } else {
            writeInt(1)
            writeInt(imageCount!!)
        }
        writeString(packetId)
        if (rId == null) {
            writeInt(0)
        } else {
            writeInt(1)
            writeInt(rId!!)
        }
        writeStringList(imageUrls)
        if (isSynced == null) {
            writeInt(0)
        } else {
            writeInt(1)
            // A present Boolean becomes two ints: true writes 1,1 and false writes 1,0, while null
            // writes a single 0.
            writeInt(if (isSynced!!) 1 else 0)
        }
        if (isUploaded == null) {
            writeInt(0)
        } else {
            writeInt(1)
            writeInt(if (isUploaded!!) 1 else 0)
        }
        // Makes the with block yield Unit, matching writeToParcel's return type.
        Unit
    }

    class DeliveredOrdersStatusDataCreator : Parcelable.Creator<DeliveredOrdersStatusData> {
        override fun createFromParcel(parcel: Parcel): DeliveredOrdersStatusData {
            return with(parcel) {
                val id = readLong()
                val awbNumber = readString()
                val tripId = readString()
                val orderStatus = readInt()
                val remarks = readInt()
                // The flag is read in the condition before the value in the else branch, so the
                // read order matches the writer.
                val imageCountNullable = if (readInt() == 0) null else readInt()
                val packetId = readString()
                val rIdNullable = if (readInt() == 0) null else readInt()
                val imageUrls = createStringArrayList()
                val isSyncedNullable = if (readInt() == 0) null else readInt() != 0
                val isUploadedNullable = if (readInt() == 0) null else readInt() != 0
                // The arguments are positional, so orderStatus lands in order_status and the order
                // must follow the constructor.
                DeliveredOrdersStatusData(
                    id,
                    awbNumber,
                    tripId,
                    orderStatus,
                    remarks,
                    imageCountNullable,
                    packetId,
                    rIdNullable,
                    imageUrls,
                    isSyncedNullable,
                    isUploadedNullable
                )
            }
        }

        override fun newArray(size: Int): Array<DeliveredOrdersStatusData?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<DeliveredOrdersStatusData> = DeliveredOrdersStatusDataCreator()
    }
}
