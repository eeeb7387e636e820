/*
 * Describes one titled source for picking a file together with its selection mode. It is parcelled
 * by writing the title and then the mode's enum name, and the nested creator reads both back in
 * that order. `toString` shows a resource label chosen from the title string rather than from
 * `mode`.
 */
package `in`.miberel.gandalf.features.supply.profile.model.entities

import android.os.Parcel
import android.os.Parcelable
import com.microsoft.clarity.Em.n

class FileSource(val title: String, val mode: SelectionMode) : Parcelable {
    enum class SelectionMode {
        GALLERY, FILE_MANAGER, CAMERA;

        /**
         * Each branch returns the same text as the constant's built-in `name`.
         */
        val selectionModeName: String get() = when(this) {
            SelectionMode.GALLERY -> "GALLERY"
            SelectionMode.FILE_MANAGER -> "FILE_MANAGER"
            SelectionMode.CAMERA -> "CAMERA"
        }
    }

    // Unknown source names fall back to the camera label.
    fun getModeLabel(title: String) = when(title) {
        "CAMERA" -> com.microsoft.clarity.pm.ResourceText.a(n.Ui)
        "GALLERY" -> com.microsoft.clarity.pm.ResourceText.a(n.hh)
        "FILE_MANAGER" -> com.microsoft.clarity.pm.ResourceText.a(n.gh)
        else -> com.microsoft.clarity.pm.ResourceText.a(n.Ui)
    }

    override fun toString(): String {
        // The label is matched against `title`, so a title such as "GALLERY" gives the gallery
        // text whatever `mode` holds.
        return "  ${getModeLabel(title)} "
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(title)
        // The mode goes out by name, and the creator rebuilds it with `valueOf`, so renaming a
        // constant makes reading older parcels throw.
        dest.writeString(mode.name)
    }

    class FileSourceCreator : Parcelable.Creator<FileSource> {
        override fun createFromParcel(parcel: Parcel) = FileSource(
            title = parcel.readString()!!,
            mode = SelectionMode.valueOf(parcel.readString()!!),
        )

        override fun newArray(size: Int): Array<FileSource?> {
            return arrayOfNulls(size)
        }

    }

    companion object {
        @JvmField
        val CREATOR : Parcelable.Creator<FileSource> = FileSourceCreator()
    }
}
