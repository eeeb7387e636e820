package com.miberel.gandalf.ecom.core.data.common

import android.os.Parcel
import android.os.Parcelable

import androidx.annotation.Keep

/**
 * Model for Remark data
 */
@Keep
data class EcomRemarkCollection(
    val remarksListData: RemarksListData?, val lastUpdateTime: Long?
) : Parcelable {
    /**
     * Constructor to make a object from Parcel
     * @param parcel
     */
    constructor(parcel: Parcel) : this(
        if (parcel.readInt() == 0) null else RemarksListData.CREATOR.createFromParcel(parcel),
        if (parcel.readInt() == 0) null else parcel.readLong()
    ) {
    }

    /**
     * describeContents method
     * default implementation
     *
     * @return 0
     */
    override fun describeContents(): Int {
        return 0
    }

    /**
     * writeToParcel method
     *
     * @param parcel for serialization
     * @param flags write flags
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // Each nullable field is written as a presence flag, 0 for null and 1 otherwise, followed
        // by its value only when present.
        if (remarksListData == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            remarksListData.writeToParcel(parcel, flags)
        }
        // The Parcel constructor reads these flags and values in this same order, so both sides
        // must change together.
        if (lastUpdateTime == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeLong(lastUpdateTime)
        }
    }

    /**
     * Public static creator
     */
    public companion object CREATOR : Parcelable.Creator<EcomRemarkCollection> {
        /**
         * Method to create object from parcel
         * @param parcel parcel
         * @return object
         */
        override fun createFromParcel(parcel: Parcel): EcomRemarkCollection {
            return EcomRemarkCollection(parcel)
        }

        /**
         * Method to define array of object
         * @param size count
         * @return object array
         */
        override fun newArray(size: Int): Array<EcomRemarkCollection?> = arrayOfNulls(size)
    }
}
