/*
 * Builds in code a bottom sheet that takes a cash amount. It accepts an amount above zero and no
 * greater than the limit set through h2, posts it as the "cash" fragment result and then dismisses
 * itself. The three settings are written to the saved-instance bundle and read back on recreation.
 * When UPI is allowed, an extra button posts a "change_to" result holding "upi" instead.
 */
package com.microsoft.clarity.ml

import android.os.Bundle
import android.text.InputType
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.LinearLayout
import android.widget.TextView
import androidx.fragment.app.setFragmentResult
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.google.android.material.button.MaterialButton

/**
 * DoorstepCashCollectionBottomSheetFragment: the rider enters the cash collected (up to the
 * order's cash limit) and confirms; the amount goes back to the payment screen as the "cash"
 * result (KEY_MODE, KEY_AMOUNT). Where UPI is allowed the rider can switch to it ("change_to").
 */
class DoorstepCashCollectionBottomSheetFragment : BottomSheetDialogFragment() {

    /**
     * These defaults stay if h2 is never called: with maxAmount 0.0 no positive amount passes the
     * check, so confirm cannot succeed.
     */
    private var mode = "cash"
    private var maxAmount = 0.0
    private var upiAllowed = false

    /** Set before show(): the payment mode, the largest cash amount allowed, whether UPI is offered. */
    fun h2(mode: String, maxAmount: Double, upiAllowed: Boolean) {
        this.mode = mode
        this.maxAmount = maxAmount
        this.upiAllowed = upiAllowed
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // This is null on first creation; after recreation the saved values replace the fields,
        // which are back at these defaults on the new instance.
        savedInstanceState?.let {
            mode = it.getString("KEY_MODE", mode)
            maxAmount = it.getDouble("KEY_MAX_AMOUNT", maxAmount)
            upiAllowed = it.getBoolean("KEY_UPI_ALLOWED", upiAllowed)
        }
    }

    override fun onSaveInstanceState(outState: Bundle) {
        outState.putString("KEY_MODE", mode)
        outState.putDouble("KEY_MAX_AMOUNT", maxAmount)
        outState.putBoolean("KEY_UPI_ALLOWED", upiAllowed)
        super.onSaveInstanceState(outState)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val context = requireContext()
        val root = LinearLayout(context).apply { orientation = LinearLayout.VERTICAL }
        val message = TextView(context).apply { text = "Cash to collect (max $maxAmount)" }
        val amountInput = EditText(context).apply {
            inputType = InputType.TYPE_CLASS_NUMBER or InputType.TYPE_NUMBER_FLAG_DECIMAL
        }
        val confirm = MaterialButton(context).apply { text = "Collected" }
        confirm.setOnClickListener {
            // Empty or unparseable text such as "." gives null and takes the same error path.
            val amount = amountInput.text.toString().toDoubleOrNull()
            // Example with maxAmount 500.0: 500 passes, while 500.01 and 0 set the error and the
            // sheet stays open.
            if (amount == null || amount <= 0.0 || amount > maxAmount) {
                amountInput.error = "Enter an amount up to $maxAmount"
                return@setOnClickListener
            }
            // The bundle carries the mode from h2 and the parsed amount to whichever listener is
            // registered for the "cash" key.
            setFragmentResult("cash", Bundle().apply {
                putString("KEY_MODE", mode)
                putDouble("KEY_AMOUNT", amount)
            })
            dismiss()
        }
        root.addView(message)
        root.addView(amountInput)
        root.addView(confirm)
        // Only added when upiAllowed; "change_to" serves both as the request key and as the bundle
        // key.
        if (upiAllowed) {
            val switchToUpi = MaterialButton(context).apply { text = "Collect by UPI" }
            switchToUpi.setOnClickListener {
                setFragmentResult("change_to", Bundle().apply { putString("change_to", "upi") })
                dismiss()
            }
            root.addView(switchToUpi)
        }
        return root
    }
}
