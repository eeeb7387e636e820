/*
 * Holds one rejected rider document as Gson reads it from the keys shown, and lets it travel
 * through a Parcel. writeToParcel and CREATOR must keep the same field order (type, then name,
 * then reasons), or unparceling puts values in the wrong fields.
 */
package com.microsoft.clarity.qm

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

/** One rejected document of the rider (an entry of "rejected_docs_info"). */
@Keep
data class a(
    @SerializedName("document_type") var documentType: Int? = null,
    @SerializedName("document_name") var documentName: String? = null,
    @SerializedName("rejected_reasons") var rejectedReasons: ArrayList<String> = arrayListOf()
) : Parcelable {
    override fun describeContents(): Int = 0

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // writeValue keeps a null type apart from 0, which writeInt could not; readValue in
        // CREATOR undoes it.
        parcel.writeValue(documentType)
        parcel.writeString(documentName)
        parcel.writeStringList(rejectedReasons)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<a> = object : Parcelable.Creator<a> {
            // Reads in write order. A reasons list that comes back null is replaced with an empty
            // one, so rejectedReasons stays non-null.
            override fun createFromParcel(parcel: Parcel) = a(
                parcel.readValue(Int::class.java.classLoader) as Int?,
                parcel.readString(),
                parcel.createStringArrayList() ?: arrayListOf()
            )

            override fun newArray(size: Int): Array<a?> = arrayOfNulls(size)
        }
    }
}
