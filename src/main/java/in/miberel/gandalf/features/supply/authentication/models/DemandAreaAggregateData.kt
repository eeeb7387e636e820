/*
 * Holds the recommended and other demand-area lists from one response and passes them between
 * Android components as a Parcelable. Gson fills the fields, and the two getters hand out the
 * lists with display flags reset. writeToParcel and CREATOR must keep the same order: status,
 * other list, recommended list.
 */
package `in`.miberel.gandalf.features.supply.authentication.models

import android.os.Parcel
import android.os.Parcelable

import androidx.annotation.Keep

import com.google.gson.annotations.SerializedName

@Keep
data class DemandAreaAggregateData(
    @SerializedName("status") val status: Boolean,
    @SerializedName("other_demands") val otherDemandAreas: ArrayList<ClusterDemandArea>,
    @SerializedName("recommended_demands") private val recommendedDemandAreas: ArrayList<ClusterDemandArea>
) : Parcelable {

    /**
     * Returns a new list, but apply changes the stored ClusterDemandArea objects themselves, so
     * every call marks them recommended and clears any selection set on them earlier.
     */
    fun getRecommendedDemandAreas(): List<ClusterDemandArea> {
        return recommendedDemandAreas.map { it.apply {
            isRecommended = true
            isSelected = false
        } }
    }

    /**
     * Does the same in-place reset as the recommended getter, with isRecommended set to false.
     */
    fun getOtherDemandAreaList(): List<ClusterDemandArea> {
        return otherDemandAreas.map { it.apply {
            isRecommended = false
            isSelected = false
        } }
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(if (status) 1 else 0)
        // Each list is written as its size followed by its elements, so an empty list is just a 0
        // and the reader knows how many elements to pull.
        parcel.writeInt(otherDemandAreas.size)
        otherDemandAreas.forEach { it.writeToParcel(parcel, flags) }
        parcel.writeInt(recommendedDemandAreas.size)
        recommendedDemandAreas.forEach { it.writeToParcel(parcel, flags) }
    }

    override fun describeContents(): Int = 0

    companion object CREATOR : Parcelable.Creator<DemandAreaAggregateData> {
        override fun createFromParcel(parcel: Parcel): DemandAreaAggregateData {
            val status = parcel.readInt() != 0
            val otherSize = parcel.readInt()
            val otherDemandAreas = ArrayList<ClusterDemandArea>(otherSize)
            repeat(otherSize) { otherDemandAreas.add(ClusterDemandArea.CREATOR.createFromParcel(parcel)) }
            val recommendedSize = parcel.readInt()
            val recommendedDemandAreas = ArrayList<ClusterDemandArea>(recommendedSize)
            repeat(recommendedSize) { recommendedDemandAreas.add(ClusterDemandArea.CREATOR.createFromParcel(parcel)) }
            return DemandAreaAggregateData(status, otherDemandAreas, recommendedDemandAreas)
        }

        override fun newArray(size: Int): Array<DemandAreaAggregateData?> {
            return arrayOfNulls(size)
        }
    }
}
