/*
 * Holds the pending-payout details that Gson fills from the JSON keys given in @SerializedName,
 * and lets them be passed as a Parcelable. writeToParcel puts the fields into a Parcel in one
 * fixed order, and CREATOR.createFromParcel reads them back in that same order. Each list is
 * written as a presence flag, then a size, then its elements, each element writing itself. Scalars
 * and strings follow in the order of the constructor.
 */
package `in`.miberel.gandalf.features.common.payout.models

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName
import `in`.miberel.gandalf.features.common.payout.current_payout.models.DaywiseEarningDetail
import kotlinx.parcelize.parcelableCreator

@Keep
data class PendingPayoutData(
    @SerializedName("pending_payout_datewise_details")
    val daywiseEarningDetails: ArrayList<DaywiseEarningDetail>? = null,

    @SerializedName("category_wise_amount")
    val categoryWiseAmount: List<CategoryWiseAmount>? = null,

    @SerializedName("total_pending_amount")
    val totalPendingAmount: Double = 0.0,

    @SerializedName("message_colour")
    val messageColour: String? = null,

    @SerializedName("release_date")
    val releaseDate: String? = null,

    @SerializedName("start_date")
    val startDate: String? = null,

    @SerializedName("end_date")
    val endDate: String? = null,

    @SerializedName("total_order_count")
    val totalOrderCount: Int = 0,

    @SerializedName("cycle_string")
    val cycleString: String? = null,

    @SerializedName("display_text")
    val displayText: String? = null,

    @SerializedName("app_intent")
    val appIntent: String? = null,

    @SerializedName("pending_payout_dates")
    val pendingPayoutDates: List<String>? = null

) : Parcelable {
    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        // A null list writes only the flag 0. An empty list writes 1 and then 0, so it comes back
        // empty rather than null.
        if (daywiseEarningDetails == null)
            dest.writeInt(0)
        else {
            dest.writeInt(1)
            dest.writeInt(daywiseEarningDetails.size)
            for (daywiseEarningDetail: DaywiseEarningDetail in daywiseEarningDetails) {
                // Elements are written without any type tag, so the reader must know their class
                // and read exactly what each element wrote.
                daywiseEarningDetail.writeToParcel(dest, flags)
            }
        }
        if (categoryWiseAmount == null)
            dest.writeInt(0)
        else {
            dest.writeInt(1)
            dest.writeInt(categoryWiseAmount.size)
            // The loop variable has the same name as the property; inside the loop it means the
            // single element.
            for (categoryWiseAmount: CategoryWiseAmount in categoryWiseAmount) {
                categoryWiseAmount.writeToParcel(dest, flags)
            }
        }
        // Scalars and strings carry no tags, so any reordering here must be matched in the
        // argument order of createFromParcel.
        dest.writeDouble(totalPendingAmount)
        dest.writeString(messageColour)
        dest.writeString(releaseDate)
        dest.writeString(startDate)
        dest.writeString(endDate)
        dest.writeInt(totalOrderCount)
        dest.writeString(cycleString)
        dest.writeString(displayText)
        dest.writeString(appIntent)
        dest.writeStringList(pendingPayoutDates)
    }

    companion object CREATOR : Parcelable.Creator<PendingPayoutData> {
        override fun createFromParcel(parcel: Parcel): PendingPayoutData {
            var dayWiseEarningDetail: ArrayList<DaywiseEarningDetail>? = null
            // The flag is read first. A nonzero flag is followed by a size, which sets the
            // capacity and the number of loop passes.
            if (parcel.readInt() == 0)
                dayWiseEarningDetail = null
            else {
                var pos = parcel.readInt()
                dayWiseEarningDetail = ArrayList<DaywiseEarningDetail>(pos)
                // pos-- > 0 tests the old value, so a size of 3 runs the loop exactly three times.
                while (pos-- > 0) {
                    dayWiseEarningDetail.add(parcelableCreator<DaywiseEarningDetail>().createFromParcel(parcel))
                }
            }
            var categoryWiseAmountList: ArrayList<CategoryWiseAmount>? = null
            if (parcel.readInt() != 0) {
                var pos = parcel.readInt()
                categoryWiseAmountList = ArrayList<CategoryWiseAmount>(pos)
                while (pos-- > 0) {
                    categoryWiseAmountList.add(CategoryWiseAmount.CREATOR.createFromParcel(parcel))
                }
            }
            // Kotlin evaluates arguments from left to right, so these reads consume the parcel in
            // the same order writeToParcel wrote it.
            val pendingPayoutData = PendingPayoutData (
                dayWiseEarningDetail,
                categoryWiseAmountList,
                parcel.readDouble(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readInt(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.createStringArrayList()
            )
            return pendingPayoutData
        }

        override fun newArray(size: Int): Array<PendingPayoutData?> {
            return arrayOfNulls(size)
        }
    }

}
