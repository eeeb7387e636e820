/*
 * id and value map from the "id" and "value" JSON keys. All three fields, including isSelected, go
 * through the parcel in the order id, value, flag.
 */
package `in`.miberel.gandalf.features.ecom.common.models.delivery_recipients

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
data class RecipientsData(
    @SerializedName("id")
    var id: Int = 0,
    @SerializedName("value")
    var value: String? = null,
    var isSelected: Boolean = false): Parcelable {

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeInt(id)
        out.writeString(value)
        // Selection is written as 1 or 0, and createFromParcel treats any non-zero value as
        // selected.
        out.writeInt(if (isSelected) 1 else 0)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<RecipientsData> {
        override fun createFromParcel(parcel: Parcel): RecipientsData {
            // value may come back null, because readString returns null when null was written.
            return RecipientsData(parcel.readInt(),
                parcel.readString(),
                parcel.readInt() != 0)
        }

        override fun newArray(size: Int): Array<RecipientsData?> {
            return arrayOfNulls(size)
        }
    }
}
