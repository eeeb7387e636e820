package com.miberel.filepicker.data.struture

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep
import com.miberel.filepicker.data.enums.CameraType

/**
 *   {@link CameraConfiguration} : This class is subset of other configurations as it takes the
 *   information of cameraCtaTitle, cameraType and the enableCamera flag
 *
 * @param ( cameraType ) : For more details please visit the class {@link CameraType}
 * @param ( cameraEnabled ) : To enable camera
 * @param ( cameraCTATitle ) : CTA text / title that needs to be shown
 * @param ( documentScannerHint ) : Hint message for the document scanner
 * @param ( hintColor ) : Color of the [documentScannerHint] text
 * */
@Keep
class CameraConfiguration(
    val cameraType: CameraType = CameraType.DEFAULT_CAMERA,
    val cameraEnabled: Boolean = true,
    val cameraCTATitle: String = "Capture Document",
    val documentScannerHint: String? = null,
    val hintColor: Int? = null
): Parcelable {
    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(
        dest: Parcel,
        flags: Int
    ) {
        // The enum writes its name first, so CameraType.createFromParcel must be the first read in
        // createFromParcel.
        cameraType.writeToParcel(dest, flags)
        dest.writeInt(if(cameraEnabled) 1 else 0)
        dest.writeString(cameraCTATitle)
        // documentScannerHint may be null, and readString returns that null, while cameraCTATitle
        // is forced non-null on read.
        dest.writeString(documentScannerHint)
        // presence flag followed by the value
        if (hintColor == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeInt(hintColor)
        }
    }

    companion object CREATOR: Parcelable.Creator<CameraConfiguration> {
        override fun createFromParcel(parcel: Parcel): CameraConfiguration {
            // Reads mirror the write order. For hintColor, a flag of 1 followed by 0xFF0000 gives
            // that color, while a lone 0 gives null and consumes no further int.
            return CameraConfiguration(
                CameraType.createFromParcel(parcel),
                parcel.readInt() != 0,
                parcel.readString()!!,
                parcel.readString(),
                if(parcel.readInt() == 0) null else parcel.readInt()
            )
        }
        override fun newArray(size: Int): Array<CameraConfiguration?> = arrayOfNulls(size)
    }
}
