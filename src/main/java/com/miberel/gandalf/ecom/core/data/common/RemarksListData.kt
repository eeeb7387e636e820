/*
 * Holds five lists of Remark objects that Gson fills from the SerializedName keys, and lets them
 * travel in an Android Parcel. writeToParcel flattens each list as a count followed by its
 * remarks. CREATOR rebuilds the lists by reading the same counts back in the same order, so the
 * two sides must stay in step.
 */
package com.miberel.gandalf.ecom.core.data.common

import android.os.Parcel
import android.os.Parcelable

import androidx.annotation.Keep

import com.google.gson.annotations.SerializedName

@Keep
data class RemarksListData(
    @SerializedName("seller_delivery_remarks")
    var sellerDeliveryRemarks: List<Remark>,
    @SerializedName("customer_delivery_remarks")
    var customerDeliveryRemarks: List<Remark>,
    @SerializedName("seller_pickup_remarks")
    var sellerPickupRemarks: List<Remark>,
    @SerializedName("customer_pickup_remarks")
    var customerPickupRemarks: List<Remark>,
    @SerializedName("lma_delivery_remarks")
    var lmaDeliveryRemarks: List<Remark>
) : Parcelable {

  /**
   * Writes the lists in a fixed order: seller delivery, customer delivery, seller pickup, customer
   * pickup, then lma delivery. createFromParcel reads them in that order, so reordering either
   * side shifts every later read.
   */
  override fun writeToParcel(parcel: Parcel, flags: Int) {
    // The count comes first so the reader knows how many Remark records follow, and an empty list
    // writes just 0. For example, two seller remarks and no customer remarks give 2, remark,
    // remark, 0, then the next list.
    parcel.writeInt(sellerDeliveryRemarks.size)
    for (remark in sellerDeliveryRemarks) {
      remark.writeToParcel(parcel, flags)
    }
    parcel.writeInt(customerDeliveryRemarks.size)
    for (remark in customerDeliveryRemarks) {
      remark.writeToParcel(parcel, flags)
    }
    parcel.writeInt(sellerPickupRemarks.size)
    for (remark in sellerPickupRemarks) {
      remark.writeToParcel(parcel, flags)
    }
    parcel.writeInt(customerPickupRemarks.size)
    for (remark in customerPickupRemarks) {
      remark.writeToParcel(parcel, flags)
    }
    parcel.writeInt(lmaDeliveryRemarks.size)
    for (remark in lmaDeliveryRemarks) {
      remark.writeToParcel(parcel, flags)
    }
  }

  /**
   * Returning 0 declares that the parcel holds no special objects such as file descriptors.
   */
  override fun describeContents(): Int {
    return 0
  }

  companion object CREATOR : Parcelable.Creator<RemarksListData> {
    override fun createFromParcel(parcel: Parcel): RemarksListData {
      val sellerDeliveryRemarksSize = parcel.readInt()
      // The count read back is both the initial capacity and the loop bound, so it must be the
      // value written just before the matching list.
      val sellerDeliveryRemarks = ArrayList<Remark>(sellerDeliveryRemarksSize)
      for (i in 0 until sellerDeliveryRemarksSize) {
        sellerDeliveryRemarks.add(Remark.CREATOR.createFromParcel(parcel))
      }
      val customerDeliveryRemarksSize = parcel.readInt()
      val customerDeliveryRemarks = ArrayList<Remark>(customerDeliveryRemarksSize)
      for (i in 0 until customerDeliveryRemarksSize) {
        customerDeliveryRemarks.add(Remark.CREATOR.createFromParcel(parcel))
      }
      val sellerPickupRemarksSize = parcel.readInt()
      val sellerPickupRemarks = ArrayList<Remark>(sellerPickupRemarksSize)
      for (i in 0 until sellerPickupRemarksSize) {
        sellerPickupRemarks.add(Remark.CREATOR.createFromParcel(parcel))
      }
      val customerPickupRemarksSize = parcel.readInt()
      val customerPickupRemarks = ArrayList<Remark>(customerPickupRemarksSize)
      for (i in 0 until customerPickupRemarksSize) {
        customerPickupRemarks.add(Remark.CREATOR.createFromParcel(parcel))
      }
      val lmaDeliveryRemarksSize = parcel.readInt()
      val lmaDeliveryRemarks = ArrayList<Remark>(lmaDeliveryRemarksSize)
      for (i in 0 until lmaDeliveryRemarksSize) {
        lmaDeliveryRemarks.add(Remark.CREATOR.createFromParcel(parcel))
      }

      return RemarksListData(sellerDeliveryRemarks, customerDeliveryRemarks, sellerPickupRemarks, customerPickupRemarks, lmaDeliveryRemarks)
    }

    override fun newArray(size: Int): Array<RemarksListData?> {
      return arrayOfNulls(size)
    }    }
}
