/*
 * Holds nullable IVR settings and writes them to and reads them from a Parcel in one fixed order.
 * The three Booleans and the Long each get an int presence flag, 0 meaning null, followed by the
 * value, and a Boolean is stored as int 1 or 0. message goes through writeString, which carries
 * null by itself, so it has no flag. createFromParcel must mirror writeToParcel field for field,
 * or every later value is read from the wrong position.
 */
package `in`.miberel.gandalf.features.ecom.forward.models

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep
import fc.c_2

@Keep
data class NcIvrConfigData(
    @c_2("is_nc_ivr_enabled") var isNcIvrEnabled: Boolean?,
    @c_2("nc_ivr_is_customer_available") var ncIvrIsCustomerAvailable: Boolean?,
    @c_2("nc_ivr_last_call_time") var ncIvrLastCallTime: Long?,
    @c_2("show_nc_button") var showNcButton: Boolean? = null,
    @c_2("message") var message: String? = null
) : Parcelable {
    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<NcIvrConfigData> =
            NcIvrConfigDataCreator()
    }

    class NcIvrConfigDataCreator : Parcelable.Creator<NcIvrConfigData> {
        override fun createFromParcel(parcel: Parcel): NcIvrConfigData {
            // Each Boolean takes two ints, a flag and then a value; false is written as 1, 0 and
            // read back as false, while null is written as a single 0 with no second int to read.
            val isNcIvrEnabled = if (parcel.readInt() == 0) null else parcel.readInt() != 0
            val ncIvrIsCustomerAvailable = if (parcel.readInt() == 0) null else parcel.readInt() != 0
            // The flag is followed by a long only when the value was present.
            val ncIvrLastCallTime = if (parcel.readInt() == 0) null else parcel.readLong()
            val showNcButton = if (parcel.readInt() == 0) null else parcel.readInt() != 0
            // There is no flag here because readString returns null when null was written.
            val message = parcel.readString()

            return NcIvrConfigData(
                isNcIvrEnabled,
                ncIvrIsCustomerAvailable,
                ncIvrLastCallTime,
                showNcButton,
                message
            )
        }

        override fun newArray(size: Int): Array<NcIvrConfigData?> {
            return arrayOfNulls(size)
        }
    }

    override fun describeContents() = 0

    override fun writeToParcel(out: Parcel, flags: Int) {
        if (isNcIvrEnabled == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            // The !! is required because the var property cannot be smart-cast, and true becomes 1
            // and false becomes 0.
            out.writeInt(if (isNcIvrEnabled!!) 1 else 0)
        }
        if (ncIvrIsCustomerAvailable == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            out.writeInt(if (ncIvrIsCustomerAvailable!!) 1 else 0)
        }

        if (ncIvrLastCallTime == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            out.writeLong(ncIvrLastCallTime!!)
        }

        if (showNcButton == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            out.writeInt(if (showNcButton!!) 1 else 0)
        }

        // message is written last so that it lines up with the final readString in
        // createFromParcel.
        out.writeString(message)
    }
}
