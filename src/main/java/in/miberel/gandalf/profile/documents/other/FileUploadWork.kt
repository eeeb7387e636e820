/*
 * Carries one pending file upload: the local file or path, a pre-signed image URL with its form
 * fields, a title, and extra string details, so it can be passed through Android Parcels. The
 * Parcel constructor reads values back in exactly the order writeToParcel writes them, so the two
 * must change together.
 */
package `in`.miberel.gandalf.profile.documents.other

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep
import com.miberel.gandalf.ecom.core.data.reverse.Fields
import java.io.File

@Keep
data class FileUploadWork(
    var file: File?,
    val preSignedImageURL: String?,
    val fields: Fields,
    val fileTitle: String,
    val additionalDetails: HashMap<String, String> = HashMap(),
    val filePath: String?= null
) : Parcelable {
    /**
     * Reads file, URL, fields, title, the details map, then filePath, mirroring writeToParcel step
     * by step.
     */
    constructor(source: Parcel) : this(
        source.readSerializable() as File?, source.readString(),
        source.readSerializable() as Fields,
        source.readString() !!,
        source.readInt().let { size ->
            // Entries are stored exactly as read, without null checks
            @Suppress("UNCHECKED_CAST")
            (HashMap<String?, String?>(size).apply {
                // The count read first decides how many key/value pairs follow; a size of 0 yields
                // an empty map.
                for (i in 0 until size) {
                    put(source.readString(), source.readString())
                }
            } as HashMap<String, String>)
        },
        source.readString()
    )

    override fun describeContents() = 0

    override fun writeToParcel(dest: Parcel, flags: Int) = with(dest) {
        writeSerializable(file)
        writeString(preSignedImageURL)
        writeSerializable(fields)
        writeString(fileTitle)
        // The size goes first so the reader knows how many pairs to consume; two entries become 2,
        // k1, v1, k2, v2.
        writeInt(additionalDetails.size)
        additionalDetails.forEach {
            writeString(it.key)
            writeString(it.value)
        }
        // filePath is last, so it is read only after every map entry.
        writeString(filePath)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<FileUploadWork> = object : Parcelable.Creator<FileUploadWork> {
            override fun createFromParcel(source: Parcel): FileUploadWork = FileUploadWork(source)
            override fun newArray(size: Int): Array<FileUploadWork?> = arrayOfNulls(size)
        }
    }
}
