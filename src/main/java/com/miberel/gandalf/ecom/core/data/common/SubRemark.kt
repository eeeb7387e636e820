/*
 * Carries a sub-remark that Gson reads from JSON and that Android passes between components as a
 * Parcelable; the parcel write and read sides must use the same field order.
 */
package com.miberel.gandalf.ecom.core.data.common

import android.os.Parcel
import android.os.Parcelable

import androidx.annotation.Keep

import com.google.gson.annotations.SerializedName

@Keep
data class SubRemark(
    @SerializedName("subremark")
    var subremark: String,
    @SerializedName("subremark_id")
    var subremarkId: Int = 0,
    @SerializedName("cancelled_tampered")
    var isCancelledTampered: Boolean = false
) : Parcelable {
    override fun describeContents(): Int = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(subremark)
        dest.writeInt(subremarkId)
        // The Boolean is written as an int, 1 or 0, because it is read back with readInt and
        // compared against zero.
        dest.writeInt(if (isCancelledTampered) 1 else 0)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<SubRemark> = SubRemarkCreator()
    }

    class SubRemarkCreator : Parcelable.Creator<SubRemark> {
        override fun createFromParcel(source: Parcel): SubRemark {
            // Reads fields in the order writeToParcel wrote them; the !! throws if the string slot
            // holds null.
            return SubRemark(source.readString()!!, source.readInt(), source.readInt() != 0)
        }

        override fun newArray(size: Int): Array<SubRemark?> {
            return arrayOfNulls(size)
        }
    }
}
