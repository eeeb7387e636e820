package com.miberel.filepicker.data.enums

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep

/**
 *  This will decide the mode with which the application will be picking up the files
 *  can be between the file manager and camera actions
 * */
@Keep
enum class FileSourceMode: Parcelable {
    /**
     *  The file will be fetched from the file manager
     * */
    FILE_MANAGER,
    /**
     * Default camera of the device will be used to fetch the image
     * */
    DEFAULT_CAMERA,
    /**
    * A document will be captured
    * */
    CAPTURE_DOCUMENT;

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(
        dest: Parcel,
        flags: Int
    ) {
        // The constant is written as its name, so ContainerConfiguration's reader must call
        // FileSourceMode.createFromParcel before anything else.
        dest.writeString(name)
    }

    companion object CREATOR: Parcelable.Creator<FileSourceMode> {
        override fun createFromParcel(parcel: Parcel): FileSourceMode {
            // valueOf throws IllegalArgumentException for a name that is no constant of this enum.
            return valueOf(parcel.readString()!!)
        }
        override fun newArray(size: Int): Array<FileSourceMode?> = arrayOfNulls(size)
    }
}
