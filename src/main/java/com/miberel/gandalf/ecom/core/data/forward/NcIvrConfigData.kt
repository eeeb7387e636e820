/*
 * Holds the nc IVR settings that Gson fills from JSON by the serialized names, and lets Android
 * pass them between components as a Parcelable. writeToParcel and CREATOR.createFromParcel must
 * stay in lockstep: each nullable primitive is written as a presence int followed by its value, in
 * constructor order.
 */
package com.miberel.gandalf.ecom.core.data.forward

import android.os.Parcel
import android.os.Parcelable

import androidx.annotation.Keep

import com.google.gson.annotations.SerializedName

@Keep
data class NcIvrConfigData(
    @SerializedName("is_nc_ivr_enabled")
    var isNcIvrEnabled: Boolean?,
    @SerializedName("nc_ivr_is_customer_available")
    var ncIvrIsCustomerAvailable: Boolean?,
    @SerializedName("nc_ivr_last_call_time")
    var ncIvrLastCallTime: Long?,
    @SerializedName("show_nc_button")
    var showNcButton: Boolean? = null,
    @SerializedName("message")
    var message: String? = null
) : Parcelable {
    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) = with(dest) {
        // A null writes only 0; true writes 1 then 1; false writes 1 then 0, so the reader can
        // restore null.
        if (isNcIvrEnabled == null) writeInt(0) else {
            writeInt(1)
            writeInt(if (isNcIvrEnabled!!) 1 else 0)
        }

        if (ncIvrIsCustomerAvailable == null) writeInt(0) else {
            writeInt(1)
            writeInt(if (ncIvrIsCustomerAvailable!!) 1 else 0)
        }

        if (ncIvrLastCallTime == null) writeInt(0) else {
            writeInt(1)
            writeLong(ncIvrLastCallTime!!)
        }

        if (showNcButton == null) writeInt(0) else {
            writeInt(1)
            writeInt(if (showNcButton!!) 1 else 0)
        }

        // No presence marker is needed here because writeString and readString already carry null.
        writeString(message)
    }

    companion object CREATOR : Parcelable.Creator<NcIvrConfigData> {
        /**
         * Kotlin evaluates the arguments left to right, so each read matches the write order;
         * reordering parameters would shift every later value.
         */
        override fun createFromParcel(parcel: Parcel): NcIvrConfigData = with(parcel) {
            NcIvrConfigData(
                if (readInt() == 0) null else readInt() != 0,
                if (readInt() == 0) null else readInt() != 0,
                if (readInt() == 0) null else readLong(),
                if (readInt() == 0) null else readInt() != 0,
                readString()
            )
        }

        override fun newArray(size: Int): Array<NcIvrConfigData?> {
            return arrayOfNulls(size)
        }
    }
}
