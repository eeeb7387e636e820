/*
 * Holds one quality-check entry that Gson reads from JSON, and copies it through an Android
 * Parcel. A Parcel stores no field names, so writeToParcel and CREATOR.createFromParcel must
 * handle the same fields in the same order with the same types. The nested operation is written in
 * place by its own writeToParcel and read back by its own CREATOR.
 */
package `in`.miberel.gandalf.features.ecom.reverse.models

import android.os.Parcel
import android.os.Parcelable

import androidx.annotation.Keep

import com.google.gson.annotations.SerializedName

import java.util.ArrayList

@Keep
data class EcomQcDetailData(
    @SerializedName("id") var id: Int,
    @SerializedName("group") var group: Int,
    @SerializedName("fail") var fail: Boolean,
    @SerializedName("sequence") var sequence: Int,
    @SerializedName("group_sequence") var groupSequence: Int,
    @SerializedName("operation") var ecomOperationData: EcomOperationData,
    var productPhotos: ArrayList<String>?,
    var isValidated: Boolean = false,
    var value: String?,
) : Parcelable {
    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeInt(id)
        out.writeInt(group)
        // Booleans are stored as the ints 1 and 0, and the reader treats any non-zero int as true.
        out.writeInt(if (fail) 1 else 0)
        out.writeInt(sequence)
        out.writeInt(groupSequence)
        ecomOperationData.writeToParcel(out, flags)
        // A null list is written as a null marker, and createStringArrayList returns null for it,
        // which the nullable type allows.
        out.writeStringList(productPhotos)
        out.writeInt(if (isValidated) 1 else 0)
        out.writeString(value)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<EcomQcDetailData> =
            object : Parcelable.Creator<EcomQcDetailData> {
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

                override fun newArray(size: Int): Array<EcomQcDetailData?> {
                    return arrayOfNulls(size)
                }
            }
    }
}
