/*
 * A payout transaction record, filled from JSON by Gson through the @SerializedName keys and
 * passed between Android components as a Parcelable. writeToParcel writes every field in a fixed
 * order, and the nested PayoutTransactionCreator reads them back in that same order to rebuild the
 * object. Nullable nested objects and lists are framed with a 0/1 presence marker, and lists also
 * carry an element count. Any change to field order or types must be made in both the writer and
 * the reader.
 */
package `in`.miberel.gandalf.features.common.payout.models

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName
import java.util.ArrayList

@Keep
data class PayoutTransactionData(
    @SerializedName("id") val transactionId: Long = 0,
    @SerializedName("transaction_amount") val transactionAmount: Double = 0.0,
    @SerializedName("tds_deducted") val tdsDeducted: Double = 0.0,
    @SerializedName("transaction_status") val transactionStatus: String? = null,
    @SerializedName("transaction_timestamp") val transactionTimestamp: String? = null,
    @SerializedName("beneficiary_details") val beneficiaryDetails: BeneficiaryDetails? = null,
    @SerializedName("raise_issue_allowed") var isRaiseIssueAllowed: Boolean = false,
    @SerializedName("ignore_issue_msg") var ignoreIssueMsg: String? = null,
    @SerializedName("day_level_amount_breakup") var dayLevelAmountBreakup: ArrayList<DayLevelAmountBreakup>? = null,
    @SerializedName("date_range") var dateRange: String? = null,
    @SerializedName("total_amount") var totalAmount: Double = 0.0,
    @SerializedName("payment_cycle") var payoutCycle: String? = null,
    @SerializedName("is_pendency_adjusted") var isPendencyAdjusted: Boolean = false,
    @SerializedName("pendency_amount") var pendencyAmount: Double = 0.0,
    @SerializedName("pendency_date") var pendencyDate: String? = null,
    @SerializedName("deduction_amount") var deductionAmount: Float = 0.0f,
    @SerializedName("transaction_fine") var earlyWithdrawalFees: Float = 0.0f,
    @SerializedName("withdrawal_amount") var earlyWithdrawalAmt: Float = 0.0f,
    @SerializedName("cod_adjustment_fine") var codAdjustmentFine: Float = 0.0f,
    @SerializedName("transaction_info") var txnInfo: String?,
    @SerializedName("deduction_details") var deductionDetailList: ArrayList<DeductionDetailData>? = null,
    @SerializedName("final_balance") var balanceAmount: Float = 0.0f
) : Parcelable {

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<PayoutTransactionData> = PayoutTransactionCreator()
    }

    // Zero means the parcelled contents hold no file descriptors.
    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeLong(transactionId)
        dest.writeDouble(transactionAmount)
        dest.writeDouble(tdsDeducted)
        dest.writeString(transactionStatus)
        dest.writeString(transactionTimestamp)
        // Nullable values are prefixed with a 0/1 presence marker
        if (beneficiaryDetails == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            // The nested object writes its fields inline, so the reader must call
            // BeneficiaryDetails.CREATOR directly at this same position.
            beneficiaryDetails.writeToParcel(dest, flags)
        }
        // Booleans travel as ints, and the reader treats any non-zero value as true.
        dest.writeInt(if (isRaiseIssueAllowed) 1 else 0)
        dest.writeString(ignoreIssueMsg)
        // The local copy lets Kotlin smart-cast the mutable property to non-null for the size and
        // loop below.
        val dayLevelAmountBreakup = this.dayLevelAmountBreakup
        if (dayLevelAmountBreakup == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            // The count follows the marker. A list of 3 writes 1, 3 and then three element
            // records. An empty list writes 1, 0 and reads back as an empty list, not as null.
            dest.writeInt(dayLevelAmountBreakup.size)
            for (breakup in dayLevelAmountBreakup) {
                breakup.writeToParcel(dest, flags)
            }
        }
        dest.writeString(dateRange)
        dest.writeDouble(totalAmount)
        dest.writeString(payoutCycle)
        dest.writeInt(if (isPendencyAdjusted) 1 else 0)
        dest.writeDouble(pendencyAmount)
        dest.writeString(pendencyDate)
        // These four values are floats while the amounts above are doubles. The reader must use
        // readFloat here, or every later read would be misaligned.
        dest.writeFloat(deductionAmount)
        dest.writeFloat(earlyWithdrawalFees)
        dest.writeFloat(earlyWithdrawalAmt)
        dest.writeFloat(codAdjustmentFine)
        dest.writeString(txnInfo)
        val deductionDetailList = this.deductionDetailList
        if (deductionDetailList == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            // This list uses the same marker, count and elements framing as dayLevelAmountBreakup.
            dest.writeInt(deductionDetailList.size)
            for (data in deductionDetailList) {
                data.writeToParcel(dest, flags)
            }
        }
        dest.writeFloat(balanceAmount)
    }

    // Rebuilds the object by reading each value in exactly the order writeToParcel wrote it. The
    // values are held in locals first because the constructor takes them all at once.
    class PayoutTransactionCreator : Parcelable.Creator<PayoutTransactionData> {
        override fun createFromParcel(parcel: Parcel): PayoutTransactionData {
            val transactionId = parcel.readLong()
            val transactionAmount = parcel.readDouble()
            val tdsDeducted = parcel.readDouble()
            val transactionStatus = parcel.readString()
            val transactionTimestamp = parcel.readString()
            // The presence marker decides whether a nested BeneficiaryDetails record follows in
            // the parcel.
            val beneficiaryDetails = if (parcel.readInt() == 0) null
            else BeneficiaryDetails.CREATOR.createFromParcel(parcel)
            val isRaiseIssueAllowed = parcel.readInt() != 0
            val ignoreIssueMsg = parcel.readString()
            val dayLevelAmountBreakup: ArrayList<DayLevelAmountBreakup>?
            if (parcel.readInt() == 0) {
                dayLevelAmountBreakup = null
            } else {
                val size = parcel.readInt()
                // The list is presized to the written count, and repeat reads exactly that many
                // element records.
                dayLevelAmountBreakup = ArrayList(size)
                repeat(size) {
                    dayLevelAmountBreakup.add(DayLevelAmountBreakup.CREATOR.createFromParcel(parcel))
                }
            }
            val dateRange = parcel.readString()
            val totalAmount = parcel.readDouble()
            val payoutCycle = parcel.readString()
            val isPendencyAdjusted = parcel.readInt() != 0
            val pendencyAmount = parcel.readDouble()
            val pendencyDate = parcel.readString()
            val deductionAmount = parcel.readFloat()
            val earlyWithdrawalFees = parcel.readFloat()
            val earlyWithdrawalAmt = parcel.readFloat()
            val codAdjustmentFine = parcel.readFloat()
            // txnInfo has no default in the constructor, so it is always passed explicitly here.
            val txnInfo = parcel.readString()
            val deductionDetailList: ArrayList<DeductionDetailData>?
            if (parcel.readInt() == 0) {
                deductionDetailList = null
            } else {
                val size = parcel.readInt()
                deductionDetailList = ArrayList(size)
                repeat(size) {
                    deductionDetailList.add(DeductionDetailData.CREATOR.createFromParcel(parcel))
                }
            }
            // balanceAmount was written last, so it must be read last for the parcel positions to
            // line up.
            val balanceAmount = parcel.readFloat()
            return PayoutTransactionData(
                transactionId, transactionAmount, tdsDeducted, transactionStatus, transactionTimestamp,
                beneficiaryDetails, isRaiseIssueAllowed, ignoreIssueMsg, dayLevelAmountBreakup, dateRange,
                totalAmount, payoutCycle, isPendencyAdjusted, pendencyAmount, pendencyDate, deductionAmount,
                earlyWithdrawalFees, earlyWithdrawalAmt, codAdjustmentFine, txnInfo, deductionDetailList,
                balanceAmount
            )
        }

        /**
         * Builds an empty array of the requested length for Android to fill when it unparcels
         * arrays of this type.
         */
        override fun newArray(size: Int): Array<PayoutTransactionData?> {
            return arrayOfNulls(size)
        }
    }
}
