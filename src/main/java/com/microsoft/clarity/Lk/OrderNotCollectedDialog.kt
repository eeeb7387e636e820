package com.microsoft.clarity.Lk

import android.app.Dialog
import android.content.DialogInterface
import android.content.Intent
import android.os.Bundle
import android.widget.EditText
import androidx.fragment.app.DialogFragment
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import `in`.miberel.gandalf.features.hyperlocal.models.DialogClosedEvent
import org.greenrobot.eventbus.EventBus

/**
 * The rider could not collect the order (arguments: orderId, eventTypeId, orderDisplayData) and
 * says why. Submitting posts DialogClosedEvent 1995 with event_type_id and event_remarks;
 * cancelling posts 1988 so the screen rolls its slider back.
 */
class OrderNotCollectedDialog : DialogFragment() {
    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val args = requireArguments()
        val remarks = EditText(requireContext())
        return MaterialAlertDialogBuilder(requireContext())
            .setView(remarks)
            .setPositiveButton(android.R.string.ok) { _, _ ->
                val data = Intent()
                data.putExtra("event_type_id", args.getInt("eventTypeId").toString())
                data.putExtra("event_remarks", remarks.text.toString())
                EventBus.getDefault().post(DialogClosedEvent(1995, 1, data))
            }
            .setNegativeButton(android.R.string.cancel) { dialog, _ -> dialog.cancel() }
            .create()
    }

    override fun onCancel(dialog: DialogInterface) {
        super.onCancel(dialog)
        EventBus.getDefault().post(DialogClosedEvent(1988, 0, null))
    }
}
