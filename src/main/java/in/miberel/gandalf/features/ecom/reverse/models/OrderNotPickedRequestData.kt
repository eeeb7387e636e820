/*
 * Holds a request's location fix, AWB numbers, OTP, runsheet id, scheduled date, order status and
 * remarks, with JSON key names set by Gson's SerializedName, and passes it between Android
 * components as a Parcelable. writeToParcel and CREATOR.createFromParcel must handle the ten
 * fields in the same order and format. Each nullable number goes as an int presence flag, followed
 * by the value only when it is set. Strings and the string list are written directly, since Parcel
 * records their nulls itself.
 */
package `in`.miberel.gandalf.features.ecom.reverse.models

import android.os.Parcel
import android.os.Parcelable

import androidx.annotation.Keep

import com.google.gson.annotations.SerializedName

@Keep
data class OrderNotPickedRequestData (

    @SerializedName("latitude")
    var latitude: Double?,

    @SerializedName("longitude")
    var longitude: Double?,

    @SerializedName("loc_accuracy")
    var locAccuracy: Int?,

    @SerializedName("loc_time")
    var locTime: String?,

    @SerializedName("awb_numbers")
    var awbNumbers : List<String>?,

    @SerializedName("otp")
    var otp : String?,

    @SerializedName("runsheet_id")
    var runsheetId : Int?,

    @SerializedName("scheduled_date")
    var scheduledDate : String?,

    @SerializedName("order_status")
    var orderStatus : String?,

    @SerializedName("state_change_remarks")
    var stateChangeRemarks : String?

) : Parcelable{

    override fun describeContents() = 0

    override fun writeToParcel(out: Parcel, flags: Int) {

        // Flag 0 means null and nothing follows. For latitude 12.97 the parcel gets 1 and then
        // 12.97, and the reader checks the flag before it reads the double.
        if(latitude == null)
            out.writeInt(0)
        else{
            out.writeInt(1)
            out.writeDouble(latitude!!)
        }

        if(longitude == null)
            out.writeInt(0)
        else{
            out.writeInt(1)
            out.writeDouble(longitude!!)
        }

        if(locAccuracy == null)
            out.writeInt(0)
        else{
            out.writeInt(1)
            out.writeInt(locAccuracy!!)
        }

        out.writeString(locTime)

        // createStringArrayList reads a null list back as null, not as an empty list.
        out.writeStringList(awbNumbers)

        out.writeString(otp)

        if(runsheetId == null)
            out.writeInt(0)
        else{
            out.writeInt(1)
            out.writeInt(runsheetId!!)
        }

        out.writeString(scheduledDate)

        out.writeString(orderStatus)
        out.writeString(stateChangeRemarks)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<OrderNotPickedRequestData> = object :
            Parcelable.Creator<OrderNotPickedRequestData> {

            // Arguments are read in exactly the order writeToParcel wrote them. Each flag check
            // takes its int first, so adding or reordering a field needs the same change in both
            // methods.
            override fun createFromParcel(parcel: Parcel) = OrderNotPickedRequestData(
                if(parcel.readInt() == 0) null else parcel.readDouble(),
                if(parcel.readInt() == 0) null else parcel.readDouble(),
                if(parcel.readInt() == 0) null else parcel.readInt(),
                parcel.readString(),
                parcel.createStringArrayList(),
                parcel.readString(),
                if(parcel.readInt() == 0) null else parcel.readInt(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString()
            )

            override fun newArray(size: Int): Array<OrderNotPickedRequestData?> {
                return arrayOfNulls(size)
            }

        }
    }

}
