/*
 * Holds one seller order as read from JSON by Gson and lets it pass between Android components as
 * a Parcelable. writeToParcel writes the fields in a fixed order, and EcomSellerOrderCreator,
 * reached through CREATOR, reads them back in that same order, so adding, removing or reordering a
 * field means changing both sides together. Nullable booleans, the product detail list and nested
 * parcelables each get an int presence flag first. Nested EcomProductDetailData,
 * DeliveredOrdersStatusData and EcomUnpickedData values write and read themselves through their
 * own writeToParcel and CREATOR.
 */
package `in`.miberel.gandalf.features.ecom.reverse.models

import android.os.Parcel
import android.os.Parcelable

import androidx.annotation.Keep

import com.google.gson.annotations.SerializedName

import `in`.miberel.gandalf.features.ecom.common.seller_otp_validation.models.DeliveredOrdersStatusData

@Keep
data class EcomSellerOrderData(
    @SerializedName("id")
    var id: Long,
    @SerializedName("awb_number")
    var awbNumber: String,
    @SerializedName("connected_awb")
    var connectedAwbNumber: String?,
    @SerializedName("image_required")
    var isImageRequired: Boolean?,
    @SerializedName("packet_id")
    var packetId: String?,
    @SerializedName("order_id")
    var orderId: String?,
    @SerializedName("client_name")
    var clientName: String?,
    @SerializedName("products")
    var productList: ArrayList<String>?,
    @SerializedName("product_details")
    var productsDetails: List<EcomProductDetailData>?,
    var isSelected: Boolean = false,
    var isTampered: Boolean = false,
    var tamperedPhotos: ArrayList<String>?,
    var isCancelled: Boolean = false,
    var status: DeliveredOrdersStatusData?,
    var rejectStatusRev: EcomUnpickedData?,
    var orderStatus: String?
) : Parcelable {

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeLong(id)
        parcel.writeString(awbNumber)
        parcel.writeString(connectedAwbNumber)
        // A present flag takes two ints and a null flag takes one: true writes 1 then 1, false
        // writes 1 then 0, and null writes only 0.
        isImageRequired?.let {
            parcel.writeInt(1)
            parcel.writeInt(if (it) 1 else 0)
        } ?: parcel.writeInt(0)
        parcel.writeString(packetId)
        parcel.writeString(orderId)
        parcel.writeString(clientName)
        // Parcel's string list writer marks a null list, so createStringArrayList on the reading
        // side gives back null rather than an empty list.
        parcel.writeStringList(productList)
        productsDetails?.let {
            parcel.writeInt(1)
            // The size comes before the items so the reader knows how many to read; two details
            // write 1, then 2, then both detail bodies.
            parcel.writeInt(it.size)
            it.forEach { detail -> detail.writeToParcel(parcel, flags) }
        } ?: parcel.writeInt(0)

        parcel.writeInt(if (isSelected) 1 else 0)
        parcel.writeInt(if (isTampered) 1 else 0)
        parcel.writeStringList(tamperedPhotos)
        parcel.writeInt(if (isCancelled) 1 else 0)
        status?.let {
            parcel.writeInt(1)
            it.writeToParcel(parcel, flags)
        } ?: parcel.writeInt(0)
        rejectStatusRev?.let {
            parcel.writeInt(1)
            it.writeToParcel(parcel, flags)
        } ?: parcel.writeInt(0)
        parcel.writeString(orderStatus)
    }

    class EcomSellerOrderCreator : Parcelable.Creator<EcomSellerOrderData> {
        override fun createFromParcel(parcel: Parcel): EcomSellerOrderData {
            val id = parcel.readLong()
            // awbNumber is non-null in the constructor and the writer always writes it, so the
            // assertion holds only for parcels made by writeToParcel.
            val awbNumber = parcel.readString()!!
            val connectedAwb = parcel.readString()
            // Nullable values are preceded by a presence flag (0 = null)
            val imageRequired = if (parcel.readInt() == 0) null else parcel.readInt() != 0
            val packetId = parcel.readString()
            val orderId = parcel.readString()
            val clientName = parcel.readString()
            val productList = parcel.createStringArrayList()

            val productsDetails = if (parcel.readInt() == 0) {
                null
            } else {
                val count = parcel.readInt()
                // The list is created with room for count items, then filled by reading exactly
                // count detail bodies in their written order.
                ArrayList<EcomProductDetailData>(count).apply {
                    repeat(count) { add(EcomProductDetailData.CREATOR.createFromParcel(parcel)) }
                }
            }

            val isSelected = parcel.readInt() != 0
            val isTampered = parcel.readInt() != 0
            val tamperedPhotos = parcel.createStringArrayList()
            val isCancelled = parcel.readInt() != 0
            // status is read before rejectStatusRev because writeToParcel writes them in that
            // order, each after its own presence flag.
            val status = if (parcel.readInt() == 0) null else DeliveredOrdersStatusData.CREATOR.createFromParcel(parcel)
            val rejectStatusRev = if (parcel.readInt() == 0) null else EcomUnpickedData.CREATOR.createFromParcel(parcel)
            val orderStatus = parcel.readString()
            return EcomSellerOrderData(
                id,
                awbNumber,
                connectedAwb,
                imageRequired,
                packetId,
                orderId,
                clientName,
                productList,
                productsDetails,
                isSelected,
                isTampered,
                tamperedPhotos,
                isCancelled,
                status,
                rejectStatusRev,
                orderStatus
            )
        }

        /**
         * Gives Parcel an empty array of the requested size when it reads an array of these
         * orders.
         */
        override fun newArray(size: Int): Array<EcomSellerOrderData?> {
            return arrayOfNulls(size)
        }
    }

    /**
     * Returns 0 because none of the fields is a file descriptor.
     */
    override fun describeContents(): Int = 0

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<EcomSellerOrderData> = EcomSellerOrderCreator()
    }
}
