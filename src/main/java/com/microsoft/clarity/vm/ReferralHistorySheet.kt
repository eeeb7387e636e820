/*
 * Builds a bottom sheet in code that lists a referral and its status events. It then shows the
 * sheet through BaseActivity.showBottomSheet under a tag.
 */
package com.microsoft.clarity.vm

import android.content.Context
import android.graphics.Typeface
import android.widget.LinearLayout
import android.widget.ScrollView
import android.widget.TextView
import com.google.android.material.bottomsheet.BottomSheetDialog
import `in`.miberel.gandalf.base.BaseActivity
import `in`.miberel.gandalf.features.supply.referral.models.ReferralStatusHistoryData

/** A referral's status history in a bottom sheet: the referral, then its events in order (done ones in bold). */
object ReferralHistorySheet {
    @JvmStatic
    fun b(context: Context, data: ReferralStatusHistoryData?) {
        if (data == null) return
        val list = LinearLayout(context).apply { orientation = LinearLayout.VERTICAL; setPadding(32, 32, 32, 32) }
        val referral = data.referralDetailedData
        // Uses the partner's name and number, falling back to the mobile number when that is null.
        list.addView(TextView(context).apply { text = referral.partnerNameNumber ?: referral.mobileNumber; setTypeface(typeface, Typeface.BOLD) })
        // Orders events by eventOrderSequenceNumber whatever the server's order. sortedBy is
        // stable, so equal numbers keep their list order.
        data.eventsList.sortedBy { it.eventOrderSequenceNumber }.forEach { event ->
            list.addView(TextView(context).apply {
                // Skips a missing title, subtitle or time rather than printing "null", so an event
                // with only a title takes one line.
                text = listOfNotNull(event.title, event.subTitle, event.dateTime).joinToString("\n")
                // Only an explicit true makes the text bold; false or null stays regular.
                if (event.isCompleted == true) setTypeface(typeface, Typeface.BOLD)
                setPadding(0, 12, 0, 12)
            })
        }
        val sheet = BottomSheetDialog(context)
        sheet.setContentView(ScrollView(context).apply { addView(list) })
        BaseActivity.showBottomSheet(sheet, "ReferralStatusHistory")
    }
}
