/*
 * Wraps a nullable list of recipients so it can be parsed by Gson and passed through a Parcel.
 * writeToParcel writes a presence flag, then the list size, then each RecipientsData in order.
 * DeliveryRecipientsCreator reads the same sequence back, so the two must change together.
 */
package com.miberel.gandalf.ecom.core.data.common.delivery_recipients

import android.os.Parcel
import android.os.Parcelable

import androidx.annotation.Keep

import com.google.gson.annotations.SerializedName

@Keep
data class DeliveryRecipientsData(
    @SerializedName("data")
    var data: ArrayList<RecipientsData>?
) : Parcelable {
    class DeliveryRecipientsCreator : Parcelable.Creator<DeliveryRecipientsData> {
        override fun createFromParcel(parcel: Parcel): DeliveryRecipientsData {
            val result =
                if (parcel.readInt() == 0) {
                    null
                } else {
                    val samplesLength = parcel.readInt()
                    ArrayList<RecipientsData>(samplesLength)
                        .apply {
                            for (i in 0 until (samplesLength)) {
                                // Each element is read with RecipientsData's own creator, matching
                                // the field order that element wrote.
                                add(RecipientsData.CREATOR.createFromParcel(parcel))
                            }
                        }
                }

            return DeliveryRecipientsData(result)
        }

        override fun newArray(size: Int): Array<DeliveryRecipientsData?> =
            arrayOfNulls(size)
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) = with(dest) {
        data?.let {
            writeInt(1)
            writeInt(it.size)
            it.forEach { recipientsData ->
                recipientsData.writeToParcel(dest, flags)
            }
        } ?: writeInt(0)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<DeliveryRecipientsData> = DeliveryRecipientsCreator()
    }
}
