/*
 * Holds one map polygon that Gson reads from the JSON keys in its annotations, and flattens it
 * into an Android Parcel and back. writeToParcel and PolygonDataCreator must write and read the
 * fields in the same order, with the corner list preceded by its size.
 */
package `in`.miberel.gandalf.features.common.home_v3.map.model

import android.os.Parcel
import android.os.Parcelable

import androidx.annotation.Keep

import com.google.gson.annotations.SerializedName

@Keep
data class PolygonData(
    @SerializedName("category")  var category: Int,
    @SerializedName("corners") var corners: ArrayList<CustomLatLong>,
    @SerializedName("center") var center: CustomLatLong,
    @SerializedName("name") var name: String,
    @SerializedName("distance") var distance: Double,
    @SerializedName("unmet_demand") var unmetDemand: Int,
) : Parcelable {

    companion object {
        const val NO_DEMAND = 0
        const val MEDIUM_DEMAND = 2
        const val HIGH_DEMAND = 3
        @JvmField
        val CREATOR: Parcelable.Creator<PolygonData> = PolygonDataCreator()
    }

    override fun describeContents(): Int = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeInt(category)
        // The corner count goes first so the creator knows how many CustomLatLong records to read;
        // with 4 corners the parcel holds the int 4 and then four corner records.
        dest.writeInt(corners.size)
        corners.forEach {
            it.writeToParcel(dest, flags)
        }
        center.writeToParcel(dest, flags)
        dest.writeString(name)
        dest.writeDouble(distance)
        dest.writeInt(unmetDemand)
    }

    class PolygonDataCreator : Parcelable.Creator<PolygonData> {
        override fun createFromParcel(parcel: Parcel): PolygonData {
            val category = parcel.readInt()
            val cornerSize = parcel.readInt()
            val corners = ArrayList<CustomLatLong>(cornerSize)
            repeat(cornerSize) {
                corners.add(CustomLatLong.CREATOR.createFromParcel(parcel))
            }
            // Kotlin evaluates arguments left to right, so center is read before name, distance
            // and unmetDemand, which matches the order they were written in.
            return PolygonData(
                category, corners, CustomLatLong.CREATOR.createFromParcel(parcel),
                parcel.readString()!!, parcel.readDouble(), parcel.readInt()
            )
        }

        override fun newArray(size: Int): Array<PolygonData?> {
            return arrayOfNulls(size)
        }

    }
}
