/*
 * Recipient entry parsed from JSON by id and value, plus an isSelected flag that has no JSON key
 * and so is not read from JSON. All three fields are parcelled as id, value, then the flag.
 */
package com.miberel.gandalf.ecom.core.data.common.delivery_recipients

import android.os.Parcel
import android.os.Parcelable

import androidx.annotation.Keep

import com.google.gson.annotations.SerializedName

@Keep
data class RecipientsData(
    @SerializedName("id")
    var id: Int = 0,
    @SerializedName("value")
    var value: String? = null,
    var isSelected: Boolean = false
) : Parcelable {
    class RecipientsCreator : Parcelable.Creator<RecipientsData> {
        override fun createFromParcel(parcel: Parcel): RecipientsData {
            return RecipientsData(
                id = parcel.readInt(),
                value = parcel.readString(),
                isSelected = parcel.readInt() != 0
            )
        }

        override fun newArray(size: Int): Array<RecipientsData?> {
            return arrayOfNulls(size)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.apply {
            // This write order must match the read order in createFromParcel.
            writeInt(id)
            writeString(value)
            writeInt(if (isSelected) 1 else 0)
        }
    }

    companion object {

        @JvmField
        val CREATOR: Parcelable.Creator<RecipientsData> = RecipientsCreator()
    }
}
