/*
 * Presigned upload target, parsed by Gson and passed between Android components as a Parcelable;
 * writeToParcel and createFromParcel must handle the four fields in the same order.
 */
package com.miberel.gandalf.ecom.core.data.forward

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName
import com.miberel.gandalf.ecom.core.data.reverse.Fields

@Keep
data class UrlData(

    @SerializedName("s3_presigned_url_id")
    val urlId: Int,

    @SerializedName("sequence_no")
    val sequenceNo: Int,

    @SerializedName("fields")
    val fields: Fields,

    @SerializedName("url")
    val url: String

) : Parcelable {

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeInt(urlId)
        dest.writeInt(sequenceNo)
        // Fields goes through Java serialization, so it must be Serializable; createFromParcel
        // casts the result back.
        dest.writeSerializable(fields)
        dest.writeString(url)
    }

    companion object CREATOR : Parcelable.Creator<UrlData> {
        override fun createFromParcel(parcel: Parcel): UrlData {
            // Reads in write order: two ints, the serialized Fields, then url; a null url string
            // throws here through the !!.
            return UrlData(
                parcel.readInt(),
                parcel.readInt(),
                parcel.readSerializable() as Fields,
                parcel.readString()!!
            )
        }

        override fun newArray(size: Int): Array<UrlData?> {
            return arrayOfNulls(size)
        }
    }

}
