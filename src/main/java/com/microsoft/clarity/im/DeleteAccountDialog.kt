package com.microsoft.clarity.im

import androidx.compose.material3.AlertDialog
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.res.stringResource
import `in`.miberel.gandalf.R

/** The account-deletion dialog of the personal-info screen. */
object DeleteAccountDialog {
    /**
     * While [showDialog] is true: asks to confirm the deletion ([onDelete]) or to get help
     * ([onHelp]); either choice or a dismiss closes it and hides [view], which hosts it.
     */
    @Composable
    fun b(view: ComposeView, showDialog: MutableState<Boolean>, onDelete: () -> Unit, onHelp: () -> Unit) {
        if (!showDialog.value) return
        val close = {
            showDialog.value = false
            view.visibility = android.view.View.GONE
        }
        AlertDialog(
            onDismissRequest = close,
            title = { Text(stringResource(R.string.profile_delete_account_title)) },
            text = { Text(stringResource(R.string.profile_delete_account_text)) },
            confirmButton = { TextButton(onClick = { close(); onDelete() }) { Text(stringResource(R.string.profile_delete_account_confirm)) } },
            dismissButton = { TextButton(onClick = { close(); onHelp() }) { Text(stringResource(R.string.profile_delete_account_help)) } }
        )
    }
}
