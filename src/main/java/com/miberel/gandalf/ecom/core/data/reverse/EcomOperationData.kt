/*
 * Holds one operation's settings, read from JSON by Gson through the serialized names and passed
 * between Android components as a Parcel. writeToParcel and OperationDataCreator.createFromParcel
 * must handle the fields in the same order, because a Parcel is read strictly in sequence.
 * Nullable Int and Boolean fields are written as a presence flag, followed by the value only when
 * one exists. CREATOR is the entry point used by the Parcelable framework and by EcomQcDetailData,
 * which embeds this record inline.
 */
package com.miberel.gandalf.ecom.core.data.reverse

import android.os.Parcel
import android.os.Parcelable

import androidx.annotation.Keep

import com.google.gson.annotations.SerializedName

@Keep
data class EcomOperationData(
    @SerializedName("id")
    var id: Int,
    @SerializedName("type")
    var type: String?,
    @SerializedName("name")
    var name: String?,
    @SerializedName("help_text")
    var helpText: String?,
    @SerializedName("retry_count")
    var retryCount: Int?,
    @SerializedName("field_type")
    var fieldType: String?,
    @SerializedName("display_text")
    var displayText: String?,
    @SerializedName("error_message")
    var errorMessage: String?,

    @SerializedName("is_compulsory")
    var isCompulsory: Boolean?,

    @SerializedName("expected_value")
    var expectedValue: String?,

    @SerializedName("expected_list")
    var expectedList: ArrayList<String>?,
):Parcelable{
    /**
     * Returns 0 because no file descriptors are written.
     */
    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeInt(id)
        dest.writeString(type)
        dest.writeString(name)
        dest.writeString(helpText)
        // Flag 0 means null and nothing follows it. Flag 1 is followed by the value, so a
        // retryCount of 3 is written as 1 then 3.
        if (retryCount == null){
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeInt(retryCount!!)
        }
        dest.writeString(fieldType)
        dest.writeString(displayText)
        dest.writeString(errorMessage)

        // Uses the same flag scheme with the Boolean encoded as an int: null writes only 0, true
        // writes 1,1 and false writes 1,0.
        if (isCompulsory == null){
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeInt(if (isCompulsory!!) 1 else 0)
        }
        dest.writeString(expectedValue)
        // A null list round-trips as null, because createStringArrayList returns null for what
        // writeStringList wrote for null.
        dest.writeStringList(expectedList)
    }

    class OperationDataCreator : Parcelable.Creator<EcomOperationData> {
        override fun createFromParcel(parcel: Parcel): EcomOperationData {
            // Named arguments are evaluated in the order written, so the reads follow the write
            // order. The second readInt for retryCount and isCompulsory runs only when the flag is
            // nonzero.
            return EcomOperationData(
                id = parcel.readInt(),
                type = parcel.readString(),
                name = parcel.readString(),
                helpText = parcel.readString(),
                retryCount = if (parcel.readInt() == 0) null else parcel.readInt(),
                fieldType = parcel.readString(),
                displayText = parcel.readString(),
                errorMessage = parcel.readString(),
                isCompulsory = if (parcel.readInt() == 0) null else parcel.readInt() != 0,
                expectedValue = parcel.readString(),
                expectedList = parcel.createStringArrayList(),
            )
        }

        /**
         * Returns an all-null array of the requested size for the framework to fill.
         */
        override fun newArray(size: Int): Array<EcomOperationData?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<EcomOperationData> = OperationDataCreator()
    }
}
