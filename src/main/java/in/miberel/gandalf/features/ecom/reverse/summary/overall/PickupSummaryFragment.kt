/*
 * Shows the picked and unpicked summaries for the AWB list passed in arguments, and completes the
 * pickup. When the view is created, the fragment asks the view model to load those orders, then
 * observes the view model's data to fill two lists and their totals and to show or hide remarks.
 * Submit counts the remaining unpicked statuses: if any remain, it asks for confirmation in a
 * bottom sheet, and a reject result leads into finishPickup. When the seller-order flag emits, the
 * fragment logs a flow event, clears the back stack and posts refresh events. The host must be an
 * EcomHomeActivity, because several paths cast the context to it.
 */
package `in`.miberel.gandalf.features.ecom.reverse.summary.overall

import android.content.Context
import android.os.Bundle
import android.view.View
import androidx.core.os.bundleOf
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.setFragmentResultListener
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import viewbinding.viewBinding
import `in`.miberel.gandalf.base.BaseFragment
import `in`.miberel.gandalf.features.ecom.common.home.EcomHomeActivity
import `in`.miberel.gandalf.features.ecom.common.utils.TwoChoicesBottomSheet
import `in`.miberel.gandalf.features.ecom.reverse.models.EcomRevOrderData
import `in`.miberel.gandalf.features.ecom.reverse.proof.PopFragment
import `in`.miberel.gandalf.features.ecom.reverse.summary.status.StatusSummaryFragment
import `in`.miberel.gandalf.libraries.base.R
import `in`.miberel.gandalf.libraries.base.databinding.FragmentPickupSummaryBinding
import `in`.miberel.gandalf.utils.EventBus
import `in`.miberel.gandalf.utils.extensions.show
import `in`.miberel.gandalf.utils.extensions.showToast
import views.hide
import analytics.Analytics
import java.util.concurrent.TimeUnit
import events.OtpScreenViewEvent
import events.RefreshHomeEvent
import events.RefreshListEvent

class PickupSummaryFragment : BaseFragment(R.layout.fragment_pickup_summary) {

    private val binding by viewBinding(FragmentPickupSummaryBinding::bind)

    private val viewModel by lazy {
        ViewModelProvider(this)[PickupSummaryViewModel::class.java]
    }

