/*
 * Carries an explanatory block with a definition, a heading and a list of detail lines, parsed by
 * Gson and parceled in the order def, head, details. The strings are written with writeString. The
 * list uses writeStringList and createStringArrayList, which keep a null list as null and an empty
 * list as empty.
 */
package `in`.miberel.gandalf.features.common.payout.payout_detail.models

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
data class WhatIsInfo (
   @SerializedName("def") val def: String? = null,
   @SerializedName("head") val head: String? = null,
   @SerializedName("details") val details: List<String>? = null
        ) : Parcelable {
    constructor(parcel: Parcel) : this(
        parcel.readString(),
        parcel.readString(),
        parcel.createStringArrayList()
    )

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(def)
        parcel.writeString(head)
        // Writes the element count and then each string, which is the shape createStringArrayList
        // reads back.
        parcel.writeStringList(details)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<WhatIsInfo> {
        override fun createFromParcel(parcel: Parcel): WhatIsInfo {
            return WhatIsInfo(parcel)
        }

        override fun newArray(size: Int): Array<WhatIsInfo?> {
            return arrayOfNulls(size)
        }
    }
}
