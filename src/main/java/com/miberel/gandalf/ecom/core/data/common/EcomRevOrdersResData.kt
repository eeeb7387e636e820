/*
 * Carries a page of reverse orders with their result and page counts, mapped from JSON by the
 * SerializedName keys and passed between Android components as a Parcelable. writeToParcel and
 * createFromParcel must use the same order: a presence flag, then the list size and items, then
 * numOfResults, then pages.
 */
package com.miberel.gandalf.ecom.core.data.common

import android.annotation.SuppressLint
import android.os.Parcel
import android.os.Parcelable

import androidx.annotation.Keep

import com.google.gson.annotations.SerializedName
import com.miberel.gandalf.ecom.core.data.reverse.EcomRevOrderData
import kotlinx.parcelize.parcelableCreator

@SuppressLint("ParcelCreator")
@Keep
data class EcomRevOrdersResData(
    @SerializedName("data") var data: List<EcomRevOrderData>?,
    @SerializedName("numOfResults") var numOfResults: Int,
    @SerializedName("pages") var pages: Int

) : Parcelable {
    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // A 0 flag encodes a null list, unlike an empty list, which writes 1 and then a size of 0.
        if (data == null){
            parcel.writeInt(0)
        }else{
            parcel.writeInt(1)
            parcel.writeInt(data!!.size)
            for (item in data!!) {
                item.writeToParcel(parcel, flags)
            }
        }
        parcel.writeInt(numOfResults)
        parcel.writeInt(pages)
    }

    /**
     * Public static creator
     */
    public companion object CREATOR : Parcelable.Creator<EcomRevOrdersResData> {
        /**
         * Method to create object from parcel
         * @param parcel parcel
         * @return object
         */
        override fun createFromParcel(parcel: Parcel): EcomRevOrdersResData {
            // Constructor arguments are evaluated left to right, so the list is read before
            // numOfResults and pages, matching the write order.
            return EcomRevOrdersResData(with(parcel) {
                when (readInt()) {
                    0 -> null
                    else -> {
                        val count1 = readInt()
                        val tmpList1 = ArrayList<EcomRevOrderData>(count1)
                        for (i in 0 until count1) {
                            // Each item is rebuilt by EcomRevOrderData's creator, which must read
                            // exactly what its writeToParcel wrote.
                            tmpList1.add(parcelableCreator<EcomRevOrderData>().createFromParcel(parcel))
                        }
                        tmpList1
                    }
                }
            },parcel.readInt(),parcel.readInt())
        }

        /**
         * Method to define array of object
         * @param size count
         * @return object array
         */
        override fun newArray(size: Int): Array<EcomRevOrdersResData?> = arrayOfNulls(size)
    }
}
