/*
 * Holds one quality-check entry that Gson maps from JSON by the serialized names and that Android
 * can pass between components as a Parcelable. writeToParcel writes the fields in a fixed order,
 * and CREATOR.createFromParcel reads them back in that same order, so the two must always change
 * together. Each nullable Int and the Boolean get an int presence flag before the value. Strings
 * rely on writeString, which records null by itself.
 */
package com.miberel.gandalf.ecom.core.data.reverse

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
data class QcDetail(
    @SerializedName("group")
    var group: Int?,
    @SerializedName("id")
    var id: Int?,
    @SerializedName("name")
    var name: String?,
    @SerializedName("qc_fail")
    var qcFail: Boolean?,
    @SerializedName("sequence")
    var sequence: Int?,
    @SerializedName("value")
    var value: String?
) : Parcelable {

    /**
     * Writes group, id, name, qcFail, sequence, then value; any change to this order must also be
     * made in createFromParcel, or every later field is read wrongly.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.apply {
            if (group == null) {
                // For example, group = 5 writes 1 then 5, while null writes only 0, so the reader
                // skips the value read.
                writeInt(0)
            } else {
                writeInt(1)
                group?.let { writeInt(it) }
            }
            if (id == null) {
                writeInt(0)
            } else {
                writeInt(1)
                id?.let { writeInt(it) }
            }
            writeString(name)
            if (qcFail == null) {
                writeInt(0)
            } else {
                writeInt(1)
                // The Boolean is stored as an int, true as 1 and false as 0; the reader treats any
                // nonzero int as true.
                writeInt(if (qcFail == true) 1 else 0)
            }
            if (sequence == null) {
                writeInt(0)
            } else {
                writeInt(1)
                sequence?.let { writeInt(it) }
            }
            writeString(value)
        }
    }

    /**
     * Returns 0 because the parcel holds no file descriptors.
     */
    override fun describeContents(): Int {
        return 0
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<QcDetail> = object : Parcelable.Creator<QcDetail> {
            override fun createFromParcel(parcel: Parcel): QcDetail {
                // Each nullable value is preceded by a presence flag
                return QcDetail(
                    if (parcel.readInt() == 0) null else parcel.readInt(),
                    if (parcel.readInt() == 0) null else parcel.readInt(),
                    parcel.readString(),
                    if (parcel.readInt() == 0) null else parcel.readInt() != 0,
                    if (parcel.readInt() == 0) null else parcel.readInt(),
                    parcel.readString()
                )
            }

            // Lets Android build typed arrays when it unparcels QcDetail arrays.
            override fun newArray(size: Int): Array<QcDetail?> {
                return arrayOfNulls(size)
            }
        }
    }
}
