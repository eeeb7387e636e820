/*
 * Wraps an optional list of RecipientsData parsed from the "data" JSON key so it can pass through
 * a Parcel. The list goes out as a presence flag and a count, and each element uses
 * RecipientsData's own parcel code, so both sides must stay in step.
 */
package `in`.miberel.gandalf.features.ecom.common.models.delivery_recipients

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
data class DeliveryRecipientsData(
    @SerializedName("data")
    var data: ArrayList<RecipientsData>?): Parcelable {

    override fun writeToParcel(out: Parcel, flags: Int) {
        // A leading 0 marks a null list and nothing follows it. A leading 1 is followed by the
        // count and then the elements, so two recipients give 1, 2 and then two records.
        if (data == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            out.writeInt(data!!.size)
            for (element in data!!) {
                element.writeToParcel(out, flags)
            }
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<DeliveryRecipientsData> {
        override fun createFromParcel(parcel: Parcel): DeliveryRecipientsData {
            return DeliveryRecipientsData(
                if (parcel.readInt() == 0) {
                    null
                } else {
                    // This count sizes the list and sets how many element records are read from
                    // the parcel.
                    val dataSize = parcel.readInt()
                    ArrayList<RecipientsData>(dataSize).apply {
                        repeat(dataSize) {
                            add(RecipientsData.CREATOR.createFromParcel(parcel))
                        }
                    }
                }
            )
        }

        override fun newArray(size: Int): Array<DeliveryRecipientsData?> {
            return arrayOfNulls(size)
        }
    }
}
