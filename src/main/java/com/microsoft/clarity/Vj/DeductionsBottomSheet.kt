package com.microsoft.clarity.Vj

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import androidx.core.os.BundleCompat
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.microsoft.clarity.Em.n
import com.microsoft.clarity.Vn.CommonUtils
import `in`.miberel.gandalf.R
import `in`.miberel.gandalf.features.common.payout.models.DeductionDetailData

/**
 * The deductions sheet: each deduction of a payout (arguments KEY_DEDUCTIONS_DATA) with its amount,
 * and their total (KEY_DEDUCTIONS_TOTAL_AMT).
 */
class DeductionsBottomSheet : BottomSheetDialogFragment() {

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val root = inflater.inflate(R.layout.payout_deductions_sheet, container, false)
        val args = arguments ?: Bundle()
        val deductions = BundleCompat.getParcelableArrayList(args, "KEY_DEDUCTIONS_DATA", DeductionDetailData::class.java)
        val list = root.findViewById<LinearLayout>(R.id.payout_deductions_list)
        deductions.orEmpty().forEach {
            val row = inflater.inflate(R.layout.payout_value_row, list, false)
            bindRow(row, it.title, it.amount)
            list.addView(row)
        }
        bindRow(root.findViewById(R.id.payout_deductions_total), getString(R.string.payout_deductions_total),
            args.getDouble("KEY_DEDUCTIONS_TOTAL_AMT"))
        return root
    }

    private fun bindRow(row: View, name: String?, amount: Double) {
        row.findViewById<TextView>(R.id.payout_value_name).text = name
        row.findViewById<TextView>(R.id.payout_value_amount).text = String.format(getString(n.g3), CommonUtils.g(amount))
    }
}
