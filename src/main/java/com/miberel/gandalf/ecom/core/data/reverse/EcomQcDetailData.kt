/*
 * Represents one QC check entry: its group and sequence position, a fail flag, the operation it
 * applies, photos, validation state and an entered value. productPhotos, isValidated and value
 * carry no SerializedName, so Gson maps them by their field names. Parceling writes the fields in
 * declaration order. The non-null operation is written inline with no presence flag.
 */
package com.miberel.gandalf.ecom.core.data.reverse

import android.os.Parcel
import android.os.Parcelable

import androidx.annotation.Keep

import com.google.gson.annotations.SerializedName

@Keep
data class EcomQcDetailData(
    @SerializedName("id")
        var id: Int,

    @SerializedName("group")
        var group: Int,

    @SerializedName("fail")
        var fail: Boolean,

    @SerializedName("sequence")
        var sequence: Int,

    @SerializedName("group_sequence")
        var groupSequence: Int,

    @SerializedName("operation")
        var ecomOperationData: EcomOperationData,

        var productPhotos: ArrayList<String>?,

        var isValidated: Boolean = false,

        var value: String?,
): Parcelable{
    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeInt(id)
        dest.writeInt(group)
        // Booleans are written as 1 or 0, and the reader treats any nonzero value as true.
        dest.writeInt(if(fail) 1 else 0)
        dest.writeInt(sequence)
        dest.writeInt(groupSequence)
        // Written without a presence flag because the field is non-null. The reader calls
        // EcomOperationData.CREATOR at exactly this position.
        ecomOperationData.writeToParcel(dest, flags)
        // A null photo list round-trips as null.
        dest.writeStringList((productPhotos))
        dest.writeInt(if(isValidated) 1 else 0)
        dest.writeString(value)
    }

    class QcDetailDataCreator : Parcelable.Creator<EcomQcDetailData> {
        /**
         * Mirrors the write order. Adding a field means updating both methods at the same
         * position.
         */
        override fun createFromParcel(parcel: Parcel): EcomQcDetailData {
            return EcomQcDetailData(
                id = parcel.readInt(),
                group = parcel.readInt(),
                fail = parcel.readInt() != 0,
                sequence = parcel.readInt(),
                groupSequence = parcel.readInt(),
                ecomOperationData = EcomOperationData.CREATOR.createFromParcel(parcel),
                productPhotos = parcel.createStringArrayList(),
                isValidated = parcel.readInt() != 0,
                value = parcel.readString(),
            )
        }

        override fun newArray(size: Int): Array<EcomQcDetailData?>{
            return arrayOfNulls(size)
        }
    }

    companion object{
        @JvmField
        val CREATOR: Parcelable.Creator<EcomQcDetailData> = QcDetailDataCreator()
    }
}
