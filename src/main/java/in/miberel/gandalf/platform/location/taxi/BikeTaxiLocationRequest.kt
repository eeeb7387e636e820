/*
 * Carries one upload request of bike-taxi locations: a source tag, the location list and an
 * optional vehicle id. Android can flatten it to a Parcel and rebuild it through CREATOR. When
 * vehicle_id is not passed, its default comes from PreferenceStore each time an instance is built.
 */
package `in`.miberel.gandalf.platform.location.taxi

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep
import com.microsoft.clarity.ti.PreferenceStore

@Keep
data class BikeTaxiLocationRequest(
    val src: String = "android-app",
    val locations: List<BikeTaxiLocation>,
    val vehicle_id: String? = PreferenceStore.l("BIKE_TAXI_VEHICLE_ID")
) : Parcelable {
    /**
     * Reads in the exact order writeToParcel writes: src, a count, that many locations, then
     * vehicle_id. The !! throws if src comes back null, and the vehicle_id default is not used on
     * this path.
     */
    constructor(parcel: Parcel) : this(
        parcel.readString()!!,
        List(parcel.readInt()) { BikeTaxiLocation.CREATOR.createFromParcel(parcel) },
        parcel.readString()
    ) {
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(src)
        parcel.writeInt(locations.size)
        for (location in locations) {
            location.writeToParcel(parcel, flags)
        }
        parcel.writeString(vehicle_id)
    }

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<BikeTaxiLocationRequest> {
            override fun createFromParcel(parcel: Parcel): BikeTaxiLocationRequest {
                return BikeTaxiLocationRequest(parcel)
            }

            override fun newArray(size: Int): Array<BikeTaxiLocationRequest?> {
                return arrayOfNulls(size)
            }
        }
    }
}
