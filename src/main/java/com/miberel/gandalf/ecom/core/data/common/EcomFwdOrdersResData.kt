/*
 * Holds one page of forward orders with result and page counts, parsed by Gson and passed between
 * Android components as a Parcelable. writeToParcel and createFromParcel must handle the same
 * fields in the same order: a presence flag, then the list size and items, then numOfResults, then
 * pages.
 */
package com.miberel.gandalf.ecom.core.data.common

import android.annotation.SuppressLint
import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName
import com.miberel.gandalf.ecom.core.data.forward.EcomFwdOrderData

@SuppressLint("ParcelCreator")
@Keep
data class EcomFwdOrdersResData(
    @SerializedName("data") var data: List<EcomFwdOrderData>?,
    @SerializedName("numOfResults") var numOfResults: Int,
    @SerializedName("pages") var pages: Int
) : Parcelable {
    companion object CREATOR : Parcelable.Creator<EcomFwdOrdersResData> {
        override fun createFromParcel(parcel: Parcel): EcomFwdOrdersResData {
            // A leading 0 marks a null list, otherwise the size and the items follow
            val list = if (parcel.readInt() == 0) {
                null
            } else {
                val size = parcel.readInt()
                val items = ArrayList<EcomFwdOrderData>(size)
                var i = 0
                // Reading stops only when exactly size items are read, and each item reads its own
                // fields from the parcel.
                while (i != size) {
                    items.add(EcomFwdOrderData.CREATOR.createFromParcel(parcel))
                    i++
                }
                items
            }
            // The two ints are read after the list, in the order they were written, so
            // numOfResults comes before pages.
            return EcomFwdOrdersResData(
                list,
                parcel.readInt(),
                parcel.readInt()
            )
        }

        override fun newArray(size: Int): Array<EcomFwdOrdersResData?> {
            return arrayOfNulls(size)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        val list = data
        // A null list costs one int, so a null page writes 0, numOfResults and pages, which is
        // three ints in all.
        if (list == null) {
            parcel.writeInt(0)
        } else {
            // For two orders the parcel holds 1, then 2, then both items, then the two counts.
            parcel.writeInt(1)
            parcel.writeInt(list.size)
            for (item in list) {
                item.writeToParcel(parcel, flags)
            }
        }
        parcel.writeInt(numOfResults)
        parcel.writeInt(pages)
    }
}
