/*
 * Request payload with the device's location, accuracy and time, AWB numbers, OTP, runsheet,
 * scheduled date, status and remarks, named for JSON by Gson. Hand-written Parcelable code lets it
 * pass between Android components, so writeToParcel and createFromParcel must keep the same field
 * order and null flags.
 */
package com.miberel.gandalf.ecom.core.data.reverse

import android.os.Parcel
import android.os.Parcelable

import androidx.annotation.Keep

import com.google.gson.annotations.SerializedName

@Keep
data class OrderNotPickedRequestData(
    @SerializedName("latitude")
    var latitude: Double?,
    @SerializedName("longitude")
    var longitude: Double?,
    @SerializedName("loc_accuracy")
    var locAccuracy: Int?,
    @SerializedName("loc_time")
    var locTime: String?,
    @SerializedName("awb_numbers")
    var awbNumbers: List<String>?,
    @SerializedName("otp")
    var otp: String?,
    @SerializedName("runsheet_id")
    var runsheetId: Int?,
    @SerializedName("scheduled_date")
    var scheduledDate: String?,
    @SerializedName("order_status")
    var orderStatus: String?,
    @SerializedName("state_change_remarks")
    var stateChangeRemarks: String?
) : Parcelable {
    /**
     * Each nullable number is written as an int flag, 0 for null and 1 for present, followed by
     * the value only when present; latitude 12.5 writes 1 then 12.5, while a null latitude writes
     * just 0.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        if (latitude == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeDouble(latitude!!)
        }
        if (longitude == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeDouble(longitude!!)
        }
        if (locAccuracy == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeInt(locAccuracy!!)
        }
        // Strings and the string list encode null themselves, so they need no flag.
        dest.writeString(locTime)
        dest.writeStringList(awbNumbers)
        dest.writeString(otp)
        if (runsheetId == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeInt(runsheetId!!)
        }
        dest.writeString(scheduledDate)
        dest.writeString(orderStatus)
        dest.writeString(stateChangeRemarks)
    }

    /**
     * No file descriptors are written, so no content flags are reported.
     */
    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<OrderNotPickedRequestData> {
        override fun createFromParcel(parcel: Parcel): OrderNotPickedRequestData {
            // Reads fields in exactly the order writeToParcel wrote them; each flag read decides
            // whether a value follows, so reordering either side shifts every later read.
            return OrderNotPickedRequestData(
                if (parcel.readInt() == 0) null else parcel.readDouble(),
                if (parcel.readInt() == 0) null else parcel.readDouble(),
                if (parcel.readInt() == 0) null else parcel.readInt(),
                parcel.readString(),
                parcel.createStringArrayList(),
                parcel.readString(),
                if (parcel.readInt() == 0) null else parcel.readInt(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
            )
        }

        /**
         * Slots start null for the framework to fill.
         */
        override fun newArray(size: Int): Array<OrderNotPickedRequestData?> {
            return arrayOfNulls(size)
        }
    }
}
