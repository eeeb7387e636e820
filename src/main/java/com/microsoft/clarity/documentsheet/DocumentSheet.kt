package com.microsoft.clarity.documentsheet

import android.content.Context
import android.view.View
import android.widget.Toast
import androidx.appcompat.app.AlertDialog
import `in`.miberel.gandalf.R
import `in`.miberel.gandalf.profile.documents.databinding.DocumentsRejectedFragmentBinding
import `in`.miberel.gandalf.profile.rejection.info.constructs.ActivationState

/**
 * Shows the state of the rider's activation request on the rejected-documents screen: a spinner
 * while it runs, the error as a toast, and once sent a notice whose OK leaves the screen.
 */
class DocumentSheet(
    private val context: Context,
    private val binding: DocumentsRejectedFragmentBinding,
    private val listener: Listener,
) {
    interface Listener {
        fun onBackPressed()
    }

    fun show(state: ActivationState) {
        binding.documentsProgress.visibility = if (state is com.microsoft.clarity.An.ActivationSending) View.VISIBLE else View.GONE
        binding.requestActivationButton.isEnabled = state !is com.microsoft.clarity.An.ActivationSending
        when (state) {
            is com.microsoft.clarity.An.ActivationFailed -> Toast.makeText(context, state.message, Toast.LENGTH_LONG).show()
            is com.microsoft.clarity.An.ActivationSent -> AlertDialog.Builder(context)
                .setMessage(R.string.profile_activation_requested)
                .setCancelable(false)
                .setPositiveButton(android.R.string.ok) { _, _ -> listener.onBackPressed() }
                .show()
        }
    }
}
