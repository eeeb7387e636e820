/*
 * Shows the forward order for the AWB in the fragment arguments, then marks it scanned and returns
 * a result to the caller. onViewCreated registers the observers first, then loads the order and
 * logs an analytics event, and then attaches the click listeners. The order flows from the view
 * model's orders LiveData into a newly built adapter. The adapter's completion callback clicks the
 * validate button, which asks the view model to update the stored order. The updatedOrder emission
 * then sets the fragment result and navigates back.
 */
package `in`.miberel.gandalf.features.ecom.common.orders_validation

import android.os.Bundle
import android.view.View
import androidx.core.os.bundleOf
import androidx.fragment.app.setFragmentResult
import androidx.fragment.app.viewModels
import androidx.recyclerview.widget.LinearLayoutManager
import analytics.Analytics
import `in`.miberel.gandalf.base.BaseFragmentKt
import `in`.miberel.gandalf.base.Navigator
import `in`.miberel.gandalf.features.ecom.forward.models.EcomFwdOrderData
import `in`.miberel.gandalf.libraries.base.R
import `in`.miberel.gandalf.libraries.base.databinding.FragmentOrderValidationBinding
import `in`.miberel.gandalf.utils.extensions.makeVisible
import viewbindings.fragmentViewBinding

internal class OrderValidationFragment: BaseFragmentKt(R.layout.fragment_order_validation) {
    private val binding by fragmentViewBinding(FragmentOrderValidationBinding::bind)
    private val viewModel by viewModels<OrderValidationViewModel>()

    companion object {
        // The AWB is stored under "AWB_NUMBER", the key that both onValidateClicked and
        // loadOrderAndTrack read back.
        fun newInstance(awbNumber: String) = OrderValidationFragment().apply {
            this.arguments = bundleOf(Pair("AWB_NUMBER", awbNumber))
        }
    }

    private fun onValidateClicked() {
        val awb = arguments?.getString("AWB_NUMBER")
        // Only the text before the first newline is used, the same AWB that loadOrderAndTrack
        // fetched. For "123\nabc" the update targets "123". A missing or empty argument updates
        // nothing.
        if(!awb.isNullOrEmpty()) {
            viewModel.updateOrderDetailsInDb(awb!!.split("\n")[0])
        }
    }

    private fun observeViewModel() {
        viewModel.orders.observe(viewLifecycleOwner) {
            // When the adapter reports true, show the validate button and trigger it
            val ordersAdapter = OrderValidationAdapter { isCompleted ->
                if (isCompleted) {
                    makeVisible(binding.validateButton)
                    // performClick runs the validate listener, so completion saves the order
                    // without a user tap.
                    binding.validateButton.performClick()
                }
            }
            with(binding.recyclerView) {
                layoutManager = LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false)
                adapter = ordersAdapter
            }
            ordersAdapter.submitList(it as ArrayList<EcomFwdOrderData>)
        }

        viewModel.updatedOrder.observe(viewLifecycleOwner) {
            // Only a non-null order sends the result. Listeners of RETURN_KEY_ORDER_VALIDATED
            // receive IS_ORDER_VALIDATED set to true.
            if(it != null) {
                setFragmentResult("RETURN_KEY_ORDER_VALIDATED", bundleOf(Pair("IS_ORDER_VALIDATED", true)))
                Navigator.goBack(context)
            }
        }
    }

    private fun loadOrderAndTrack() {
        val map = HashMap<String, String>()
        val awb = arguments?.getString("AWB_NUMBER")
        if(!awb.isNullOrEmpty()) {
            if(awb.contains("\n")) {
                val awbSplitted = awb.split("\n")
                viewModel.fetchFwdOrderList(awbSplitted[0])
                map.put("awb_number", awbSplitted.get(0))
            } else  {
                viewModel.fetchFwdOrderList(awb!!)
                map.put("awb_number", awb)
            }
        }
        // The event is logged even without an AWB, in which case the map is empty.
        Analytics.logEvent("ORDER_VALIDATION_SCREEN", map)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        observeViewModel()
        loadOrderAndTrack()
        setClickListeners()
    }

    private fun setClickListeners() = binding.run {
        validateButton.setOnClickListener() {
            onValidateClicked()
        }

        backButton.setOnClickListener() {
            Navigator.goBack(context)
        }
    }
}
