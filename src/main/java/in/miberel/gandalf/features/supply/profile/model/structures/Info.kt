package `in`.miberel.gandalf.features.supply.profile.model.structures

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep
import com.microsoft.clarity.Qa.c

@Keep
data class Info(
    @c("can_edit_document_id")
    var canEditDocumentId: Boolean = true,
    @c("id")
    var id: Int,
    @c("is_verified")
    var isVerified: Boolean,
    @c("document_id")
    var documentId: String? = null,
    @c("is_kyc_required")
    var isKycRequired: Boolean,
    @c("is_image_required")
    var isImageRequired: Boolean? = null,
    @c("is_text_required")
    var isTextRequired: Boolean? = null,
    @c("name")
    var name: String? = null,
    @c("header_text")
    var headerText: String? = null,
    @c("meta_data")
    var makeModelMetaData: MakeModelData? = null,
    @c("enable_dropdown")
    var enableDropdown: Boolean? = null,
    @c("web_url")
    var webviewUrl: String? = null
) : Parcelable {

    companion object {
        /**
         * JvmField exposes CREATOR as a static field, which the Android Parcelable lookup
         * requires.
         */
        @JvmField
        val CREATOR: Parcelable.Creator<Info> = InfoParcelCreator()
    }

    class InfoParcelCreator : Parcelable.Creator<Info> {
        /**
         * Reads in the same order writeToParcel writes. Any nonzero int becomes true.
         */
        override fun createFromParcel(parcel: Parcel): Info {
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

    /**
     * Field order here must match createFromParcel exactly. Adding, removing or reordering a field
     * on one side only shifts every later read.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeInt(if (canEditDocumentId) 1 else 0)
        dest.writeInt(id)
        dest.writeInt(if (isVerified) 1 else 0)
        dest.writeString(documentId)
        dest.writeInt(if (isKycRequired) 1 else 0)

         // A nullable Boolean takes a presence flag, then 1 or 0 only when present. For example,
         // false writes 1, 0 and null writes just 0.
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

        // The nested object is written inline after flag 1, so the reader passes the same parcel
        // to MakeModelData.CREATOR, which must consume exactly these bytes.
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
