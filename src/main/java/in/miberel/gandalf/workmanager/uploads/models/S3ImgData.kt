/*
 * Holds one media upload record (local path, signed post objects, status, type, error, id,
 * timestamp and media kind) that can travel in a Parcel. writeToParcel and ParcelCreator read and
 * write fields by position, so both must keep the same order when a field is added.
 */
package `in`.miberel.gandalf.workmanager.uploads.models

import android.annotation.SuppressLint
import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep
import com.miberel.gandalf.ecom.core.data.reverse.SignedPhotoUrlData

@Keep
@SuppressLint("ParcelCreator")
data class S3ImgData(
    val filePath: String,
    val postObjects: SignedPhotoUrlData.Post_objects,
    val status: Int,
    val type: String?,
    val error: String?,
    val id: String,
    val timestamp: Long,
    val mediaType: Int = MEDIA_TYPE_IMG
) : Parcelable {

    companion object {
        /**
         * Values for status: new, succeeded or failed.
         */
        const val UPLOAD_STATUS_NEW = 0
        const val UPLOAD_STATUS_SUCCESS = 1
        const val UPLOAD_STATUS_FAILED = 2

        /**
         * mediaType defaults to MEDIA_TYPE_IMG (101) when not given.
         */
        const val MEDIA_TYPE_IMG = 101
        const val MEDIA_TYPE_VID = 102

        @JvmField
        val CREATOR: Parcelable.Creator<S3ImgData> = ParcelCreator()
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(filePath)
        // Written with writeSerializable, so Post_objects must be Serializable; createFromParcel
        // casts it back.
        dest.writeSerializable(postObjects)
        dest.writeInt(status)
        dest.writeString(type)
        dest.writeString(error)
        dest.writeString(id)
        dest.writeLong(timestamp)
        dest.writeInt(mediaType)
    }

    class ParcelCreator : Parcelable.Creator<S3ImgData> {
        override fun createFromParcel(parcel: Parcel): S3ImgData? {
            // filePath and id use !!, so a null in those slots throws, while type and error may
            // come back null.
            return S3ImgData(
                parcel.readString()!!,
                parcel.readSerializable() as SignedPhotoUrlData.Post_objects,
                parcel.readInt(), parcel.readString(),
                parcel.readString(),
                parcel.readString()!!,
                parcel.readLong(),
                parcel.readInt()
            )
        }

        override fun newArray(size: Int): kotlin.Array<S3ImgData?>? {
            return arrayOfNulls(size)
        }
    }
}
