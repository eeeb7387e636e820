/*
 * Groups five lists of remarks (seller and customer delivery, seller and customer pickup, and lma
 * delivery) as Gson reads them, and lets the whole set cross a Parcel. Each list is written as a
 * count followed by its entries through Remark.writeToParcel. RemarksListDataParcelCreator then
 * reads the five lists back in the same order with Remark.CREATOR. Reordering the lists on only
 * one side would make later counts be read from remark bytes.
 */
package `in`.miberel.gandalf.features.ecom.common.models

import android.os.Parcel
import android.os.Parcelable

import androidx.annotation.Keep

import com.google.gson.annotations.SerializedName

@Keep
    data class RemarksListData(
        @SerializedName("seller_delivery_remarks") var sellerDeliveryRemarks: List<Remark>,
        @SerializedName("customer_delivery_remarks") var customerDeliveryRemarks: List<Remark>,
        @SerializedName("seller_pickup_remarks") var sellerPickupRemarks: List<Remark>,
        @SerializedName("customer_pickup_remarks") var customerPickupRemarks: List<Remark>,
        @SerializedName("lma_delivery_remarks") var lmaDeliveryRemarks: List<Remark>,
    ) : Parcelable {

        override fun describeContents(): Int {
            return 0
        }

        /**
         * The lists go out in a fixed order, and each size prefix tells the reader where one list
         * ends and the next begins.
         */
        override fun writeToParcel(dest: Parcel, flags: Int) {
            // Example: with two seller delivery remarks and none elsewhere, the parcel holds 2,
            // both remarks, then four zero counts.
            dest.writeInt(sellerDeliveryRemarks.size) // Write the size of the list
            for (remark in sellerDeliveryRemarks) {
                remark.writeToParcel(dest, flags)
            }

            dest.writeInt(customerDeliveryRemarks.size)
            for (remark in customerDeliveryRemarks) {
                remark.writeToParcel(dest, flags)
            }

            dest.writeInt(sellerPickupRemarks.size)
            for (remark in sellerPickupRemarks) {
                remark.writeToParcel(dest, flags)
            }

            dest.writeInt(customerPickupRemarks.size)
            for (remark in customerPickupRemarks) {
                remark.writeToParcel(dest, flags)
            }

            dest.writeInt(lmaDeliveryRemarks.size)
            for (remark in lmaDeliveryRemarks) {
                remark.writeToParcel(dest, flags)
            }
        }


        class RemarksListDataParcelCreator : Parcelable.Creator<RemarksListData> {
            /**
             * Reads back exactly what writeToParcel wrote, in the same order; an empty list comes
             * back as an empty ArrayList, not null.
             */
            override fun createFromParcel(parcel: Parcel): RemarksListData {
                val sellerDeliveryRemarksSize = parcel.readInt()
                // The count serves as initial capacity, and each Remark then consumes its own
                // fields and sub-remarks from the parcel.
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

                // Arguments follow the constructor order, which matches the order the lists were
                // read.
                return RemarksListData(
                    sellerDeliveryRemarks,
                    customerDeliveryRemarks,
                    sellerPickupRemarks,
                    customerPickupRemarks,
                    lmaDeliveryRemarks
                )
            }

            override fun newArray(size: Int): Array<RemarksListData?> {
                return arrayOfNulls(size)
            }
        }

        companion object {
            @JvmField
            val CREATOR: Parcelable.Creator<RemarksListData> = RemarksListDataParcelCreator()
        }
    }
