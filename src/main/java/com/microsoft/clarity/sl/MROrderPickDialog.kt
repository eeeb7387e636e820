package com.microsoft.clarity.sl

import android.app.AlertDialog
import android.app.Dialog
import android.content.DialogInterface
import android.content.Intent
import android.os.Bundle
import androidx.fragment.app.DialogFragment
import `in`.miberel.gandalf.R
import `in`.miberel.gandalf.features.hyperlocal.models.DialogClosedEvent
import `in`.miberel.gandalf.features.milkRun.MROrdersData
import org.greenrobot.eventbus.EventBus

/**
 * Picks which of a milk-run stop's orders to deliver/collect together: every order starts ticked;
 * confirming posts a DialogClosedEvent (request [n_2], result 1) whose Intent carries the ticked
 * order ids ("orderId_list") and whether it was for delivery ("delivered"); cancelling posts
 * result 0.
 */
class MROrderPickDialog : DialogFragment() {

    @Suppress("UNCHECKED_CAST", "DEPRECATION")
    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val args = requireArguments()
        val delivered = args.getBoolean(ARG_DELIVERED)
        val orders = (args.getSerializable(ARG_ORDERS) as? ArrayList<MROrdersData.MROrder>).orEmpty()
        val ticked = BooleanArray(orders.size) { true }
        val labels = orders.map { order ->
            val name = order.mrOrderDetails.customerInfo.name
            if (name.isNullOrEmpty()) order.orderId.toString() else "${order.orderId} · $name"
        }.toTypedArray<CharSequence>()
        return AlertDialog.Builder(requireContext())
            .setTitle(R.string.hl4_mr_select_orders)
            .setMultiChoiceItems(labels, ticked) { _, which, isChecked -> ticked[which] = isChecked }
            .setPositiveButton(android.R.string.ok) { _, _ ->
                val ids = ArrayList(orders.filterIndexed { i, _ -> ticked[i] }.map { it.orderId })
                val data = Intent().putIntegerArrayListExtra("orderId_list", ids).putExtra("delivered", delivered)
                EventBus.getDefault().post(DialogClosedEvent(n_2, if (ids.isEmpty()) 0 else 1, data))
            }
            .setNegativeButton(android.R.string.cancel) { _, _ -> EventBus.getDefault().post(DialogClosedEvent(n_2, 0, null)) }
            .create()
    }

    override fun onCancel(dialog: DialogInterface) {
        super.onCancel(dialog)
        EventBus.getDefault().post(DialogClosedEvent(n_2, 0, null))
    }

    companion object {
        /** The request code of the event this dialog posts. */
        const val n_2 = 91830
        private const val ARG_DELIVERED = "delivered"
        private const val ARG_ORDERS = "MR_ORDER"

        /** The dialog for [orders]; [delivered] says whether they are being delivered (else not delivered / collected). */
        @JvmStatic
        fun V1(delivered: Boolean, orders: List<MROrdersData.MROrder>): MROrderPickDialog = MROrderPickDialog().apply {
            arguments = Bundle().apply {
                putBoolean(ARG_DELIVERED, delivered)
                putSerializable(ARG_ORDERS, ArrayList(orders))
            }
        }
    }
}
