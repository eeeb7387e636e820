/*
 * Holds one grid entry filled by Gson from snake_case keys, with hand-written Parcelable support.
 * writeToParcel emits fields in a fixed order: a bullet-point count, each BulletPoint, then the
 * strings and string lists. createFromParcel reads them back in that same order, so adding,
 * removing or reordering a field must be done identically in both methods.
 */
package `in`.miberel.gandalf.features.common.slots.models

import kotlinx.parcelize.parcelableCreator
import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName
import java.io.Serializable

@Keep
data class SlotVerticalGridInfo(
    @SerializedName("bullet_points")
    val bulletPoints: ArrayList<BulletPoint>,
    @SerializedName("icon_url")
    val iconUrl: String,
    @SerializedName("id")
    val id: String,
    @SerializedName("logo_icons")
    val logoIcons: ArrayList<String>,
    @SerializedName("name")
    val name: String,
    @SerializedName("pre_requisites")
    val preRequisites:  ArrayList<String>?=ArrayList(),
    @SerializedName("required_skills")
    val requiredSkills: ArrayList<String>?=ArrayList(),
) : Parcelable, Serializable {
    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        // The count comes first so the reader knows how many BulletPoint records follow; with two
        // bullet points it writes 2, then two records back to back.
        dest.writeInt(bulletPoints.size)
        bulletPoints.forEach {
            it.writeToParcel(dest, flags)
        }
        dest.writeString(iconUrl)
        dest.writeString(id)
        dest.writeStringList(logoIcons)
        dest.writeString(name)
        // A null list is written as a -1 length, which createStringArrayList turns back into null.
        dest.writeStringList(preRequisites)
        dest.writeStringList(requiredSkills)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<SlotVerticalGridInfo> = SlotVerticalGridInfoCreator()
    }

    class SlotVerticalGridInfoCreator : Parcelable.Creator<SlotVerticalGridInfo> {

        override fun createFromParcel(parcel: Parcel): SlotVerticalGridInfo {
            val size = parcel.readInt()
            val bulletPoints = ArrayList<BulletPoint>(size)
            for (i in 0 until size)
                // parcelableCreator looks up BulletPoint's CREATOR; it reads exactly size records,
                // matching the loop in writeToParcel.
                bulletPoints.add(parcelableCreator<BulletPoint>().createFromParcel(parcel))
            // The non-null fields are never written as null, so these assertions only throw if the
            // parcel is out of step with writeToParcel.
            val iconUrl = parcel.readString()!!
            val id = parcel.readString()!!
            val logoIcons = parcel.createStringArrayList()!!
            val name = parcel.readString()!!
            // No assertion here, because these two lists may legitimately come back as null.
            val preRequisites = parcel.createStringArrayList()
            val requiredSkills = parcel.createStringArrayList()
            return SlotVerticalGridInfo(
                bulletPoints,
                iconUrl,
                id,
                logoIcons,
                name,
                preRequisites,
                requiredSkills
            )
        }

        override fun newArray(size: Int): Array<SlotVerticalGridInfo?> {
            return arrayOfNulls(size)
        }
    }
}
