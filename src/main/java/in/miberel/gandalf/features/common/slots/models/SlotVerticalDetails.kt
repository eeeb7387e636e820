/*
 * Holds the detail view of a slot vertical as read from JSON, and derives an interest flag, a
 * video embed link and an attribute map for display. It also writes itself to a Parcel and reads
 * itself back. writeToParcel and DetailsCreator must handle the twelve constructor fields in the
 * same order, with bullet points stored as a count followed by each item's own parcel data. The
 * mutable id sits outside the constructor, so it is not parcelled, compared or carried over by
 * copy.
 */
package `in`.miberel.gandalf.features.common.slots.models

import kotlinx.parcelize.parcelableCreator
import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName
import com.microsoft.clarity.ao.b

@Keep
data class SlotVerticalDetails(

    @SerializedName("logo_icons")
    val logoIcons: ArrayList<String>,

    @SerializedName("gurukul_video_description")
    val gurukulVideoDescription: String,

    @SerializedName("is_interested")
    val isInterested: Int,

    @SerializedName("name")
    val name : String,

    @SerializedName("icon_url")
    val iconUrl : String,

    @SerializedName("bullet_points")
    val bulletPoints: ArrayList<BulletPoint>,

    @SerializedName("pre_requisites")
    val preRequisites: ArrayList<String>,

    @SerializedName("required_skills")
    val requiredSkills: ArrayList<String>,

    @SerializedName("gurukul_video")
    val gurukulVideo: String,

    @SerializedName("description")
    val description: String,

    @SerializedName("mark_interested_message")
    val markedInterestMessage: String?,

    @SerializedName("intent")
    val redirectIntent: String?

) : Parcelable {

    /**
     * Starts at its default and must be set after construction; a copy read back from a Parcel or
     * made by copy comes back with the default.
     */
    var id : String = ""

    /**
     * Only 1 means interested; any other value, such as 0 or 2, gives false.
     */
    val interestMarkedStatus : Boolean
        get() = isInterested == 1

    val youtubeEmbedVideoUrl : String
        get() {
        // Takes the text after the first '=' as the video id. A link ending in v=abc gives the
        // embed prefix plus abc, but v=abc&t=5 gives abc&t, since only the second split segment is
        // kept. A link with no '=' is used as it is.
        val embedUrl: String = if (gurukulVideo.contains("=")) {
            "https://www.youtube.com/embed/" + gurukulVideo.split("=")[1]
        } else {
            gurukulVideo
        }
            "Embedded URL is this: $embedUrl".b()
            return embedUrl
        }

    /**
     * Grid data reports interest as true or false, while the info view reports NA. linkedMapOf
     * keeps insertion order, so the keys come out as name, view_type, video_url, has_shown_intent.
     */
    fun getSlotVerticalAttributes(isGridInfo: Boolean): LinkedHashMap<String, Any> {
        val viewType = if (isGridInfo) "vertical_grid_data" else "vertical_info"
        val hasShownIntent = if (isGridInfo) interestMarkedStatus.toString() else "NA"
        return linkedMapOf(
            "name" to name,
            "view_type" to viewType,
            "video_url" to gurukulVideo,
            "has_shown_intent" to hasShownIntent,
        )
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        with(dest) {
            writeStringList(logoIcons)
            writeString(gurukulVideoDescription)
            writeInt(isInterested)
            writeString(name)
            writeString(iconUrl)
            // The count goes first so the creator knows how many bullet points to read back.
            writeInt(bulletPoints.size)
            bulletPoints.forEach {
                it.writeToParcel(dest, flags)
            }
            writeStringList(preRequisites)
            writeStringList(requiredSkills)
            writeString(gurukulVideo)
            writeString(description)
            writeString(markedInterestMessage)
            writeString(redirectIntent)
        }
    }

    class DetailsCreator : Parcelable.Creator<SlotVerticalDetails> {
        override fun createFromParcel(source: Parcel): SlotVerticalDetails {
            val logoIcons = source.createStringArrayList()!!
            val gurukulVideoDescription = source.readString()!!
            val isInterested = source.readInt()
            val name = source.readString()!!
            val iconUrl = source.readString()!!
            val listSize = source.readInt()
            val bulletPoints = ArrayList<BulletPoint>(listSize)
            repeat(listSize) {
                // Relies on BulletPoint having a CREATOR whose reads match what BulletPoint's
                // writeToParcel wrote above.
                bulletPoints.add(
                    parcelableCreator<BulletPoint>().createFromParcel(source)
                )
            }
            val preRequisites = source.createStringArrayList()!!
            val requiredSkills = source.createStringArrayList()!!
            val gurukulVideo = source.readString()!!
            val description = source.readString()!!
            // Only these last two reads may return null, which matches the nullable fields; every
            // other string read asserts non-null.
            val markedInterestMessage = source.readString()
            val redirectIntent = source.readString()
            return SlotVerticalDetails(
                logoIcons,
                gurukulVideoDescription,
                isInterested,
                name,
                iconUrl,
                bulletPoints,
                preRequisites,
                requiredSkills,
                gurukulVideo,
                description,
                markedInterestMessage,
                redirectIntent,
            )
        }

        override fun newArray(size: Int): Array<SlotVerticalDetails?> {
            return arrayOfNulls(size)
        }
    }

    companion object {

        @JvmField
        val CREATOR: Parcelable.Creator<SlotVerticalDetails> = DetailsCreator()
    }
}
