package com.miberel.filepicker.data.struture

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep

/**
 *   {@link BasicConfiguration} : This class is subset of other configurations as it takes the
 *   information of header, subtitle etc.
 *
 * @param ( header ) : The heading of the file picker
 * @param ( subtitle ) : The subtitle for this file picker
 * @param ( enableCloseIcon ) : To enable the cross icon in the header
 * @param ( isCancellable ) : Whether the file picker can be cancelled
 * @param ( dynamicView ) : Alternative way to show the camera / file manager options
 *
 * */
@Keep
data class BasicConfiguration(
    val header: String = "Please select your document",
    val subtitle: String = "You'll be having a limited set of uploads, so please be sure to pick the right documents.",
    val enableCloseIcon: Boolean = true,
    val isCancellable: Boolean = true,
    val dynamicView: Int = 0
): Parcelable {
    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(
        dest: Parcel,
        flags: Int
    ) {
        // Fields are written in constructor order, and createFromParcel reads them back by
        // position, so both lists must change together.
        dest.writeString(header)
        dest.writeString(subtitle)
        // Booleans go as ints, 1 for true and 0 for false, and the reader treats any nonzero value
        // as true.
        dest.writeInt(if(enableCloseIcon) 1 else 0)
        dest.writeInt(if(isCancellable) 1 else 0)
        dest.writeInt(dynamicView)
    }

    companion object CREATOR: Parcelable.Creator<BasicConfiguration> {
        override fun createFromParcel(parcel: Parcel): BasicConfiguration {
            // Order must match writeToParcel exactly: header, subtitle, close icon, cancellable,
            // then dynamicView.
            return BasicConfiguration(
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readInt() != 0,
                parcel.readInt() != 0,
                parcel.readInt()
            )
        }
        override fun newArray(size: Int): Array<BasicConfiguration?> = arrayOfNulls(size)
    }
}
