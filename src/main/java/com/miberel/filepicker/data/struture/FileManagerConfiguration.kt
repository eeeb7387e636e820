package com.miberel.filepicker.data.struture

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep

/**
 *   {@link FileManagerConfiguration} : This class is subset of other configurations as it takes the
 *   information of cta title and the enableFileCTA flag
 *
 * @param ( fileManagerEnabled ) : To enable file manager
 * @param ( fileManagerCTATitle ) : CTA text / title that needs to be shown
 * @param ( mimeType ) : To pick up files from the mime type
 * */
@Keep
class FileManagerConfiguration(
    val fileManagerEnabled: Boolean = true,
    val fileManagerCTATitle: String = "Select from Gallery",
    val mimeType: Array<String> = arrayOf("*/*")
): Parcelable {
    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(
        dest: Parcel,
        flags: Int
    ) {
        dest.writeInt(if(fileManagerEnabled) 1 else 0)
        dest.writeString(fileManagerCTATitle)
        // The array is written as a length followed by each string, so an empty mimeType array
        // comes back empty.
        dest.writeStringArray(mimeType)
    }

    companion object CREATOR: Parcelable.Creator<FileManagerConfiguration> {
        override fun createFromParcel(parcel: Parcel): FileManagerConfiguration {
            // Reads follow the write order. createStringArray gives null only when null was
            // written, which mimeType never is, so the assertion holds.
            return FileManagerConfiguration(
                parcel.readInt() != 0,
                parcel.readString()!!,
                parcel.createStringArray()!!
            )
        }
        override fun newArray(size: Int): Array<FileManagerConfiguration?> = arrayOfNulls(size)
    }
}
