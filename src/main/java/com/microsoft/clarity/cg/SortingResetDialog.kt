package com.microsoft.clarity.cg

import android.app.Activity
import androidx.appcompat.app.AlertDialog
import `in`.miberel.gandalf.R

/**
 * The sorting screen's reset dialog: asks whether the sorting is done and answers [onResult] with
 * the rider's choice (true resets the sorted orders).
 */
class SortingResetDialog(private val activity: Activity, private val onResult: (Boolean) -> Unit) {

    fun show() {
        AlertDialog.Builder(activity)
            .setMessage(R.string.ehome_reset_sorting_message)
            .setPositiveButton(android.R.string.ok) { _, _ -> onResult(true) }
            .setNegativeButton(android.R.string.cancel) { _, _ -> onResult(false) }
            .show()
    }
}
