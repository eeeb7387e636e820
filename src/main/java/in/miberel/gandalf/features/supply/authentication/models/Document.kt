/*
 * Tracks one uploadable document with its front and rear files, its selection state and three
 * possible error sources, and parcels it field by field. errorIfAny picks one message to show from
 * those sources, and hasAnyError reports whether any source is set. writeToParcel and
 * createFromParcel must handle the same values in the same order, since the parcel carries no
 * field names.
 */
package `in`.miberel.gandalf.features.supply.authentication.models

import android.os.Parcel
import android.os.Parcelable

import androidx.annotation.Keep

import com.google.gson.annotations.SerializedName
import com.microsoft.clarity.Qk.DocumentRejectionSheet

import `in`.miberel.gandalf.features.common.payout.models.RiderDocument
import `in`.miberel.gandalf.features.hyperlocal.reclaim.account.enums.RejectionUseCases

@Keep
class Document(
    @SerializedName("doc_key") val docKey: List<Int>?,
    @SerializedName("is_mandatory") val isMandatory: Boolean?,
    var documentFront: RiderDocument?,
    var documentRear: RiderDocument?,
    var isSelected: Boolean,
    var error: String?,
    var documentExists: RejectionUseCases?,
    var apiError: String?
) :
    Parcelable {
    fun hasAnyError() = error != null || documentExists != null || apiError != null

    val errorIfAny: String?
        get() {
            // Priority is local error, then rejection case, then API error, and empty strings are
            // skipped. So error "" with apiError "timeout" yields "timeout".
            return when {
                !error.isNullOrEmpty() -> error
                documentExists != null -> DocumentRejectionSheet.b(documentExists!!)
                !apiError.isNullOrEmpty() -> apiError
                else -> null
            }
        }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // Nullable values get a 0/1 presence flag first. docKey [3, 7] is written as 1, 2, 3, 7,
        // and null is written as a single 0.
        if (docKey == null) parcel.writeInt(0)
        else {
            parcel.writeInt(1)
            parcel.writeInt(docKey.size)
            docKey.forEach { parcel.writeInt(it) }
        }
        if (isMandatory == null) parcel.writeInt(0)
        else {
            parcel.writeInt(1)
            parcel.writeInt(if (isMandatory) 1 else 0)
        }
        // RiderDocument goes through Java serialization and is cast back on read, so it must stay
        // Serializable.
        parcel.writeSerializable(documentFront)
        parcel.writeSerializable(documentRear)
        parcel.writeInt(if (isSelected) 1 else 0)
        parcel.writeString(error)
        if (documentExists == null) parcel.writeInt(0)
        else {
            parcel.writeInt(1)
            // The enum is stored by constant name. valueOf on read throws if the name matches no
            // RejectionUseCases constant.
            parcel.writeString(documentExists!!.name)
        }
        parcel.writeString(apiError)
    }

    override fun describeContents(): Int = 0

    companion object CREATOR : Parcelable.Creator<Document> {
        override fun createFromParcel(parcel: Parcel): Document {
            return Document(
                if (parcel.readInt() == 0) null else {
                    val size = parcel.readInt()
                    ArrayList<Int>(size).apply { repeat(size) { add(parcel.readInt()) } }
                },
                if (parcel.readInt() == 0) null else parcel.readInt() != 0,
                parcel.readSerializable() as RiderDocument?,
                parcel.readSerializable() as RiderDocument?,
                parcel.readInt() != 0,
                parcel.readString(),
                if (parcel.readInt() != 0) RejectionUseCases.valueOf(parcel.readString()!!) else null,
                parcel.readString()
            )
        }

        override fun newArray(size: Int): Array<Document?> {
            return arrayOfNulls(size)
        }
    }
}
