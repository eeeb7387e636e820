/*
 * Offers the rider three seller rejection remarks as buttons in a padded vertical list, each
 * labeled by EcomFwdOrderData.getRemarkText. A tap posts that remark's int code as a fragment
 * result on the parent fragment manager and dismisses the sheet, so the listener registered there
 * for the request key receives the choice. Closing the sheet without a tap posts nothing.
 */
package com.microsoft.clarity.dialogs

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.LinearLayout
import androidx.core.os.bundleOf
import androidx.fragment.app.setFragmentResult
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.miberel.gandalf.ecom.core.data.forward.EcomFwdOrderData

/**
 * Why a seller (RTS) shipment is not delivered: tampered, intact or product mismatch (the seller
 * rejection remarks). The remark code goes back as the fragment result
 * "NonDeliverRemarkBSDialog_RETURN_LISTENER" under "NonDeliverRemarkBSDialog_RESULT_DECISION".
 */
class NonDeliverRemarkBSDialog : BottomSheetDialogFragment() {

    companion object {
        fun newInstance() = NonDeliverRemarkBSDialog()
        /**
         * a() is another name for newInstance; the sheet takes no arguments.
         */
        fun a() = newInstance()
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val context = requireContext()
        // 16 dp converted to pixels for the padding; at density 2.0 this is 32.
        val pad = (16 * resources.displayMetrics.density).toInt()
        fun choice(remark: Int) = Button(context).apply {
            text = EcomFwdOrderData.getRemarkText(remark)
            setOnClickListener {
                setFragmentResult(
                    "NonDeliverRemarkBSDialog_RETURN_LISTENER",
                    bundleOf("NonDeliverRemarkBSDialog_RESULT_DECISION" to remark)
                )
                dismiss()
            }
        }
        return LinearLayout(context).apply {
            orientation = LinearLayout.VERTICAL
            setPadding(pad, pad, pad, pad)
            addView(choice(EcomFwdOrderData.REMARK_TAMPERED_SELLER_REJECTED))
            addView(choice(EcomFwdOrderData.REMARK_NON_TAMPERED_SELLER_REJECTED))
            addView(choice(EcomFwdOrderData.REMARK_PRODUCT_MISMATCH))
        }
    }
}
