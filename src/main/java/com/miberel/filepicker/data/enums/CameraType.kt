package com.miberel.filepicker.data.enums

import android.os.Parcel
import android.os.Parcelable

/**
 * This enum represents the mode of camera that can be used with this FilePicker
 *
 * [DEFAULT_CAMERA] - This is inbuilt camera of the device
 *
 * [DOCUMENT_SCANNER] - This is similar to [DEFAULT_CAMERA] but uses a document scanner to capture the image
 * */
enum class CameraType : Parcelable {

    /**
     * The inbuilt camera of the device interacting with the application*/
    DEFAULT_CAMERA,

    /**
     * A document scanner is used to capture the image*/
    DOCUMENT_SCANNER;

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(
        dest: Parcel,
        flags: Int
    ) {
        // Stored by name rather than ordinal, so reordering the constants keeps parcels readable,
        // but renaming one makes valueOf in createFromParcel throw.
        dest.writeString(name)
    }

    companion object CREATOR: Parcelable.Creator<CameraType> {
        override fun createFromParcel(parcel: Parcel): CameraType {
            // An unknown name throws IllegalArgumentException, and a null string fails the
            // non-null assertion.
            return valueOf(parcel.readString()!!)
        }
        override fun newArray(size: Int): Array<CameraType?> = arrayOfNulls(size)
    }
}
