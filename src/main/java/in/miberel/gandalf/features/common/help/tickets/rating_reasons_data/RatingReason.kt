/*
 * Holds one rating reason with an id, optional metadata, a name and an optional selection flag.
 * Gson fills it from JSON by the serialized names, and it travels between Android components as a
 * Parcelable. Each nullable field is written as a 0 or 1 presence int followed by its value. The
 * parcel constructor must read fields in exactly the order writeToParcel writes them.
 */
package `in`.miberel.gandalf.features.common.help.tickets.rating_reasons_data

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
data class RatingReason(
    @SerializedName("id") var id: Int,
    @SerializedName("meta_data") var metaData: ReasonMetaData?,
    @SerializedName("name") var name: String,
    var isSelected: Boolean?
) : Parcelable {
    /**
     * Worked example: metaData null, name "x" and isSelected true are written as id, 0, "x", 1, 1.
     * Reading back gives null metadata, then true.
     */
    constructor(parcel: Parcel) : this(
        parcel.readInt(),
        if (parcel.readInt() == 0) null else ReasonMetaData.CREATOR.createFromParcel(parcel),
        parcel.readString()!!,
        if (parcel.readInt() != 0) parcel.readInt() != 0 else null
    )


    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(id)
        if (metaData == null)
            parcel.writeInt(0)
        else {
            parcel.writeInt(1)
            // Metadata is written inline right after its flag, so ReasonMetaData's CREATOR reads
            // it from the same position.
            metaData!!.writeToParcel(parcel, flags)
        }
        parcel.writeString(name)
        if (isSelected == null)
            parcel.writeInt(0)
        else {
            parcel.writeInt(1)
            parcel.writeInt(if (isSelected!!) 1 else 0)
        }
    }

    override fun describeContents(): Int {
        return 0
    }


    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<RatingReason> = object : Parcelable.Creator<RatingReason> {

            override fun createFromParcel(parcel: Parcel): RatingReason {
                return RatingReason(parcel)
            }

            override fun newArray(size: Int): Array<RatingReason?> {
                return arrayOfNulls(size)
            }

        }
    }

}