    companion object {
        /**
         * The list is stored under "BULK_AWBS_LIST_ARG", the key that loading, both view-all
         * buttons and finishPickup read back.
         */
        fun newInstance(bulkAwbs: ArrayList<String>) = PickupSummaryFragment().apply {
            arguments = bundleOf("BULK_AWBS_LIST_ARG" to bulkAwbs)
        }
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // The listener is registered in onAttach so a result from the bottom sheet can be
        // delivered before the view exists. Only the reject decision calls finishPickup; the
        // accept decision, or a missing decision, does nothing here.
        setFragmentResultListener("TwoChoicesBSDialog.RETURN_LISTENER") { _, bundle ->
            when (bundle.getString("TwoChoicesBSDialog.RESULT_DECISION")) {
                "TwoChoicesBSDialog.KEY_ACCEPT" -> {
                }

                "TwoChoicesBSDialog.KEY_REJECT" -> {
                    finishPickup()
                }
            }
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        loadBulkAwbs()
        observeViewModel()
        bindClickListeners()
    }

    private fun bindClickListeners() {
        binding.viewAllPickedButton.setOnClickListener {
            // The arguments are copied into a fresh list, so a missing argument opens the status
            // screen with an empty list instead of failing.
            val awbs = ArrayList<String>()
            requireArguments().getStringArrayList("BULK_AWBS_LIST_ARG")?.let { awbs.addAll(it) }
            Analytics.trackEvent("PICKUP_SUMMARY_VIEW_ALL_CLICKED")
            navigator.openFragment(requireContext(), StatusSummaryFragment.newInstance(awbs, "TYPE_PICKED"))
        }

        // This matches the picked button, including the same analytics event name; only the type
        // string passed on differs.
        binding.viewAllUnpickedButton.setOnClickListener {
            val awbs = ArrayList<String>()
            requireArguments().getStringArrayList("BULK_AWBS_LIST_ARG")?.let { awbs.addAll(it) }
            Analytics.trackEvent("PICKUP_SUMMARY_VIEW_ALL_CLICKED")
            navigator.openFragment(requireContext(), StatusSummaryFragment.newInstance(awbs, "TYPE_UNPICKED"))
        }

        binding.scanMoreButton.setOnClickListener {
            // Scan more shipments
            requireActivity().onBackPressedDispatcher.onBackPressed()
            Analytics.trackEvent("SCAN_MORE_SELLER_BTN_CLICKED")
        }

        binding.backButton.setOnClickListener {
            // Go back
            requireActivity().onBackPressedDispatcher.onBackPressed()
        }

        binding.submitButton.setOnClickListener {
            // Statuses labelled "on_hold", "Packet Id Mismatch" or "Packet Id Not Found" are left
            // out. For example, on_hold 2 plus another label with 3 gives 3, so the dialog opens;
            // on_hold 2 alone gives 0, so the pickup finishes directly. Null summaries also give
            // 0.
            var unpicked = 0
            val summaries = viewModel.getUnpickedSummaries().value
            summaries?.forEach { orderSummary ->
                orderSummary.statusCounts?.forEach { status ->
                    if (status.label != "on_hold" && status.label != "Packet Id Mismatch" && status.label != "Packet Id Not Found") unpicked += status.count
                }
            }
            if (unpicked > 0) {
                showPendingPickupDialog() // pending pickup
            } else {
                finishPickup()
            }
        }
    }

    private fun showPendingPickupDialog() {
        var unpickedCount = 0
        // The number shown in the dialog is counted again from the order data by countUnpicked,
        // not taken from the filtered status counts used on submit.
        viewModel.getOrdersData().forEach {
            unpickedCount += EcomRevOrderData.countUnpicked(it.sellerOrderDataList)
        }
        val text = "$unpickedCount ${
            getString(
                R.string.shipments_are_pending_for_pickup_have_you_scanned_all_the_shipments
            )
        }"
        val yesText = getString(R.string.yes_submit)
        val noText = getString(R.string.no_continue_scanning)
        val twoChoiceBS = TwoChoicesBottomSheet.newInstance(
            text, yesText, noText, R.drawable.ic_alert2
        )
        // A new sheet is created on every call, so isAdded is always false here; the tag lookup is
        // what stops a second sheet stacking on repeated taps.
        if (!twoChoiceBS.isAdded && requireActivity().supportFragmentManager.findFragmentByTag(
                "TwoChoicesBSDialog"
            ) == null
        ) {
            twoChoiceBS.show(requireActivity().supportFragmentManager, "TwoChoicesBSDialog")
        }
    }

    private fun loadBulkAwbs() {
        val awbs = arrayListOf<String>()
        requireArguments().getStringArrayList("BULK_AWBS_LIST_ARG")?.let { awbs.addAll(it) }
        // If the argument is missing, an empty list is passed.
        viewModel.loadOrdersFromDb(awbs)
        // The event is posted every time the view is created, including when the user returns to
        // this screen.
        EventBus.post(OtpScreenViewEvent())
    }

