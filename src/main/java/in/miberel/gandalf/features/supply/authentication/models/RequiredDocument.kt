/*
 * Holds a titled group of document entries and passes it as a Parcelable, nesting each
 * DocumentData's own parcel encoding inside this one.
 */
package `in`.miberel.gandalf.features.supply.authentication.models

import android.os.Parcel
import android.os.Parcelable

import androidx.annotation.Keep

import com.google.gson.annotations.SerializedName

@Keep
data class RequiredDocument(
    @SerializedName("title") val title: String?,
    @SerializedName("doc_data") val docData: List<DocumentData>?
) : Parcelable {

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(title)
        // A 0 marker means null; otherwise 1 and then the count precede the entries, so an empty
        // list writes 1, 0 and reads back as an empty list, not null.
        if (docData == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeInt(docData.size)
            docData.forEach { it.writeToParcel(dest, flags) }
        }
    }

    companion object CREATOR : Parcelable.Creator<RequiredDocument> {
        override fun createFromParcel(parcel: Parcel): RequiredDocument {
            val title = parcel.readString()
            val docData = if (parcel.readInt() == 0) {
                null
            } else {
                val size = parcel.readInt()
                // Rebuilds exactly size entries in order, each reading its own values from the
                // same parcel, so DocumentData's reader must match its writer.
                List(size) { DocumentData.CREATOR.createFromParcel(parcel) }
            }
            return RequiredDocument(title, docData)
        }

        override fun newArray(size: Int): Array<RequiredDocument?> {
            return arrayOfNulls(size)
        }
    }
}
