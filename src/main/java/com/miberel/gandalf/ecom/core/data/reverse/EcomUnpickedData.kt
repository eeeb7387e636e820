/*
 * Holds two strings (awb and orderStatus) and an Int remarks value. Gson fills them by serialized
 * name, and the class passes between Android components as a Parcelable whose constructor reads
 * the fields back in write order.
 */
package com.miberel.gandalf.ecom.core.data.reverse

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
data class EcomUnpickedData(
    @SerializedName("awb")
    var awb: String,
    @SerializedName("order_status")
    var orderStatus: String,
    @SerializedName("remarks")
    var remarks: Int
) : Parcelable {
    /**
     * Reads two strings then an int, matching writeToParcel; the !! throws if either string slot
     * holds null.
     */
    constructor(parcel: Parcel) : this(
        parcel.readString()!!,
        parcel.readString()!!,
        parcel.readInt()
    )

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(awb)
        parcel.writeString(orderStatus)
        parcel.writeInt(remarks)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object {
        @JvmField
        @Suppress("unused")
        val CREATOR: Parcelable.Creator<EcomUnpickedData> = UnpickedParcelCreator()
    }

    @Suppress("unused")
    class UnpickedParcelCreator : Parcelable.Creator<EcomUnpickedData> {
        /**
         * Delegates to the parcel constructor, which reads from the parcel's current position.
         */
        override fun createFromParcel(parcel: Parcel) = EcomUnpickedData(parcel)
        override fun newArray(size: Int): Array<EcomUnpickedData?> = arrayOfNulls(size)
    }
}
