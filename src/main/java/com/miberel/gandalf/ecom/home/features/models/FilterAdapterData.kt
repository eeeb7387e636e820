/*
 * Filter entry with a name and count that can pass through a Parcel; writeToParcel writes the name
 * then the count, and CREATOR reads them back in that same order, so both must change together.
 */
package com.miberel.gandalf.ecom.home.features.models

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep

@Keep
data class FilterAdapterData(
    var name: String,
    var count: Int
) : Parcelable {
    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<FilterAdapterData> = object : Parcelable.Creator<FilterAdapterData> {
            // The !! throws if the string read back is null, which cannot happen for data written
            // by writeToParcel, since name is non-null.
            override fun createFromParcel(parcel: Parcel) = FilterAdapterData(parcel.readString()!!, parcel.readInt())
            override fun newArray(size: Int) = arrayOfNulls<FilterAdapterData>(size)
        }
    }

    // Two entries are the same filter when their names match, whatever the count
    override fun equals(other: Any?): Boolean {
        return if (other is FilterAdapterData) {
            name == other.name
        } else {
            false
        }
    }

    /**
     * Hashes the name alone to match equals, so ("Open", 3) and ("Open", 5) share a hash and count
     * as one entry in a set.
     */
    override fun hashCode(): Int {
        return name.hashCode()
    }

    override fun describeContents() = 0
    override fun writeToParcel(dest: Parcel, flags: Int) = with(dest) {
        writeString(name)
        writeInt(count)
    }
}
