package com.miberel.filepicker.data.struture

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep

/**
 * This will enable the filePicker to utilise the configurations
 * provided to it by the caller / consumer of the library
 *
 * [cameraConfiguration] - The camera configuration for the file picker
 *
 * [fileManagerConfiguration] - The file manager configuration for the file picker
 *
 * [basicConfiguration] - The basic configuration for the file picker
 * */
@Keep
class FilePickerConfiguration(
    val fileManagerConfiguration: FileManagerConfiguration = FileManagerConfiguration(),
    val cameraConfiguration: CameraConfiguration = CameraConfiguration(),
    val basicConfiguration: BasicConfiguration = BasicConfiguration()
) : Parcelable {
    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(
        dest: Parcel,
        flags: Int
    ) {
        // Sub-configurations write their fields with no size or type marker, so the camera fields
        // can only be found after the file manager fields are fully consumed.
        fileManagerConfiguration.writeToParcel(dest, flags)
        cameraConfiguration.writeToParcel(dest, flags)
        basicConfiguration.writeToParcel(dest, flags)
    }

    companion object CREATOR : Parcelable.Creator<FilePickerConfiguration> {
        override fun createFromParcel(parcel: Parcel): FilePickerConfiguration {
            // Reading any part out of order shifts every later field and misparses it or throws.
            return FilePickerConfiguration(
                FileManagerConfiguration.createFromParcel(parcel),
                CameraConfiguration.createFromParcel(parcel),
                BasicConfiguration.createFromParcel(parcel)
            )
        }

        override fun newArray(size: Int): Array<FilePickerConfiguration?> = arrayOfNulls(size)
    }
}
