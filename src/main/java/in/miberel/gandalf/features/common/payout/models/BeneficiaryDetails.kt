/*
 * Bank beneficiary that Gson reads from the name, ifsc_code and acc_no keys, and that moves
 * between Android components as a Parcelable written and read field by field.
 */
package `in`.miberel.gandalf.features.common.payout.models

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
data class BeneficiaryDetails(
    @SerializedName("name")
    var name: String? = null,
    @SerializedName("ifsc_code")
    var ifsc: String? = null,
    @SerializedName("acc_no")
    var accountNo: Long = 0L
): Parcelable {
    companion object CREATOR : Parcelable.Creator<BeneficiaryDetails> {
        override fun createFromParcel(parcel: Parcel): BeneficiaryDetails {
            // Reads in the same order writeToParcel writes (name, ifsc, accountNo); changing only
            // one side misaligns the fields.
            return BeneficiaryDetails(
                parcel.readString(),
                parcel.readString(),
                parcel.readLong()
            )
        }

        override fun newArray(size: Int): Array<BeneficiaryDetails?> {
            return arrayOfNulls(size)
        }

    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(name)
        dest.writeString(ifsc)
        dest.writeLong(accountNo)
    }
}
