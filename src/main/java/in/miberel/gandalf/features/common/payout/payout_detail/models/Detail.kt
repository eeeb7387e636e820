/*
 * Holds one payout configuration entry that Gson parses from JSON using the SerializedName keys,
 * and lets it travel between Android components as a Parcelable. The parcel constructor must read
 * fields in exactly the order writeToParcel writes them. The nullable amount is written as an int
 * flag followed by a float, because a plain writeFloat cannot carry null.
 */
package `in`.miberel.gandalf.features.common.payout.payout_detail.models

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
data  class Detail (
    @SerializedName("config_name") val configName: String? = null,
    @SerializedName("order_text") val orderText: String? = null,
    @SerializedName("order_count") val orderCount: Int = 0,
    @SerializedName("config_id")  val configId : Int = -1,
    @SerializedName("decimal_amount") val amount : Float ?= null
) : Parcelable {
    /**
     * Reads configName, orderText, orderCount and configId, then the amount flag, mirroring
     * writeToParcel.
     */
    constructor(parcel: Parcel) : this(
        parcel.readString(),
        parcel.readString(),
        parcel.readInt(),
        parcel.readInt(),
        parcel.readInt().let { if(it == 0) {
           null
        }else{
            parcel.readFloat()
        } }
    )


    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(configName)
        parcel.writeString(orderText)
        parcel.writeInt(orderCount)
        parcel.writeInt(configId)
        // A null amount writes only 0; a set amount such as 12.5 writes 1, then 12.5.
        if(amount == null){
            parcel.writeInt(0)
        }else{
            parcel.writeInt(1)
            parcel.writeFloat(amount)
        }
    }

    override fun describeContents(): Int = 0

    companion object CREATOR : Parcelable.Creator<Detail> {
        override fun createFromParcel(parcel: Parcel): Detail {
            return Detail(parcel)
        }

        override fun newArray(size: Int): Array<Detail?> {
            return arrayOfNulls(size)
        }
    }
}
