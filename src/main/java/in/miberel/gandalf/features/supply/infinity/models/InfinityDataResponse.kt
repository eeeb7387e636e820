/*
 * Holds the three section lists that Gson fills from snake_case keys and lets the response travel
 * in a Parcel. writeToParcel and the Parcel constructor must handle the lists in the same order:
 * action, then banner, then quick access. Each item is written and read through InfinityItemData's
 * own parceling.
 */
package `in`.miberel.gandalf.features.supply.infinity.models

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
data class InfinityDataResponse(
    @SerializedName("action_data")
    var actionData: List<InfinityItemData>?,
    @SerializedName("banner_data")
    var bannerData: List<InfinityItemData>?,
    @SerializedName("quick_access_data")
    var quickAccessData: List<InfinityItemData>?
) : Parcelable {
    /**
     * Each list is read as a presence int (0 means null), then a size, then that many items. For
     * example, null actions, two banners and an empty quick access list arrive as 0, 1, 2, two
     * items, 1, 0.
     */
    constructor(parcel: Parcel) : this(
        if(parcel.readInt() != 0) ArrayList<InfinityItemData>().apply {
            val size = parcel.readInt()
            for(i in 0 until size){
                add(InfinityItemData.CREATOR.createFromParcel(parcel))
            }
        } else null,
        if(parcel.readInt() != 0) ArrayList<InfinityItemData>().apply {
            val size = parcel.readInt()
            for(i in 0 until size){
                add(InfinityItemData.CREATOR.createFromParcel(parcel))
            }
        } else null,
        if(parcel.readInt() != 0) ArrayList<InfinityItemData>().apply {
            val size = parcel.readInt()
            for(i in 0 until size){
                add(InfinityItemData.CREATOR.createFromParcel(parcel))
            }
        } else null
    ) {
    }

    /**
     * Writes 0 for a null list, or 1 and the size before the items, so null and empty lists stay
     * distinct when read back.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        actionData.let {
            if (it == null)
                parcel.writeInt(0)
            else {
                parcel.writeInt(1)
                parcel.writeInt(it.size)
                it.forEach { action ->
                    action.writeToParcel(parcel, flags)
                }
            }
        }
        bannerData.let {
            if (it == null)
                parcel.writeInt(0)
            else {
                parcel.writeInt(1)
                parcel.writeInt(it.size)
                it.forEach { banner ->
                    banner.writeToParcel(parcel, flags)
                }
            }
        }
        quickAccessData.let {
            if (it == null)
                parcel.writeInt(0)
            else {
                parcel.writeInt(1)
                parcel.writeInt(it.size)
                it.forEach { quickAccess ->
                    quickAccess.writeToParcel(parcel, flags)
                }
            }
        }
    }

    /**
     * Zero because only ints and strings are written and no file descriptors.
     */
    override fun describeContents(): Int {
        return 0
    }

    companion object {

        @JvmField
        val CREATOR: Parcelable.Creator<InfinityDataResponse> = object : Parcelable.Creator<InfinityDataResponse> {
            override fun createFromParcel(parcel: Parcel): InfinityDataResponse {
                return InfinityDataResponse(parcel)
            }

            override fun newArray(size: Int): Array<InfinityDataResponse?> {
                return arrayOfNulls(size)
            }
        }
    }

}
