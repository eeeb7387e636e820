/*
 * Fills the bottom sheet in its init block: a vertical list with one padded text row per amount
 * band of the summary, set as the sheet's content.
 */
package com.microsoft.clarity.sm

import android.content.Context
import android.widget.LinearLayout
import android.widget.TextView
import com.google.android.material.bottomsheet.BottomSheetDialog
import `in`.miberel.gandalf.features.supply.referral.models.SummaryData

/** The referral earnings sheet: one row per amount band (its text, referrals, orders and amount). */
class ReferralEarningsSheet(context: Context, summaryData: SummaryData) : BottomSheetDialog(context) {
    init {
        val list = LinearLayout(context).apply { orientation = LinearLayout.VERTICAL; setPadding(32, 32, 32, 32) }
        summaryData.referralAmountDistribution?.forEach { band ->
            list.addView(TextView(context).apply {
                // A null display text is dropped and the rest joined by two spaces, e.g. "Tier 1
                // 3  5  120"; a null distribution leaves the list empty.
                text = listOfNotNull(band.displayText, band.referralCount.toString(), band.orderCount.toString(), band.totalAmount.toString())
                    .joinToString("  ")
                setPadding(0, 8, 0, 8)
            })
        }
        setContentView(list)
    }
}
