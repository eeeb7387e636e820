/*
 * Holds a URL, a Fields object and several nullable strings parsed by Gson. It writes them into a
 * Parcel in declaration order so that CREATOR can rebuild them positionally.
 */
package com.miberel.gandalf.ecom.core.data.common

import android.os.Parcel
import android.os.Parcelable

import androidx.annotation.Keep

import com.google.gson.annotations.SerializedName
import com.miberel.gandalf.ecom.core.data.reverse.Fields

@Keep
data class S3PostObjectData(
    @SerializedName("sequence_no")
    var sequenceNo: String?,
    @SerializedName("sku_id")
    var skuId: String?,
    @SerializedName("url")
    var url: String?,
    @SerializedName("fields")
    var fields: Fields?,
    @SerializedName("message")
    var message: String?,
    @SerializedName("rider_day_off_time")
    var riderDayOffTime: String?
) : Parcelable {

  override fun writeToParcel(parcel: Parcel, flags: Int) {
    parcel.writeString(sequenceNo)
    parcel.writeString(skuId)
    parcel.writeString(url)
    // Fields goes through Java serialization rather than Parcelable code. The reader casts it back
    // to Fields?, so a null written here comes back as null.
    parcel.writeSerializable(fields)
    parcel.writeString(message)
    parcel.writeString(riderDayOffTime)
  }

  override fun describeContents(): Int {
    return 0
  }

  companion object CREATOR : Parcelable.Creator<S3PostObjectData> {
    /**
     * The parcel holds no field names, so these arguments must follow writeToParcel's order
     * exactly.
     */
    override fun createFromParcel(parcel: Parcel): S3PostObjectData {
      return S3PostObjectData(
          parcel.readString(),
          parcel.readString(),
          parcel.readString(),
          parcel.readSerializable() as Fields?,
          parcel.readString(),
          parcel.readString())
    }

    override fun newArray(size: Int): Array<S3PostObjectData?> {
      return arrayOfNulls(size)
    }    }
}