    private fun observeViewModel() {
        viewModel.getSummaries().observe(viewLifecycleOwner) { summaries ->
            summaries?.let { list ->
                val adapter = PickupSummaryAdapter()
                binding.pickedRecyclerView.apply {
                    this.adapter = adapter
                    layoutManager = LinearLayoutManager(requireContext())
                    setHasFixedSize(true)
                }
                adapter.setItems(list)

                // The header total is the sum of item counts, so items with counts 2 and 5 show
                // "7".
                val totalShipments = list.sumOf { it.count }
                binding.pickedCountText.text = totalShipments.toString()
                binding.pickedLayout.show()
            }
        }

        // This mirrors the picked block but fills the unpicked list, count and layout.
        viewModel.getUnpickedSummaries().observe(viewLifecycleOwner) { summaries ->
            summaries?.let { list ->
                val adapter = PickupSummaryAdapter()
                binding.unpickedRecyclerView.apply {
                    this.adapter = adapter
                    layoutManager = LinearLayoutManager(requireContext())
                    setHasFixedSize(true)
                }
                adapter.setItems(list)

                val totalShipments = list.sumOf { it.count }
                binding.unpickedCountText.text = totalShipments.toString()
                binding.unpickedLayout.show()
            }
        }

        viewModel.getRemarks().observe(viewLifecycleOwner) { showRemarks ->
            if (showRemarks == true) {
                binding.remarksLayout.show()
            } else {
                binding.remarksLayout.hide()
            }
        }

        // The emitted value is ignored; any emission is treated as the pickup being complete.
        viewModel.getSellerOrderFlag().observe(viewLifecycleOwner) {
            val ecomEventData = (requireContext() as EcomHomeActivity).getFlowEventData()
            val properties: HashMap<String, Any> = HashMap()
            // Elapsed time is truncated to whole minutes, so 150000 ms becomes 2.
            val minutes = TimeUnit.MILLISECONDS.toMinutes(System.currentTimeMillis() - ecomEventData.startTime)
            properties["flow"] = ecomEventData.flowType
            properties["time"] = minutes
            val awbNumbersBuilder = StringBuilder()
            // AWBs are comma-joined in the order of getOrdersData, for example "A1,A2".
            for ((index, it) in viewModel.getOrdersData().withIndex()) {
                if (index != 0) awbNumbersBuilder.append(",")
                awbNumbersBuilder.append("${it.awbNumber}")
            }
            properties["awb"] = awbNumbersBuilder.toString()
            properties["steps"] = "${ecomEventData.steps}"
            val clientNamesBuilder = StringBuilder()
            // Client names are joined the same way, in the same order as the AWBs.
            for ((index, it) in viewModel.getOrdersData().withIndex()) {
                if (index != 0) clientNamesBuilder.append(",")
                clientNamesBuilder.append("${it.clientName}")
            }
            properties["seller_name"] = "$clientNamesBuilder"

            Analytics.trackEventWithParams("ECOM_FLOW_EVENT", properties)
            showToast(getString(R.string.qc_pickup_done))
            navigateBackToHome()
        }
    }

    private fun finishPickup() {
        var unpicked = 0
        // The sum comes from the summaries that fill the picked list; a null value counts as 0.
        viewModel.getSummaries().value?.forEach { unpicked += it.count }
        if (unpicked == 0) {
            val lastLocation = (requireContext() as EcomHomeActivity).getLastLocation()
            // A total of 0 marks the orders picked with the host's last location, which later
            // triggers the seller-order flag observer; otherwise the proof screen opens for the
            // same AWBs.
            viewModel.markPicked(lastLocation)
        } else {
            requireArguments().getStringArrayList("BULK_AWBS_LIST_ARG")?.let {
                navigator.openFragment(requireContext(), PopFragment.newInstance(awbs = it))
            }
        }
    }

    private fun navigateBackToHome() {
        val homeActivity = requireContext() as EcomHomeActivity
        val manager = homeActivity.supportFragmentManager
        // The pop is skipped once state is saved, because popping then throws
        // IllegalStateException. POP_BACK_STACK_INCLUSIVE with a null name empties the whole
        // stack.
        if (manager.isStateSaved.not()) manager.popBackStack(
            null,
            FragmentManager.POP_BACK_STACK_INCLUSIVE
        )
        // The refresh events are posted even when the pop was skipped.
        EventBus.post(RefreshListEvent())
        EventBus.post(RefreshHomeEvent())
    }
}
