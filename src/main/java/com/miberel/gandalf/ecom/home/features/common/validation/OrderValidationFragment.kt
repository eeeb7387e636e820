/*
 * Shows the order matching the AWB number passed in this fragment's arguments and lets the user
 * confirm it. When the view is created, it asks OrderValidationViewModel to fetch the order and
 * wires the order list and validation result to the screen. Selecting an item in the list clicks
 * the confirm button, which asks the view model to mark the order as scanned. Once the view model
 * reports the validated order, the fragment sets a true result under
 * RETURN_REQUEST_KEY_ORDER_VALIDATED and pops itself.
 */
package com.miberel.gandalf.ecom.home.features.common.validation

import android.os.Bundle
import android.view.View
import androidx.core.os.bundleOf
import androidx.fragment.app.setFragmentResult
import androidx.fragment.app.viewModels
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.LinearLayoutManager
import com.microsoft.clarity.Mn.a
import com.microsoft.clarity.ao.VisibilityUtils
import com.miberel.gandalf.ecom.base.utils.EcomBaseFragment
import com.miberel.gandalf.ecom.core.data.forward.EcomFwdOrderData
import com.miberel.gandalf.ecom.home.databinding.FragmentOrderValidationBinding

class OrderValidationFragment :
    Hilt_OrderValidationFragment(com.miberel.gandalf.ecom.home.R.layout.fragment_order_validation) {

    companion object {
        private const val AWB_NUMBER = "AWB_NUMBER"
        /**
         * Callers listen on this request key and read the boolean under
         * RETURN_KEY_IS_ORDER_VALIDATED; only true is ever sent, and closing without validating
         * sends nothing.
         */
        const val RETURN_REQUEST_KEY_ORDER_VALIDATED = "RETURN_KEY_ORDER_VALIDATED"
        const val RETURN_KEY_IS_ORDER_VALIDATED = "IS_ORDER_VALIDATED"

        /**
         * The AWB is stored under the private AWB_NUMBER key, which both fetchOrderFromArguments
         * and onConfirmClick read back, so this factory is the only way to pass it in.
         */
        fun newInstance(awbNumber: String): OrderValidationFragment {
            val args = bundleOf(AWB_NUMBER to awbNumber)
            val fragment = OrderValidationFragment()
            fragment.arguments = args
            return fragment
        }
    }

    private val binding: FragmentOrderValidationBinding by a(FragmentOrderValidationBinding::bind)
    private val viewModel: OrderValidationViewModel by viewModels()

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The observers are registered before the fetch starts, and both are tied to
        // viewLifecycleOwner so they are removed when the view is destroyed.
        observeViewModel()
        fetchOrderFromArguments()
        setupClickListeners()
    }

    private fun setupClickListeners() {
        binding.confirmButton.setOnClickListener {
            onConfirmClick(this)
        }
        binding.closeButton.setOnClickListener { onCloseClick(this) }
    }

    /**
     * Sends the first line of the argument, the one used for lookup; a missing or empty AWB does
     * nothing.
     */
    private fun onConfirmClick(orderValidationFragment: OrderValidationFragment) {
        val awbNumber = orderValidationFragment.arguments?.getString(AWB_NUMBER)
        if (!awbNumber.isNullOrEmpty()){
            // Splitting a string with no newline returns the whole string, so "A1" stays "A1" and
            // "A1\nB2" becomes "A1", the same key that fetchOrderFromArguments looked up.
            orderValidationFragment.viewModel.updateOrderDetailsInDb(awbNumber.split("\n")[0])
        }
    }

    private fun onCloseClick(orderValidationFragment: OrderValidationFragment) {
        EcomBaseFragment.popTopFragment(
            orderValidationFragment.requireContext(),
        )
    }

    private fun observeViewModel() {
        viewModel.orderListLiveData.observe(viewLifecycleOwner,
            Observer { list ->
                showOrderList(this, list)
            })
        viewModel.validatedOrderLiveData.observe(viewLifecycleOwner,
            Observer{ data ->
                onOrderValidated(this, data)
            }
        )
    }

    private fun onOrderValidated(orderValidationFragment: OrderValidationFragment, data: EcomFwdOrderData?) {
        // A null value leaves the screen open. The result is set before the pop so the listener
        // receives it as this fragment closes.
        if (data != null){
            setFragmentResult(
                    RETURN_REQUEST_KEY_ORDER_VALIDATED,
                    bundleOf(
                            RETURN_KEY_IS_ORDER_VALIDATED to true
                    )
            )
            EcomBaseFragment.popTopFragment(
                    orderValidationFragment.requireContext(),
            )
        }
    }

    private fun showOrderList(orderValidationFragment: OrderValidationFragment, list: List<EcomFwdOrderData>?) {
        // Each time the list is emitted, a new adapter and layout manager replace the old ones.
        // The callback lets an item selection drive the confirm flow.
        val adapter = com.microsoft.clarity.Wf.EcomOrderValidationAdapter { isSelected -> onOrderSelectionChanged(orderValidationFragment, isSelected) }

        binding.orderRecycler.run {
            layoutManager = LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false)
            this.adapter = adapter
        }
        adapter.r(list as ArrayList<EcomFwdOrderData>)
    }

    private fun onOrderSelectionChanged(orderValidationFragment: OrderValidationFragment, isSelected: Boolean) {
        // performClick runs the same listener as a tap, so selecting an item immediately starts
        // validation through onConfirmClick. Deselecting does nothing.
        if (isSelected) {
            VisibilityUtils.d(orderValidationFragment.binding.confirmButton)
            orderValidationFragment.binding.confirmButton.performClick()
        }
    }

    private fun fetchOrderFromArguments() {
        val map = HashMap<String, String>()
        // A missing or empty AWB starts no lookup and leaves the map empty.
        arguments?.getString(AWB_NUMBER)?.let { awb ->
            if (awb.isNotEmpty()) {
                // Only the first line of a multi-line AWB is looked up
                if (awb.contains("\n")) {
                    val awbList = awb.split("\n")
                    // For "A1\nB2" only "A1" is looked up and logged.
                    viewModel.getFwdOrderList(awbList[0])
                    map["awb"] = awbList[0]
                } else {
                    viewModel.getFwdOrderList(awb)
                    map["awb"] = awb
                }
            }
        }
        // The event is logged on every view creation, even when no AWB was given, in which case
        // the map has no "awb" entry.
        analytics.Analytics.logEvent("E_FWD_AWB_MANUAL_SCREEN", map)
    }
}
