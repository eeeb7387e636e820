/*
 * Carries an order summary that Gson fills from snake_case keys and that travels between
 * components as a Parcelable. Each nullable number or nested object is written as a presence int,
 * 1 followed by the value or a lone 0 for null, while strings go straight through writeString,
 * which handles null itself. createFromParcel must read fields in exactly the order and shape
 * writeToParcel writes them, so a new field has to be added at the same position in both.
 */
package `in`.miberel.gandalf.features.hyperlocal.models

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
data class BasicOrderDetails(
    @SerializedName("order_id") val orderId: Int?,
    @SerializedName("seller") val seller: Seller?,
    @SerializedName("payment_mode") val paymentMode: Int?,
    @SerializedName("expiry_time") val expiryTime: String?,
    @SerializedName("order_time") val orderTime: String?,
    @SerializedName("total_earnings") val totalEarnings: Double?,
    @SerializedName("distance_details") val distanceDetails: DistanceDetails?,
    @SerializedName("drop_cluster_name") val dropClusterName: String?,
    @SerializedName("ringer_type") val ringerType: Int? = 0
) : Parcelable {

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<BasicOrderDetails> {
        override fun createFromParcel(parcel: Parcel): BasicOrderDetails {
            // Reads the presence int first: for a null orderId the parcel holds just 0, so this
            // yields null and the next int read is the seller flag.
            return BasicOrderDetails(
                parcel.readInt().let { if (it == 0) null else parcel.readInt() },
                parcel.readInt().let { if (it == 0) null else Seller.CREATOR.createFromParcel(parcel) },
                parcel.readInt().let { if (it == 0) null else parcel.readInt() },
                parcel.readString(),
                parcel.readString(),
                parcel.readInt().let { if (it == 0) null else parcel.readDouble() },
                parcel.readInt().let { if (it == 0) null else DistanceDetails.CREATOR.createFromParcel(parcel) },
                parcel.readString(),
                parcel.readInt().let { if (it == 0) null else parcel.readInt() }
            )
        }

        override fun newArray(i: Int): Array<BasicOrderDetails?> {
            return arrayOfNulls(i)
        }
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        // dest.apply returns the non-null Parcel, so the elvis branch runs only when the field
        // itself is null, never after a value was written.
        orderId?.let { dest.apply { writeInt(1); writeInt(it) } } ?: dest.writeInt(0)

        seller?.let { dest.apply { writeInt(1); it.writeToParcel(this, flags) } }
            ?: dest.writeInt(0)

        paymentMode?.let { dest.apply { writeInt(1); writeInt(it) } } ?: dest.writeInt(0)

        dest.writeString(expiryTime)

        dest.writeString(orderTime)

        totalEarnings?.let { dest.apply { writeInt(1); writeDouble(it) } } ?: dest.writeInt(0)

        distanceDetails?.let { dest.apply { writeInt(1); it.writeToParcel(this, flags) } }
            ?: dest.writeInt(0)

        dest.writeString(dropClusterName)
        // A null ringerType stays null through a round trip; the default 0 applies only when a
        // constructor call omits it.
        ringerType?.let { dest.apply { writeInt(1); writeInt(it) } } ?: dest.writeInt(0)
    }
}
