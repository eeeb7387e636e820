/*
 * Carries the data for a delivered-order request, mapped to JSON keys through Gson's
 * SerializedName and passed between Android components as a Parcelable. writeToParcel writes the
 * fields in declaration order, and the nested creator reads them back in that same order, so the
 * two must always change together. Nullable numbers and lists are preceded by an int flag, 0 for
 * null and 1 for present. Nullable strings rely on writeString and readString to carry null.
 * SkuDetail items are written and read through SkuDetail's own parcel methods.
 */
package com.miberel.gandalf.ecom.core.data.forward

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName
import com.miberel.gandalf.ecom.core.data.reverse.SkuDetail

/**
 * The JSON key remarks maps to the Int field packetIdRemark, and imageType is the only field with
 * a default value.
 */
@Keep
data class CustomerOrderDeliveredRequestData(
    @SerializedName("delivery_latitude")
    var deliveryLatitude: Double,
    @SerializedName("delivery_longitude")
    var deliveryLongitude: Double,
    @SerializedName("loc_accuracy")
    var locAccuracy: Int,
    @SerializedName("loc_time")
    var locTime: String,
    @SerializedName("order_ids")
    var orderIds: List<Long>?,
    @SerializedName("order_id")
    var orderId: Long?,
    @SerializedName("otp") var otp: String?,
    @SerializedName("recipient_name") var recipientName: String?,
    @SerializedName("recipient_phone_no") var recipientPhoneNo: String?,
    @SerializedName("recipient_type") var recipientType: String?,
    @SerializedName("sku_details") var skuDetails: List<SkuDetail>?,
    @SerializedName("barcode") var barcode: String?,
    @SerializedName("image_type") var imageType: String? = null,
    @SerializedName("image_count") var imageCount: Int?,
    @SerializedName("packet_id") var packetId: String?,
    @SerializedName("remarks") var packetIdRemark: Int?
) : Parcelable {
    /**
     * Returns 0 because no field holds a file descriptor.
     */
    override fun describeContents(): Int {
        return 0;
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeDouble(deliveryLatitude)
        dest.writeDouble(deliveryLongitude)
        dest.writeInt(locAccuracy)
        dest.writeString(locTime)
        // Writes the flag, then the size, then each Long. For example, orderIds = [5, 9] writes 1,
        // 2, 5, 9, and a null list writes only 0.
        if (orderIds == null)
            dest.writeInt(0)
        else {
            dest.writeInt(1)
            dest.writeInt(orderIds!!.size)
            orderIds!!.forEach {
                dest.writeLong(it)
            }
        }
        // orderId needs the same 0/1 flag, because a plain long write cannot express null.
        if (orderId == null)
            dest.writeInt(0)
        else {
            dest.writeInt(1)
            dest.writeLong(orderId!!)
        }
        // These strings get no flag, because writeString encodes null itself.
        dest.writeString(otp)
        dest.writeString(recipientName)
        dest.writeString(recipientPhoneNo)
        dest.writeString(recipientType)
        // Each SkuDetail writes its own fields, so SkuDetail's reader must consume exactly what
        // its writer emits, or every later field here is misread.
        if (skuDetails == null)
            dest.writeInt(0)
        else {
            dest.writeInt(1)
            dest.writeInt(skuDetails!!.size)
            skuDetails!!.forEach {
                it.writeToParcel(dest, flags)
            }
        }
        dest.writeString(barcode)
        dest.writeString(imageType)
        // imageCount uses the same 0/1 flag as orderId.
        if (imageCount == null)
            dest.writeInt(0)
        else {
            dest.writeInt(1)
            dest.writeInt(imageCount!!)
        }
        dest.writeString(packetId)
        // packetIdRemark is the last value in the parcel and the last value the creator reads.
        if (packetIdRemark == null)
            dest.writeInt(0)
        else {
            dest.writeInt(1)
            dest.writeInt(packetIdRemark!!)
        }

    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<CustomerOrderDeliveredRequestData> =
            CustomerOrderDeliveredRequestParcelCreator()
    }

    class CustomerOrderDeliveredRequestParcelCreator : Parcelable.Creator<CustomerOrderDeliveredRequestData> {
        /**
         * Reads each value in exactly the order writeToParcel wrote it, because reordering any
         * read shifts every value after it.
         */
        override fun createFromParcel(parcel: Parcel): CustomerOrderDeliveredRequestData {
            val deliveryLatitude = parcel.readDouble()
            val deliveryLongitude = parcel.readDouble()
            val locAccuracy = parcel.readInt()
            // locTime is non-null in the type, so the string read back is asserted non-null.
            val locTime = parcel.readString()!!

            // A zero flag marks a null list, otherwise the size and the items follow
            var orderIds: ArrayList<Long>? = null
            if (parcel.readInt() != 0) {
                val numOrderIds = parcel.readInt()
                val array = ArrayList<Long>(numOrderIds)
                for (i in 0 until numOrderIds) {
                    array.add(parcel.readLong())
                }
                orderIds = array
            }

            // A flag of 0 means null. Otherwise, the next value is the Long itself.
            val orderId: Long? = if (0 == parcel.readInt()) null else parcel.readLong()
            val otp = parcel.readString()
            val recipientName = parcel.readString()
            val recipientPhoneNo = parcel.readString()
            val recipientType = parcel.readString()
            var skuDetails: ArrayList<SkuDetail>? = null
            // This block mirrors the write side: a flag, then a count, then each SkuDetail rebuilt
            // by SkuDetail.CREATOR from the same parcel position.
            if (parcel.readInt() != 0) {
                val numskuDetailsIds = parcel.readInt()
                val array = ArrayList<SkuDetail>(numskuDetailsIds)
                for (i in 0 until numskuDetailsIds) {
                    array.add(SkuDetail.CREATOR.createFromParcel(parcel))
                }
                skuDetails = array
            }
            val barcode = parcel.readString()
            val imageType = parcel.readString()
            val imageCount: Int? = if (0 == parcel.readInt()) null else parcel.readInt()

            val packetId = parcel.readString()

            // This value becomes packetIdRemark through the positional constructor call below.
            val remarks: Int? = if (0 == parcel.readInt()) null else parcel.readInt()


            // The arguments are positional and must follow the constructor's parameter order.
            // imageType is passed explicitly, so its default is never used here.
            return CustomerOrderDeliveredRequestData(
                deliveryLatitude,
                deliveryLongitude,
                locAccuracy,
                locTime,
                orderIds,
                orderId,
                otp,
                recipientName,
                recipientPhoneNo,
                recipientType,
                skuDetails,
                barcode,
                imageType,
                imageCount,
                packetId,
                remarks
            )
        }

        /**
         * Returns an array of nulls for the framework to fill.
         */
        override fun newArray(size: Int): Array<CustomerOrderDeliveredRequestData?> {
            return arrayOfNulls(size)
        }


    }
}
