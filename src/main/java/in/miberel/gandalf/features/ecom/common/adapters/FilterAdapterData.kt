/*
 * Parcelable filter entry holding a name and its count, with equality based on the name alone.
 */
package `in`.miberel.gandalf.features.ecom.common.adapters

import android.os.Parcel
import android.os.Parcelable

import androidx.annotation.Keep

@Keep
data class FilterAdapterData(var name: String, var count: Int) : Parcelable {
    /**
     * Count is ignored, so two entries with the same name and different counts are equal; hashCode
     * uses only the name to stay consistent.
     */
    override fun equals(other: Any?): Boolean {
        return (other is FilterAdapterData) && name == other.name
    }

    override fun hashCode(): Int {
        return name.hashCode()
    }

    override fun describeContents(): Int = 0

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeString(name)
        out.writeInt(count)
    }

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<FilterAdapterData> {
            // Reads fields in the order writeToParcel wrote them; a null name throws here.
            override fun createFromParcel(source: Parcel): FilterAdapterData =
                    FilterAdapterData(source.readString()!!, source.readInt())

            override fun newArray(size: Int): Array<FilterAdapterData?> = arrayOfNulls(size)
        }
    }
}
