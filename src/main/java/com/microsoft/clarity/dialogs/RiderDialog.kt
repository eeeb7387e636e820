package com.microsoft.clarity.dialogs

import android.content.Context
import `in`.miberel.gandalf.dom.RiderDialogData

/**
 * The app's loading dialog (com.microsoft.clarity.Vi.RiderDialog) under the name the chat and payout
 * screens use; a class rather than a typealias so the Java callers reach it too.
 */
open class RiderDialog(context: Context, data: RiderDialogData?) : com.microsoft.clarity.Vi.RiderDialog(context, data)
