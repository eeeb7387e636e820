/*
 * Carries one page of forward orders (a nullable list plus result and page counts) and converts it
 * to and from an Android Parcel. writeToParcel writes the fields in a fixed sequence, and the
 * CREATOR reads them back in that same sequence, so the two must be changed together.
 */
package `in`.miberel.gandalf.features.ecom.common.models

import android.annotation.SuppressLint
import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep
import fc.SerializedName
import `in`.miberel.gandalf.features.ecom.forward.models.EcomFwdOrderData

@Keep
@SuppressLint("ParcelCreator")
data class EcomFwdOrdersResData(
        @SerializedName("data")
        var data: List<EcomFwdOrderData>?,
        @SerializedName("numOfResults")
        var numOfResults: Int,
        @SerializedName("pages")
        var pages: Int
) : Parcelable {
    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(out: Parcel, flags: Int) {
        // A leading 0 or 1 marks whether the list is null, which keeps null and empty apart: a
        // null list writes only 0, while an empty list writes 1 and then a size of 0.
        if (data == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            data?.let {
                // The size comes before the elements so the reader knows how many orders to read.
                // Two orders give the sequence 1, 2, order, order, numOfResults, pages.
                out.writeInt(it.size)
                for (each in it) {
                    each.writeToParcel(out, flags)
                }
            }
        }
        out.writeInt(numOfResults)
        out.writeInt(pages)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<EcomFwdOrdersResData> = object : Parcelable.Creator<EcomFwdOrdersResData> {
            override fun createFromParcel(parcel: Parcel): EcomFwdOrdersResData {
                return EcomFwdOrdersResData(
                        if (parcel.readInt() == 0) {
                            null
                        } else {
                            // Each order must consume exactly the bytes its writeToParcel
                            // produced, or the two trailing counts are read from the wrong
                            // position.
                            val size = parcel.readInt()
                            val tempData = ArrayList<EcomFwdOrderData>(size)
                            for (each in 0 until size) {
                                tempData.add(EcomFwdOrderData.CREATOR.createFromParcel(parcel))
                            }
                            tempData

                        },
                        parcel.readInt(),
                        parcel.readInt()
                )
            }

            override fun newArray(size: Int): Array<EcomFwdOrdersResData?> {
                return arrayOfNulls(size)
            }
        }
    }
}
