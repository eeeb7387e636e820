package com.miberel.gandalf.ecom.core.data.common

import android.os.Parcel
import android.os.Parcelable

import androidx.annotation.Keep

/**
 * Model class for ecom remark data
 */
@Keep
data class EcomRemarkData(
    var statusId : Int = -1,
    var remark: String = "",
    var order_status: String? = ""
): Parcelable {
    /**
     * Constructor to make a object from Parcel
     * @param parcel
     */
    constructor(parcel: Parcel) : this(parcel.readInt(), parcel.readString()!!
        ,parcel.readString())

    /**
     * describeContents
     * default implementation
     *
     * @return Integer
     */
    override fun describeContents(): Int {
        return 0
    }

    /**
     * writeToParcel
     * serialization
     *
     * @param parcel
     * @param flags
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // The write order must match the Parcel constructor: statusId, remark, order_status.
        parcel.writeInt(statusId)
        // remark is non-null here and is read back with !!, so a parcel holding null at this slot
        // throws when read.
        parcel.writeString(remark)
        // order_status may be null; the constructor reads it without !!.
        parcel.writeString(order_status)
    }

    /**
     * Public static creator
     */
    public companion object CREATOR : Parcelable.Creator<EcomRemarkData> {
        /**
         * Method to create object from parcel
         *
         * @param parcel parcel
         *
         * @return the object
         */
        override fun createFromParcel(parcel: Parcel): EcomRemarkData {
            return EcomRemarkData(parcel)
        }
        /**
         * Method to define array of object
         * @param size count
         *
         * @return an array of object
         */
        override fun newArray(size: Int): Array<EcomRemarkData?>  = arrayOfNulls(size)
    }
}
