package com.microsoft.clarity.nl

import android.app.Dialog
import android.content.DialogInterface
import android.os.Bundle
import android.widget.EditText
import android.widget.Toast
import androidx.fragment.app.DialogFragment
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import `in`.miberel.gandalf.features.hyperlocal.models.DialogClosedEvent
import `in`.miberel.gandalf.features.hyperlocal.models.OrderDisplayData
import org.greenrobot.eventbus.EventBus

/**
 * The order's validation for a step (arguments: orderDisplayData, category "Pickup" or
 * "Arrival"): the rider enters the key the order's validation data asks for (its header text says
 * which). A matching key posts DialogClosedEvent 526 (pickup) or 527 (arrival) with result 1;
 * cancelling posts 1988 so the screen rolls its slider back.
 */
class ValidationKeyDialog : DialogFragment() {
    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val args = requireArguments()
        val order = args.getSerializable("orderDisplayData") as OrderDisplayData
        val isArrival = args.getString("category") == "Arrival"
        val step = if (isArrival) order.validationData.arrivalData else order.validationData.pickupData
        val input = EditText(requireContext())
        val dialog = MaterialAlertDialogBuilder(requireContext())
            .setTitle(step.headerText)
            .setView(input)
            .setPositiveButton(android.R.string.ok, null)
            .setNegativeButton(android.R.string.cancel) { d, _ -> d.cancel() }
            .create()
        dialog.setOnShowListener {
            dialog.getButton(DialogInterface.BUTTON_POSITIVE).setOnClickListener {
                if (input.text.toString().trim().equals(step.validationKey, ignoreCase = true)) {
                    EventBus.getDefault().post(DialogClosedEvent(if (isArrival) 527 else 526, 1, null))
                    dialog.dismiss()
                } else {
                    Toast.makeText(requireContext(), step.headerText, Toast.LENGTH_SHORT).show()
                }
            }
        }
        return dialog
    }

    override fun onCancel(dialog: DialogInterface) {
        super.onCancel(dialog)
        EventBus.getDefault().post(DialogClosedEvent(1988, 0, null))
    }
}
