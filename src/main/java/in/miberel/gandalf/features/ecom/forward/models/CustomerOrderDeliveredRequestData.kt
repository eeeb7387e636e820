/*
 * Holds the details of a delivered-order request and moves them across an Android Parcel. The
 * companion's CREATOR supplies a creator, and its createFromParcel reads values back in exactly
 * the order writeToParcel writes them: coordinates, accuracy, time, order ids, single order id,
 * four strings, sku details, barcode. Nullable lists and the nullable Long are each preceded by an
 * int flag, 0 for null and 1 for present, and lists also carry their size. SkuDetail entries go
 * through SkuDetail's own parcel methods, so any change to field order must be made on both sides.
 */
package `in`.miberel.gandalf.features.ecom.forward.models

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep
import fc.c_2
import `in`.miberel.gandalf.features.ecom.reverse.qc.models.SkuDetail

@Keep
data class CustomerOrderDeliveredRequestData(
    @c_2("delivery_latitude") var deliveryLatitude: Double,
    @c_2("delivery_longitude") var deliveryLongitude: Double,
    @c_2("loc_accuracy") var locAccuracy: Int,

    @c_2("loc_time") var locTime: String,
    @c_2("order_ids") var orderIds: List<Long>?,

    @c_2("order_id") var orderId: Long?,
    @c_2("otp") var otp: String?,
    @c_2("recipient_name") var recipientName: String?,
    @c_2("recipient_phone_no") var recipientPhoneNo: String?,
    @c_2("recipient_type") var recipientType: String?,
    @c_2("sku_details") var skuDetails: List<SkuDetail>?,
    @c_2("barcode") var barcode: String?

) : Parcelable {
    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<CustomerOrderDeliveredRequestData> =
            CustomerOrderDeliveredRequestDataCreator()
    }

    class CustomerOrderDeliveredRequestDataCreator : Parcelable.Creator<CustomerOrderDeliveredRequestData> {
        override fun createFromParcel(parcel: Parcel): CustomerOrderDeliveredRequestData {
            val deliveryLatitude = parcel.readDouble()
            val deliveryLongitude = parcel.readDouble()
            val locAccuracy = parcel.readInt()

            // locTime is non-null, so the string is asserted, and a parcel holding null at this
            // position throws NullPointerException.
            val locTime = parcel.readString()!!
            // The first int is the presence flag; when it is nonzero, the next int is the count,
            // read once as the loop bound, followed by that many longs, so ids [7, 9] arrive as 1,
            // 2, 7, 9.
            val orderIds = if (parcel.readInt() == 0) null else arrayListOf<Long>().also {
                for (i in 0 until parcel.readInt()) {
                    it.add(parcel.readLong())
                }
            }

            // The flag comes first, and the long is read only when the flag is nonzero.
            val orderId = if (parcel.readInt() == 0) null else parcel.readLong()
            val otp = parcel.readString()
            val recipientName = parcel.readString()
            val recipientPhoneNo = parcel.readString()
            val recipientType = parcel.readString()

            // This uses the same flag-then-count layout as orderIds, and each element consumes its
            // bytes through SkuDetail.CREATOR, which must read exactly what
            // SkuDetail.writeToParcel writes.
            val skuDetails = if (parcel.readInt() == 0) null else arrayListOf<SkuDetail>().also {
                for (i in 0 until parcel.readInt()) {
                    it.add(SkuDetail.CREATOR.createFromParcel(parcel))
                }
            }

            val barcode = parcel.readString()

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
                barcode
            )
        }

        override fun newArray(size: Int): Array<CustomerOrderDeliveredRequestData?> {
            return arrayOfNulls(size)
        }
    }

    /**
     * Returning 0 reports no special contents such as file descriptors.
     */
    override fun describeContents() = 0

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeDouble(deliveryLatitude)
        out.writeDouble(deliveryLongitude)
        out.writeInt(locAccuracy)

        out.writeString(locTime)

        // A null list writes only flag 0 with no size, so the reader stops after the flag.
        if (orderIds == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            // The !! is needed because Kotlin cannot smart-cast a var property after the null
            // check.
            out.writeInt(orderIds!!.size)
            for (orderId in orderIds!!) {
                out.writeLong(orderId)
            }
        }

        if (orderId == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            out.writeLong(orderId!!)
        }

        out.writeString(otp)
        out.writeString(recipientName)
        out.writeString(recipientPhoneNo)
        out.writeString(recipientType)

        if (skuDetails == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            out.writeInt(skuDetails!!.size)
            for (skuDetail in skuDetails!!) {
                // The caller's flags are passed on unchanged to each nested SkuDetail.
                skuDetail.writeToParcel(out, flags)
            }
        }

        // barcode is written last because createFromParcel reads it last.
        out.writeString(barcode)
    }
}
