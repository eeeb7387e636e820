/*
 * Builds a dialog that lists a payout's amount day by day. It reuses the deductions sheet layout:
 * the sheet is retitled and its total row hidden. Then one value row is inflated per day into the
 * sheet's list, and the view is set as the dialog's content.
 */
package com.microsoft.clarity.Zj

import android.app.Dialog
import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import com.microsoft.clarity.Em.n as Strings
import com.microsoft.clarity.Vn.CommonUtils
import `in`.miberel.gandalf.R
import `in`.miberel.gandalf.features.common.payout.models.DayLevelAmountBreakup

/** A payout transaction's amount day by day. */
class DayLevelBreakupDialog(context: Context, private val breakup: List<DayLevelAmountBreakup>?) : Dialog(context) {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val inflater = LayoutInflater.from(context)
        // Inflated without a parent; the view gets one only when setContentView runs at the end of
        // onCreate.
        val root = inflater.inflate(R.layout.payout_deductions_sheet, null, false)
        root.findViewById<TextView>(R.id.payout_deductions_title).setText(R.string.payout_day_breakup_title)
        root.findViewById<View>(R.id.payout_deductions_total).visibility = View.GONE
        val list = root.findViewById<LinearLayout>(R.id.payout_deductions_list)
        // A null breakup shows the retitled sheet with no rows.
        breakup.orEmpty().forEach {
            val row = inflater.inflate(R.layout.payout_value_row, list, false)
            // G reads the date as "yyyy-MM-dd" with no zone change, since that pattern has no 'Z'.
            // It returns null when the text is unreadable, so the raw date string is shown
            // instead.
            row.findViewById<TextView>(R.id.payout_value_name).text =
                com.microsoft.clarity.Zn.DateTimeUtils.G(it.date, "yyyy-MM-dd", "dd MMM yyyy") ?: it.date
            row.findViewById<TextView>(R.id.payout_value_amount).text =
                String.format(context.getString(Strings.g3), CommonUtils.g(it.amount))
            list.addView(row)
        }
        setContentView(root)
        setCanceledOnTouchOutside(true)
    }
}
