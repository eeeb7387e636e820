package com.miberel.filepicker.data.struture

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep
import com.miberel.filepicker.data.enums.FileSourceMode

/**
 * A contract which represents the configuration to be passed
 * to the file picker
 *
 * [mode] - This will decide the mode with which the application will be picking up the files
 *          can be between the file manager and camera actions
 *
 * [filePickerConfiguration] - configuration for the file picker
 * */
@Keep
data class ContainerConfiguration(
    val mode: FileSourceMode,
    val filePickerConfiguration: FilePickerConfiguration
): Parcelable {
    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(
        dest: Parcel,
        flags: Int
    ) {
        // Nested objects write straight into the same parcel with no length prefix, so mode must
        // come before the configuration, as createFromParcel expects.
        mode.writeToParcel(dest, flags)
        filePickerConfiguration.writeToParcel(dest, flags)
    }

    companion object CREATOR: Parcelable.Creator<ContainerConfiguration> {
        override fun createFromParcel(parcel: Parcel): ContainerConfiguration {
            // Kotlin evaluates arguments left to right, which is what lines these positional reads
            // up with the write order.
            return ContainerConfiguration(
                FileSourceMode.createFromParcel(parcel),
                FilePickerConfiguration.createFromParcel(parcel)
            )
        }
        override fun newArray(size: Int): Array<ContainerConfiguration?> = arrayOfNulls(size)
    }
}
