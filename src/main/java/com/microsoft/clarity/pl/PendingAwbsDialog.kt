/*
 * Shows the AWB strings in an alert dialog as a grid. V1 stores the list and the column count in
 * the fragment's arguments, so they survive the fragment being recreated, and onCreateDialog reads
 * them back.
 */
package com.microsoft.clarity.pl

import android.app.AlertDialog
import android.app.Dialog
import android.os.Bundle
import android.widget.ArrayAdapter
import android.widget.GridView
import androidx.core.os.bundleOf
import androidx.fragment.app.DialogFragment
import `in`.miberel.gandalf.R

/** The orders (AWBs) a closed milk run still has to deliver, laid out in a grid of [V1]'s column count. */
class PendingAwbsDialog : DialogFragment() {

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val args = requireArguments()
        // V1 accepts a null list, and that shows an empty grid.
        val orders = args.getStringArrayList(ORDERS).orEmpty()
        val grid = GridView(requireContext()).apply {
            // One column is used when the bundle has no count.
            numColumns = args.getInt(COLUMNS, 1)
            adapter = ArrayAdapter(requireContext(), android.R.layout.simple_list_item_1, orders)
        }
        // The OK button has no listener, so it only closes the dialog.
        return AlertDialog.Builder(requireContext())
            .setTitle(R.string.mr_remaining_orders)
            .setView(grid)
            .setPositiveButton(android.R.string.ok, null)
            .create()
    }

    companion object {
        private const val ORDERS = "remaining_orders"
        private const val COLUMNS = "columns"

        @JvmStatic
        fun V1(remainingOrders: ArrayList<String>?, columns: Int): PendingAwbsDialog =
            PendingAwbsDialog().apply { arguments = bundleOf(ORDERS to remainingOrders, COLUMNS to columns) }
    }
}
