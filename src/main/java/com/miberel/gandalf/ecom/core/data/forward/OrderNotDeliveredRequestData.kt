/*
 * A not-delivered request as a data class: Gson maps its fields to the snake_case JSON keys in
 * each SerializedName, and Android can pass it through a Parcel. writeToParcel writes the fields
 * in declaration order, and OrderNotDeliveredRequestDataCreator reads them back in that same
 * order, so the two must change together. Nullable numbers, booleans and the id list get an int
 * flag first, 0 for null and 1 for present. Strings go through writeString, which encodes null by
 * itself.
 */
package com.miberel.gandalf.ecom.core.data.forward

import android.os.Parcel
import android.os.Parcelable

import androidx.annotation.Keep

import com.google.gson.annotations.SerializedName

@Keep
data class OrderNotDeliveredRequestData(
    @field:SerializedName("latitude") var latitude: Double?,
    @field:SerializedName("longitude") var longitude: Double?,
    @field:SerializedName("loc_accuracy") var locAccuracy: Int?,
    @field:SerializedName("loc_time") var locTime: String?,
    @field:SerializedName("awb_number") var awbNumber: String?,
    @field:SerializedName("order_ids") var orderIds: List<Long>?,
    @field:SerializedName("order_status") var orderStatus: String?,
    @field:SerializedName("scheduled_date") var scheduledDate: String?,
    @field:SerializedName("state_change_remarks") var stateChangeRemarks: String?,
    @field:SerializedName("otp") var otp: String?,
    @field:SerializedName("seller_delivery_otp_id") var sellerDeliveryOtpId: Int? = null,
    @field:SerializedName("verified_by") var verifiedBy: String? = null,
    @field:SerializedName("image_type") var imageType: String? = null,
    @field:SerializedName("image_count") var imageCount: Int? = null,
    @field:SerializedName("mark_fake") var markFake: Boolean? = null,
    @field:SerializedName("runsheet_id") var runsheetId: Int? = null,
    @field:SerializedName("verification_status") var verificationStatus: String? = null
) : Parcelable {
    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<OrderNotDeliveredRequestData> =
            OrderNotDeliveredRequestDataCreator()
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        // For example, latitude 12.5 is written as int 1 then double 12.5, while a null latitude
        // is a single int 0 with no double after it.
        if (this.latitude == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            latitude?.let { dest.writeDouble(it) }
        }
        if (this.longitude == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            longitude?.let { dest.writeDouble(it) }
        }
        if (this.locAccuracy == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            locAccuracy?.let { dest.writeInt(it) }
        }
        dest.writeString(this.locTime)
        dest.writeString(this.awbNumber)
        // A present list is written as flag 1, its size, then each id as a long, so an empty list
        // gives 1 then 0 and reads back as empty, not null.
        if (this.orderIds == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeInt(this.orderIds!!.size)
            val iterator: Iterator<*> = this.orderIds!!.iterator()
            while (iterator.hasNext()) {
                val orderId = iterator.next()
                dest.writeLong(orderId as Long)
            }
        }
        dest.writeString(this.orderStatus)
        dest.writeString(this.scheduledDate)
        dest.writeString(this.stateChangeRemarks)
        dest.writeString(this.otp)

        if (this.sellerDeliveryOtpId == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeInt(this.sellerDeliveryOtpId!!)
        }

        dest.writeString(this.verifiedBy)
        dest.writeString(this.imageType)
        if (this.imageCount == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeInt(this.imageCount!!)
        }

        if (this.markFake == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            // The Boolean goes in as an int after its flag: true is 1,1, false is 1,0 and null is
            // just 0.
            dest.writeInt(if (this.markFake!!) 1 else 0)
        }

        if (this.runsheetId == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeInt(this.runsheetId!!)
        }
        dest.writeString(this.verificationStatus)
    }
}
