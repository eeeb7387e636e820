/*
 * Holds one page of payout transactions with its paging counts, and is parceled so it can be
 * passed between Android components. The three paging ints are written first, then a 0/1 flag for
 * the list. When the list is present, its size comes before its items, so the creator knows how
 * many to read back.
 */
package `in`.miberel.gandalf.features.common.payout.models

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
data class TransactionHistoryData(
    @SerializedName("page_no")
    var pageNo: Int = 0,
    @SerializedName("num_results")
    var noOfResults: Int = 0,
    @SerializedName("pages")
    var pages: Int = 0,
    @SerializedName("transaction_data")
    val transactionData: ArrayList<PayoutTransactionData> ?= null
): Parcelable{
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeInt(pageNo)
        dest.writeInt(noOfResults)
        dest.writeInt(pages)
        if(transactionData == null)
            dest.writeInt(0)
        else {
            dest.writeInt(1)
            // For example, two items are written as 1, 2, and then each item's fields in order.
            dest.writeInt(transactionData.size)
            for (transactionData in transactionData) transactionData.writeToParcel(dest, flags)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<TransactionHistoryData> {
        override fun createFromParcel(parcel: Parcel): TransactionHistoryData {
            return TransactionHistoryData(
                parcel.readInt(),
                parcel.readInt(),
                parcel.readInt(),
                if(parcel.readInt() == 0) null
                else parcel.readInt().let { count ->
                    ArrayList<PayoutTransactionData>(count).apply {
                        // Rebuilds exactly count items in order with PayoutTransactionData's
                        // creator; a count of 0 gives an empty list, not null.
                        repeat(count){
                            add(PayoutTransactionData.CREATOR.createFromParcel(parcel))
                        }
                    }
                }
                )
        }

        override fun newArray(size: Int): Array<TransactionHistoryData?> {
            return arrayOfNulls(size)
        }
    }

}
