/*
 * Models an onboarding centre that Gson fills from JSON and that Android can pass between
 * components as a Parcelable. writeToParcel writes the fields in constructor order, and the
 * private Parcel constructor reads them back in exactly that order, so the two must always change
 * together. The nullable distance and slots are each preceded by a 0 or 1 marker, and each list is
 * preceded by its size.
 */
package `in`.miberel.gandalf.features.supply.authentication.models

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
data class OnboardingCentreAddress(
    @SerializedName("training_centre_address") val addressText: String,
    @SerializedName("latitude") val latitude: Double,
    @SerializedName("longitude") val longitude: Double,
    @SerializedName("distance") val distance: Double?,
    @SerializedName("spoc_number") val centreContactNumber: String?,
    @SerializedName("spoc_name") val spocName: String?,
    @SerializedName("id") val id: Int,
    @SerializedName("vertical") val verticals: List<Int>,
    @SerializedName("name") val name: String?,
    @SerializedName("time_slots") val slots: List<OnboardingSlot>?,
    var isSelected: Boolean = false,
) : Parcelable {
    /**
     * Reads the fields in the order writeToParcel wrote them, and throws if the parcel holds a
     * null string for addressText.
     */
    private constructor(parcel: Parcel) : this(
        parcel.readString()!!,
        parcel.readDouble(),
        parcel.readDouble(),
        if (parcel.readInt() == 0) null else parcel.readDouble(),
        parcel.readString(),
        parcel.readString(),
        parcel.readInt(),
        mutableListOf<Int>().apply {
            // The size written first says how many ints follow, so a size of 2 followed by 4 and 7
            // gives verticals of [4, 7].
            repeat(parcel.readInt()) {
                add(parcel.readInt())
            }
        },
        parcel.readString(),
        if (parcel.readInt() == 0) null else mutableListOf<OnboardingSlot>().apply {
            repeat(parcel.readInt()) {
                add(OnboardingSlot.CREATOR.createFromParcel(parcel))
            }
        },
        parcel.readInt() != 0 // Read Boolean
    )

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(addressText)
        dest.writeDouble(latitude)
        dest.writeDouble(longitude)
        // A double has no null form, so this marker lets the reader tell a null distance from a
        // written value.
        if (distance == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeDouble(distance)
        }
        dest.writeString(centreContactNumber)
        dest.writeString(spocName)
        dest.writeInt(id)
        dest.writeInt(verticals.size)
        verticals.forEach(dest::writeInt)
        dest.writeString(name)
        if (slots == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeInt(slots.size)
            slots.forEach {
                it.writeToParcel(dest, flags)
            }
        }
        // isSelected is stored as 1 or 0, so the selection survives the parcel trip instead of
        // falling back to its default of false.
        dest.writeInt(if (isSelected) 1 else 0) // Write Boolean
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<OnboardingCentreAddress> {
        override fun createFromParcel(parcel: Parcel): OnboardingCentreAddress {
            return OnboardingCentreAddress(parcel)
        }

        override fun newArray(size: Int): Array<OnboardingCentreAddress?> {
            return arrayOfNulls(size)
        }
    }
}
