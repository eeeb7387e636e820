/*
 * Describes one uploadable profile document, which Gson reads from JSON using the listed keys and
 * which Android passes between components as a Parcelable. writeToParcel and
 * CREATOR.createFromParcel must write and read fields in the same order, so adding a field means
 * changing both. The raw status code stays private, and getStatus maps it onto VerificationStatus.
 * allAllowedSources turns the allowedSources strings into FileSource entries with selection modes.
 */
package `in`.miberel.gandalf.features.supply.profile.model.structures

import android.os.Parcel
import android.os.Parcelable

import androidx.annotation.Keep

import com.google.gson.annotations.SerializedName
import com.miberel.gandalf.ecom.core.data.reverse.SignedPhotoUrlData

import `in`.miberel.gandalf.features.supply.profile.model.VerificationStatus
import `in`.miberel.gandalf.features.supply.profile.model.entities.FileSource

@Keep
data class Docs constructor(
    @SerializedName(value = "doc_view") var docView: String? = null,
    @SerializedName(value = "document_type") var documentType: Int,
    @SerializedName(value = "current_source") var currentSource: String? = null,
    @SerializedName(value = "document_name") var documentName: String? = null,
    @SerializedName(value = "pre_signed_document_url") var preSignedDocumentUrl: SignedPhotoUrlData.Post_objects? = null,
    @SerializedName(value = "status") private var status: Int? = null,
    @SerializedName(value = "allowed_sources") var allowedSources: ArrayList<String> = arrayListOf<String>(),
    @SerializedName(value = "allowed_doc_mime_types") var allowedDocMimeTypes: Array<String> = emptyArray()
): Parcelable {

    /**
     * Compares the code with the flags of three VerificationStatus values. Any code that equals
     * none of them falls back to DOCUMENT_NOT_YET_UPLOADED.
     */
    fun getOrElse(status:Int): VerificationStatus {
        return  when(status) {
            VerificationStatus.DOCUMENT_REJECTED.flag -> VerificationStatus.DOCUMENT_REJECTED
            VerificationStatus.DOCUMENT_APPROVED.flag -> VerificationStatus.DOCUMENT_APPROVED
            VerificationStatus.DOCUMENT_UNDER_REVIEW.flag -> VerificationStatus.DOCUMENT_UNDER_REVIEW
            else -> { VerificationStatus.DOCUMENT_NOT_YET_UPLOADED }
        }
    }

    val pattern = "/(http[s]?:\\/\\/.*\\.(?:png|jpg|gif|svg|jpeg))/i".toRegex()

    companion object {
        // Source names are matched against allowedSources entries exactly, so the match is
        // case-sensitive.
        const val CAMERA = "CAMERA"
        const val GALLERY = "GALLERY"
        const val FILE_MANAGER = "FILE_MANAGER"

        @JvmField
        val CREATOR = object : Parcelable.Creator<Docs> {
            // Reads values in the exact order writeToParcel wrote them. The two !! hold because
            // writeToParcel always writes the non-null list and array fields.
            override fun createFromParcel(parcel: Parcel) =
                Docs(
                    parcel.readString(),
                    parcel.readInt(),
                    parcel.readString(),
                    parcel.readString(),
                    parcel.readSerializable() as SignedPhotoUrlData.Post_objects?,
                    if (parcel.readInt() == 0) null else parcel.readInt(),
                    parcel.createStringArrayList()!!,
                    parcel.createStringArray()!!,

                )

            override fun newArray(size: Int): Array<Docs?> = arrayOfNulls(size)
        }
    }

    fun getStatus(): VerificationStatus {
        // A null status, such as one the server left out, maps to DOCUMENT_NOT_YET_UPLOADED.
        return getOrElse(status ?: VerificationStatus.DOCUMENT_NOT_YET_UPLOADED.flag)
    }

    val allAllowedSources : ArrayList<FileSource>
        get() {
            // Builds a new list on every access, with one FileSource per recognised entry in
            // order. Unrecognised strings are dropped and duplicates are kept, so [CAMERA, PDF,
            // CAMERA] gives two CAMERA entries.
            return  ArrayList<FileSource>().apply {
                allowedSources.forEach {
                    when(it){
                        CAMERA -> add(FileSource(it, mode = FileSource.SelectionMode.CAMERA))
                        GALLERY -> add(FileSource(it, mode = FileSource.SelectionMode.GALLERY))
                        FILE_MANAGER -> add(FileSource(it, mode = FileSource.SelectionMode.FILE_MANAGER))
                        else -> {
                        }
                    }
                }
            }
        }

    val currentSelectionModel : FileSource.SelectionMode
        get() {
            return FileSource.SelectionMode.CAMERA
        }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(docView)
        dest.writeInt(documentType)
        dest.writeString(currentSource)
        dest.writeString(documentName)
        dest.writeSerializable(preSignedDocumentUrl)
        // Status is written with a presence flag, either 1 and then the value or a lone 0, so
        // createFromParcel can restore null. For example, status 2 writes 1, 2 and null writes 0.
        status?.let {
            dest.writeInt(1)
            dest.writeInt(it)
        } ?: dest.writeInt(0)
        dest.writeStringList(allowedSources)
        dest.writeStringArray(allowedDocMimeTypes)
    }
}
