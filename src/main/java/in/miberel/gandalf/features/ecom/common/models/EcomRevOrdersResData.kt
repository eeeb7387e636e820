/*
 * Holds one page of reverse orders with a result count and page count, and parcels them with a
 * presence flag so a null list survives the round trip. writeToParcel emits the flag, the size,
 * each order and then the two counts, and createFromParcel must read them in exactly that order.
 */
package `in`.miberel.gandalf.features.ecom.common.models

import android.annotation.SuppressLint
import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep
import fc.c_2
import `in`.miberel.gandalf.features.ecom.reverse.models.EcomRevOrderData

@SuppressLint("ParcelCreator")
@Keep
data class EcomRevOrdersResData(

    @c_2("data")
    var data: List<EcomRevOrderData>?,

    @c_2("numOfResults")
    var numOfResults: Int,

    @c_2("pages")
    var pages: Int

):Parcelable{
    companion object CREATOR: Parcelable.Creator<EcomRevOrdersResData> {
        override fun createFromParcel(parcel: Parcel): EcomRevOrdersResData {
            // A leading 0 marks a null list, otherwise the size and the items follow
            val list: ArrayList<EcomRevOrderData>? = if (parcel.readInt() == 0) {
                null
            } else {
                // A size is present only after a flag of 1; for example, two orders are laid out
                // as 1, 2, order, order, numOfResults, pages.
                val size = parcel.readInt()
                val items = ArrayList<EcomRevOrderData>(size)
                for (i in 0 until size) {
                    items.add(EcomRevOrderData.CREATOR.createFromParcel(parcel))
                }
                items
            }
            // The counts follow the list, so they can be read only after every item has been
            // consumed; reading them sooner would misalign the stream.
            val numOfResults = parcel.readInt()
            val pages = parcel.readInt()
            return EcomRevOrdersResData(list, numOfResults, pages)
        }

        override fun newArray(size: Int): Array<EcomRevOrdersResData?> {
            return arrayOfNulls(size)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        data?.let{
            dest.writeInt(1)
            dest.writeInt(data!!.size)
            data!!.forEach {
                it.writeToParcel(dest, flags)
            }
        }?: run {  dest.writeInt(0) }
        dest.writeInt(numOfResults)
        dest.writeInt(pages)
    }

}
