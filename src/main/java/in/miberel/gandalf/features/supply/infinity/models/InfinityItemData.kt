/*
 * Describes one section item mapped by Gson from JSON keys, and parcels its six fields in declared
 * order so the Parcel constructor reads them back the same way.
 */
package `in`.miberel.gandalf.features.supply.infinity.models

import android.annotation.SuppressLint
import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@SuppressLint("ParcelCreator")
@Keep
data class InfinityItemData(
    @SerializedName("app_intent")
    var appIntent: String?,
    @SerializedName("created")
    var created: String,
    @SerializedName("id")
    var id: Int,
    @SerializedName("title")
    var title: String?,
    @SerializedName("url")
    var url: String?,
    @SerializedName("weblink_url")
    var webLinkUrl: String?
) : Parcelable {
    /**
     * Reads must follow writeToParcel's order exactly; created is asserted non-null, so a parcel
     * holding null there throws NullPointerException.
     */
    constructor(parcel: Parcel) : this(
        parcel.readString(),
        parcel.readString()!!,
        parcel.readInt(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString()
    )

    /**
     * id is written as an int between the strings, so any added or reordered field needs the same
     * change in the constructor.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(appIntent)
        parcel.writeString(created)
        parcel.writeInt(id)
        parcel.writeString(title)
        parcel.writeString(url)
        parcel.writeString(webLinkUrl)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object {

        @JvmField
        val CREATOR: Parcelable.Creator<InfinityItemData> = object : Parcelable.Creator<InfinityItemData> {
            override fun createFromParcel(parcel: Parcel): InfinityItemData {
                return InfinityItemData(parcel)
            }

            override fun newArray(size: Int): Array<InfinityItemData?> {
                return arrayOfNulls(size)
            }
        }
    }
}
