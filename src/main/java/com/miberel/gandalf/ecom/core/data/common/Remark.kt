/*
 * A remark with its sub-remarks, read by Gson and made Parcelable by hand; writing and reading
 * must follow one order: id, type, text, sub-remark count and entries, then sub-remark id.
 */
package com.miberel.gandalf.ecom.core.data.common

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
data class Remark(
        @SerializedName("remark_id")
        var remarkId: Int = 0,
        @SerializedName("remark_type")
        var remarkType: String,
        @SerializedName("remark")
        var remark: String,
        @SerializedName("subremark_data")
        var subremarkData: List<SubRemark>,
        @SerializedName("subremark_id")
        var subremarkId: Int = 0
) : Parcelable {

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(remarkId)
        parcel.writeString(remarkType)
        parcel.writeString(remark)
        // The count goes first so the reader knows how many entries follow.
        parcel.writeInt(subremarkData.size)
        subremarkData.forEach {
            it.writeToParcel(parcel, flags)
        }
        parcel.writeInt(subremarkId)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<Remark> {
        /**
         * A null type or text string in the parcel throws at !!, as both fields are non-null.
         */
        override fun createFromParcel(parcel: Parcel): Remark {
            return Remark(
                    parcel.readInt(),
                    parcel.readString()!!,
                    parcel.readString()!!,
                parcel.let {
                    val size = it.readInt()
                    val temp = ArrayList<SubRemark>(size)

                    for (i in 0 until size) {
                        // Each SubRemark must consume exactly what it wrote, or the trailing
                        // subremarkId is read from the wrong position.
                        temp.add(SubRemark.CREATOR.createFromParcel(it))
                    }

                    return@let temp
                },
                    parcel.readInt()
            )
        }

        override fun newArray(size: Int): Array<Remark?> {
            return arrayOfNulls(size)
        }
    }
}
