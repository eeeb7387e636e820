package com.microsoft.clarity.textdialog

import android.app.Dialog
import android.os.Bundle
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.DialogFragment

/** A dialog showing the text of its "SHOW_TEXT" argument, closed with OK. */
class ShowTextDialog : DialogFragment() {
    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog =
        AlertDialog.Builder(requireContext())
            .setMessage(arguments?.getString("SHOW_TEXT"))
            .setPositiveButton(android.R.string.ok) { _, _ -> dismiss() }
            .create()
}
