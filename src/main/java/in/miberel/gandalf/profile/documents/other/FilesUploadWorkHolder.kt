/*
 * Bundles several FileUploadWork items so the whole batch travels as one Parcelable. In parcel
 * form it is a count followed by each item's own encoding, and the reader rebuilds the items
 * through FileUploadWork.CREATOR.
 */
package `in`.miberel.gandalf.profile.documents.other

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep
import java.util.ArrayList

@Keep
data class FilesUploadWorkHolder(
    val fileUploadWork: ArrayList<FileUploadWork>
) : Parcelable {
    constructor(source: Parcel) : this(
        source.readInt().let { size ->
            ArrayList<FileUploadWork>(size).apply {
                for (i in 0 until size) {
                    // Each call consumes exactly one item's fields, advancing the parcel to the
                    // next item.
                    add(FileUploadWork.CREATOR.createFromParcel(source))
                }
            }
        }
    )

    override fun describeContents() = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        with(dest) {
            writeInt(fileUploadWork.size)
            // Items are written inline without a class name, which is why reading calls
            // FileUploadWork.CREATOR directly.
            fileUploadWork.forEach { it.writeToParcel(dest, flags) }
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<FilesUploadWorkHolder> = object : Parcelable.Creator<FilesUploadWorkHolder> {
            override fun createFromParcel(source: Parcel): FilesUploadWorkHolder = FilesUploadWorkHolder(source)
            override fun newArray(size: Int): Array<FilesUploadWorkHolder?> = arrayOfNulls(size)
        }
    }
}
