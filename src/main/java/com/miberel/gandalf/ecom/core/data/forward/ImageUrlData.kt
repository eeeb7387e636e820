/*
 * Holds the image URLs for one order, mapped from the JSON keys order_id and urls and passed as a
 * Parcelable. The parcel layout is the order id, then the URL count, then each UrlData as its own
 * writeToParcel writes it. The creator reads these back in the same order.
 */
package com.miberel.gandalf.ecom.core.data.forward

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
data class ImageUrlData(
    @SerializedName("order_id")
    val orderId: Int,
    @SerializedName("urls")
    val urls: List<UrlData>
) : Parcelable {
    override fun describeContents(): Int {
        return 0;
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeInt(orderId)
        dest.writeInt(urls.size)
        urls.forEach { it.writeToParcel(dest, flags) }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<ImageUrlData> = ImageUrlParcelCreator()
    }

    class ImageUrlParcelCreator : Parcelable.Creator<ImageUrlData> {
        override fun createFromParcel(parcel: Parcel): ImageUrlData {
            val orderId = parcel.readInt()
            // urls is non-null, so no null flag precedes the count, and the list is presized to
            // that count.
            val urlCount = parcel.readInt()
            val databaseUrls = ArrayList<UrlData>(urlCount)

            for (i in 0 until urlCount) {
                databaseUrls.add(UrlData.CREATOR.createFromParcel(parcel))
            }

            return ImageUrlData(orderId, databaseUrls)
        }

        override fun newArray(size: Int): Array<ImageUrlData?> {
            return arrayOfNulls(size)
        }
    }
}
