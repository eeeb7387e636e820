/*
 * Holds a status, optional rejected documents and a list of all documents, mapped from JSON by
 * Gson. For parcelling it writes the status, then a presence int and the rejected documents only
 * when set, then a count followed by each document. The nested creator reads these back in that
 * same order, using the `RejectedDocuments` and `UniqueDocument` creators.
 */
package `in`.miberel.gandalf.features.supply.profile.model.structure

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName
import `in`.miberel.gandalf.features.supply.profile.model.structures.UniqueDocument

@Keep
data class DocumentsInformationResponse(
    @SerializedName("status") var status: String? = null,
    @SerializedName("rejected_documents") var rejectedDocuments: RejectedDocuments? = RejectedDocuments(),
    @SerializedName("all_docs_info") var allDocuments: ArrayList<UniqueDocument> = arrayListOf()
) : Parcelable {
        override fun describeContents(): Int {
            return 0
        }

        override fun writeToParcel(dest: Parcel, flags: Int) {
            // `writeString` accepts null, and `readString` gives it back as null.
            dest.writeString(status)
            // Presence flag, followed by the rejected documents only when present.
            val rejectedDocuments = rejectedDocuments
            if (rejectedDocuments == null) {
                dest.writeInt(0)
            } else {
                dest.writeInt(1)
                rejectedDocuments.writeToParcel(dest, flags)
            }
            // The count comes first so the reader knows how many documents to rebuild.
            dest.writeInt(allDocuments.size)
            allDocuments.forEach { allDocument ->
                allDocument.writeToParcel(dest, flags)
            }
        }

        class DocumentsInformationResponseCreator : Parcelable.Creator<DocumentsInformationResponse> {
            override fun createFromParcel(parcel: Parcel): DocumentsInformationResponse {
                val status = parcel.readString()
                // A flag of 0 yields null rather than the constructor's default empty
                // `RejectedDocuments`, so a null value survives a round trip.
                val rejectedDocuments = if (parcel.readInt() == 0) {
                    null
                } else {
                    RejectedDocuments.CREATOR.createFromParcel(parcel)
                }
                val allDocumentsSize = parcel.readInt()
                val allDocuments = ArrayList<UniqueDocument>(allDocumentsSize)
                // This runs exactly `allDocumentsSize` times. A size of 0 leaves the list empty.
                repeat((0..<allDocumentsSize).count()) {
                    allDocuments.add(UniqueDocument.CREATOR.createFromParcel(parcel))
                }
                return DocumentsInformationResponse(
                    status = status,
                    rejectedDocuments = rejectedDocuments,
                    allDocuments = allDocuments
                )
            }

            override fun newArray(size: Int): Array<DocumentsInformationResponse?> {
                return arrayOfNulls(size)
            }
        }

        companion object {
            /**
             * Android looks up this static `CREATOR` field when it unparcels this type.
             */
            @JvmField
            val CREATOR : Parcelable.Creator<DocumentsInformationResponse> = DocumentsInformationResponseCreator()
        }

}
