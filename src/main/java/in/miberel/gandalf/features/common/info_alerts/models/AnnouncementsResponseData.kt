/*
 * Wraps a list of announcements together with the server's total_pages and total_count values. It
 * parcels each list item through Announcement's own parcel format. The list goes first as a count
 * followed by each announcement, then the two totals. createFromParcel reads everything back in
 * that same order.
 */
package `in`.miberel.gandalf.features.common.info_alerts.models

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
data class AnnouncementsResponseData(
    @SerializedName("announcements")
    var announcements: List<Announcement>,
    @SerializedName("total_pages")
    var total_pages: Int,
    @SerializedName("total_count")
    var total_count: Int
): Parcelable {

    override fun describeContents(): Int {
        return 0
    }

    /**
     * The count comes first so the reader knows how many Announcement records to consume before
     * the totals. For example, two items write 2, then two Announcement blocks, then total_pages
     * and total_count.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeInt(announcements.size)
        for (item in announcements) {
            item.writeToParcel(dest, flags)
        }
        dest.writeInt(total_pages)
        dest.writeInt(total_count)
    }

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<AnnouncementsResponseData> {
            override fun createFromParcel(parcel: Parcel): AnnouncementsResponseData {
                val size = parcel.readInt()
                // Capacity is preset to the count. An empty list writes 0 and reads back with no
                // iterations.
                val announcements = ArrayList<Announcement>(size)
                repeat(size) {
                    announcements.add(Announcement.CREATOR.createFromParcel(parcel))
                }
                return AnnouncementsResponseData(
                    announcements,
                    parcel.readInt(),
                    parcel.readInt()
                )
            }

            override fun newArray(size: Int): Array<AnnouncementsResponseData?> {
                return arrayOfNulls(size)
            }
        }
    }
}
