/*
 * Groups a document's info, an optional text field and its list of docs, and writes them into a
 * Parcel as nested parcelables. Each part writes itself in turn, and the creator reads them back
 * in the same order, so both sides must change together.
 */
package `in`.miberel.gandalf.features.supply.profile.model.structures

import android.os.Parcel
import android.os.Parcelable

import androidx.annotation.Keep

import com.google.gson.annotations.SerializedName

@Keep
data class UniqueDocument(
        @SerializedName("info")
        var info: Info,
        @SerializedName("text_field")
        var textField: TextField? = TextField(),
        @SerializedName("docs")
        var docs: ArrayList<Docs> = ArrayList()

) : com.microsoft.clarity.rm.DocumentListItem, Parcelable {
    fun getDocumentId(): Int {
        return info.id
    }


    override fun writeToParcel(dest: Parcel, flags: Int) {
        info.writeToParcel(dest, flags)
        // textField defaults to an instance but can still be set to null, so a 0/1 marker comes
        // before it.
        if (textField == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            textField?.writeToParcel(dest, flags)
        }
        // The count goes first so the reader knows how many Docs to rebuild; three docs write 3
        // and then three entries.
        dest.writeInt(docs.size)
        for (doc in docs) {
            doc.writeToParcel(dest, flags)
        }

    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<UniqueDocument> {
        override fun createFromParcel(parcel: Parcel): UniqueDocument {
            val info = Info.CREATOR.createFromParcel(parcel)
            val textField = if (parcel.readInt() == 0) null else TextField.CREATOR.createFromParcel(parcel)
            val count = parcel.readInt()
            val docs = ArrayList<Docs>(count)
            for (i in 0 until count) {
                docs.add(Docs.CREATOR.createFromParcel(parcel))
            }
            return UniqueDocument(info, textField, docs)
        }

        override fun newArray(size: Int): Array<UniqueDocument?> {
            return arrayOfNulls(size)
        }
    }
}
