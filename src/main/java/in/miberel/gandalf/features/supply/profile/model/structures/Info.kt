/*
 * Holds one profile document entry, filled from JSON through the Gson serialized names and passed
 * between Android components as a Parcelable. writeToParcel writes the fields in a fixed order,
 * and InfoParcelCreator reads them back in that same order, so the two must always change
 * together. Each nullable Boolean and the nested MakeModelData is preceded by a 1/0 presence flag.
 * The nested object's fields go inline into the same parcel through MakeModelData's own writer and
 * CREATOR.
 */
package `in`.miberel.gandalf.features.supply.profile.model.structures

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
data class Info(
    @SerializedName("can_edit_document_id")
    var canEditDocumentId: Boolean = true,
    @SerializedName("id")
    var id: Int,
    @SerializedName("is_verified")
    var isVerified: Boolean,
    @SerializedName("document_id")
    var documentId: String? = null,
    @SerializedName("is_kyc_required")
    var isKycRequired: Boolean,
    @SerializedName("is_image_required")
    var isImageRequired: Boolean? = null,
    @SerializedName("is_text_required")
    var isTextRequired: Boolean? = null,
    @SerializedName("name")
    var name: String? = null,
    @SerializedName("header_text")
    var headerText: String? = null,
    @SerializedName("meta_data")
    var makeModelMetaData: MakeModelData? = null,
    @SerializedName("enable_dropdown")
    var enableDropdown: Boolean? = null,
    @SerializedName("web_url")
    var webviewUrl: String? = null
) : Parcelable {

    companion object {
        /**
         * JvmField exposes CREATOR as a static Java field, which is where the Android Parcelable
         * framework looks for the creator.
         */
        @JvmField
        val CREATOR: Parcelable.Creator<Info> = InfoParcelCreator()
    }

    class InfoParcelCreator : Parcelable.Creator<Info> {
        override fun createFromParcel(parcel: Parcel): Info {
            // Kotlin evaluates named arguments in the order they appear here, so this list is the
            // read order and must match writeToParcel line for line.
            return Info(
                canEditDocumentId = parcel.readInt() != 0,
                id = parcel.readInt(),
                isVerified = parcel.readInt() != 0,
                documentId = parcel.readString(),
                isKycRequired = parcel.readInt() != 0,

                isImageRequired = if (parcel.readInt() == 0) null
                else parcel.readInt() != 0,

                isTextRequired = if (parcel.readInt() == 0) null
                else parcel.readInt() != 0,

                name =  parcel.readString(),

                headerText = parcel.readString(),

                makeModelMetaData = if (parcel.readInt() == 0) null
                else {
                    // Reads the nested fields straight from this parcel, right after its presence
                    // flag, mirroring it.writeToParcel below.
                    MakeModelData.CREATOR.createFromParcel(parcel)
                },

                enableDropdown = if (parcel.readInt() == 0) null
                else parcel.readInt() != 0,

                webviewUrl =  parcel.readString(),
            )
        }

        override fun newArray(size: Int): Array<Info?> {
            return arrayOfNulls(size)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeInt(if (canEditDocumentId) 1 else 0)
        dest.writeInt(id)
        dest.writeInt(if (isVerified) 1 else 0)
        dest.writeString(documentId)
        dest.writeInt(if (isKycRequired) 1 else 0)

         // A null value writes only a single 0; a non-null value writes 1 and then the Boolean as
         // 1 or 0.
         isImageRequired?.let {
             dest.writeInt(1)
             dest.writeInt(if (isImageRequired == true) 1 else 0)
         } ?: dest.writeInt(0)

        isTextRequired?.let {
            dest.writeInt(1)
            dest.writeInt(if (isTextRequired == true) 1 else 0)
        } ?: dest.writeInt(0)

        dest.writeString(name)
        dest.writeString(headerText)

        // Written inline rather than through writeParcelable, so no class name goes into the
        // stream, and the reader must call MakeModelData.CREATOR directly.
        makeModelMetaData?.let {
            dest.writeInt(1)
            it.writeToParcel(dest, flags)
        } ?: dest.writeInt(0)

        enableDropdown?.let {
            dest.writeInt(1)
            dest.writeInt(if (enableDropdown == true) 1 else 0)
        } ?: dest.writeInt(0)

        dest.writeString(webviewUrl)

    }
}
