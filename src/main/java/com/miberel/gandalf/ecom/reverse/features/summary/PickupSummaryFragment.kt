/*
 * Shows a summary of a bulk pickup for the AWB list passed in the arguments, split into picked
 * groups and unpicked-reason groups. PickupSummaryViewModel loads the data and two RecyclerViews
 * render it, each with a total count. The view model's LiveData drives the screen: the summary
 * lists fill the two sections, a loading flag toggles the progress bar, and any seller order
 * status emission logs a flow analytics event and returns home. Proceeding counts unpicked items
 * outside the on-hold and packet-id statuses. If any remain, a two-choice bottom sheet asks first,
 * and its reject result, received through the fragment result listener, leads to the same next
 * step as having none. The click and observer handlers live in the companion object and take the
 * fragment explicitly.
 */
package com.miberel.gandalf.ecom.reverse.features.summary

import android.content.Context
import android.os.Bundle
import android.view.View
import androidx.core.os.bundleOf
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.setFragmentResultListener
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import com.microsoft.clarity.adapters.SummaryAdapter
import com.microsoft.clarity.analytics.Analytics
import com.microsoft.clarity.viewbinding.viewBinding
import com.microsoft.clarity.dialogs.TwoChoicesBottomSheet
import org.greenrobot.eventbus.EventBus
import com.microsoft.clarity.events.ScanStartedEvent
import com.microsoft.clarity.events.ScreenClosedEvent
import com.microsoft.clarity.events.ScreenOpenedEvent
import com.microsoft.clarity.models.SummaryGroup
import com.microsoft.clarity.ui.ToastUtils
import com.microsoft.clarity.views.show as makeVisible
import com.microsoft.clarity.views.hide as makeGone
import com.miberel.gandalf.ecom.base.utils.EcomBaseFragment
import com.miberel.gandalf.ecom.core.data.reverse.EcomRevOrderData
import com.miberel.gandalf.ecom.home.features.common.seller.summary.StatusSummaryFragment
import com.miberel.gandalf.ecom.home.features.home.EcomHomeActivity
import com.miberel.gandalf.ecom.reverse.R
import com.miberel.gandalf.ecom.reverse.databinding.FragmentPickupSummaryBinding
import com.miberel.gandalf.ecom.reverse.features.proof.PopFragment
import dagger.hilt.android.AndroidEntryPoint
import `in`.miberel.gandalf.utils.extensions.unwrapContext
import java.util.HashMap
import java.util.concurrent.TimeUnit

@AndroidEntryPoint
class PickupSummaryFragment : EcomBaseFragment(R.layout.fragment_pickup_summary) {

    /**
     * Created lazily on first use, which is loadBulkAwbs in onViewCreated, and scoped to this
     * fragment through ViewModelProvider. The same instance, with its loaded orders, therefore
     * survives configuration changes.
     */
    private val viewModel: PickupSummaryViewModel by lazy { createViewModel(this) }

    private val binding: FragmentPickupSummaryBinding by viewBinding(FragmentPickupSummaryBinding::bind)

    /**
     * Registered in onAttach, so the listener exists before the bottom sheet can ever be shown.
     * The request key must equal the one the sheet sets its result under, or decisions are never
     * received.
     */
    override fun onAttach(context: Context) {
        super.onAttach(context)
        setFragmentResultListener("TwoChoicesBSDialog.RETURN_LISTENER") { requestKey: String, bundle: Bundle ->
            onDecisionResult(this, requestKey, bundle)
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Loading starts before the observers attach, which is fine because LiveData still
        // delivers its latest value to observers added afterwards.
        loadBulkAwbs()
        observeViewModel()
        setClickListeners()
    }

    private fun setClickListeners() {
        binding.pickedViewAllTv.setOnClickListener { onViewAllPickedClick(this, it) }
        binding.unpickedViewAllTv.setOnClickListener { onViewAllUnpickedClick(this, it) }
        binding.scanMoreSellers.setOnClickListener { onScanMoreClick(this, it) }
        binding.closePickupSummaryBtn.setOnClickListener { onBackClick(this, it) }
        binding.proceedPickupSummaryBtn.setOnClickListener { onProceedClick(this, it) }
    }

    /**
     * A missing argument yields an empty list rather than null, so the view model is always
     * queried. This runs on every view creation, including a return from the back stack, so the
     * query and the ScanStartedEvent repeat then too.
     */
    private fun loadBulkAwbs() {
        val awbs = arrayListOf<String>()
        requireArguments().getStringArrayList("BULK_AWBS_LIST_ARG")?.let { awbs.addAll(it) }
        viewModel.getOrdersDataFromDb(awbs)
        EventBus.getDefault().post(ScanStartedEvent())
    }

    private fun observeViewModel() {
        // Tying observers to viewLifecycleOwner removes them when the view is destroyed, so
        // recreating the view does not stack duplicate observers.
        viewModel.pickupSummaries.observe(viewLifecycleOwner) { showPickedList(this, it) }
        viewModel.reasonSummaries.observe(viewLifecycleOwner) { showUnpickedList(this, it) }
        viewModel.sellerOrderLoading.observe(viewLifecycleOwner) { setLoading(this, it) }
        // Every value, whether true, false or null, triggers trackFlowEvent, which logs analytics
        // and leaves the screen.
        viewModel.sellerOrderStatus.observe(viewLifecycleOwner) { trackFlowEvent(this, it) }
    }

    /**
     * The message starts with the unpicked-order total across all loaded orders; for example, 4
     * gives "4 " followed by the on-hold message string.
     */
    fun showTwoChoicesDialog() {
        var count = 0
        viewModel.orders.forEach {
            count += EcomRevOrderData.countUnpickedOrders(it.sellerOrderDataList)
        }
        val bottomSheetMsg = "$count " + getString(R.string.ecom_special_on_hold_msg)
        val bottomSheet = TwoChoicesBottomSheet.newInstance(
            bottomSheetMsg,
            getString(R.string.ecom_general_pickup_groups),
            getString(R.string.ecom_miscellaneous_back),
            R.drawable.custom_file_icon
        )
        // The tag lookup on the activity's fragment manager keeps a second sheet from opening
        // while one with the same tag is still present, such as after a double tap on proceed.
        if (!bottomSheet.isAdded && requireActivity().supportFragmentManager.findFragmentByTag(
                "TwoChoicesBSDialog"
            ) == null
        ) {
            bottomSheet.show(requireActivity().supportFragmentManager, "TwoChoicesBSDialog")
        }
    }

    /**
     * Sums the counts of the pickupSummaries groups into unpickedCount; this is 0 when no summary
     * has arrived yet. A total of 0 marks the orders picked with the activity's last location.
     * Otherwise PopFragment opens with the AWB argument, or nothing happens if that argument is
     * missing.
     */
    fun goToNextStep() {
        var unpickedCount = 0
        viewModel.pickupSummaries.value?.forEach {
            unpickedCount += it.count
        }
        if (unpickedCount == 0) {
            // The unwrapped context must be an EcomHomeActivity, or this cast throws
            // ClassCastException.
            val activity = (requireContext().unwrapContext() as EcomHomeActivity)
            viewModel.markPicked(activity.lastLocation)
        } else {
            requireArguments().getStringArrayList("BULK_AWBS_LIST_ARG")?.let {
                EcomBaseFragment.showFragment(requireContext(), PopFragment.newInstance(it))
            }
        }
    }

    companion object {

        /**
         * Stores the AWB list under the key that loadBulkAwbs, goToNextStep and both view-all
         * handlers read back.
         */
        fun newInstance(bulkAwbs: ArrayList<String>) =
            PickupSummaryFragment().apply {
                arguments = bundleOf("BULK_AWBS_LIST_ARG" to bulkAwbs)
            }

        @JvmStatic
        fun createViewModel(fragment: PickupSummaryFragment) =
            ViewModelProvider(fragment)[PickupSummaryViewModel::class.java]

        /**
         * On view all picked click.
         *
         * @param view the view.
         */
        fun onViewAllPickedClick(fragment: PickupSummaryFragment, view: View) {
            // Both view-all handlers pass the same AWB list and log the same event name; only the
            // type string given to StatusSummaryFragment differs.
            val orders = arrayListOf<String>()
            fragment.requireArguments().getStringArrayList("BULK_AWBS_LIST_ARG")?.let { orders.addAll(it) }
            Analytics.logEvent("PICKUP_SUMMARY_VIEW_ALL_CLICKED")
            EcomBaseFragment.showFragment(
                fragment.requireContext(),
                StatusSummaryFragment.newInstance(orders, "TYPE_PICKED")
            )
        }

        /**
         * On view all unpicked click.
         *
         * @param view the view.
         */
        fun onViewAllUnpickedClick(fragment: PickupSummaryFragment, view: View) {
            val orders = arrayListOf<String>()
            fragment.requireArguments().getStringArrayList("BULK_AWBS_LIST_ARG")?.let { orders.addAll(it) }
            Analytics.logEvent("PICKUP_SUMMARY_VIEW_ALL_CLICKED")
            EcomBaseFragment.showFragment(
                fragment.requireContext(),
                StatusSummaryFragment.newInstance(orders, "TYPE_UNPICKED")
            )
        }

        /**
         * On scan more sellers click.
         *
         * @param view the view.
         */
        fun onScanMoreClick(fragment: PickupSummaryFragment, view: View) {
            // Scan more and close both go through the back dispatcher, so registered back
            // callbacks run as on a system back. Scan more also logs an analytics event after
            // navigating.
            fragment.requireActivity().onBackPressedDispatcher.onBackPressed()
            Analytics.logEvent("SCAN_MORE_SELLER_BTN_CLICKED")
        }

        /**
         * On close click.
         *
         * @param view the view.
         */
        fun onBackClick(fragment: PickupSummaryFragment, view: View) {
            fragment.requireActivity().onBackPressedDispatcher.onBackPressed()
        }

        /**
         * On proceed click.
         *
         * @param view the view.
         */
        fun onProceedClick(fragment: PickupSummaryFragment, view: View) {
            // Sums item counts across the reason groups, skipping on_hold and the two packet-id
            // statuses; null groups or items add nothing. For example, on_hold 2, Packet Id
            // Mismatch 1 and another status 3 give 3, so the dialog appears. Excluded statuses
            // alone give 0 and go straight to goToNextStep.
            var unpickedCount = 0
            fragment.viewModel.reasonSummaries.value?.forEach {
                it.items?.forEach { item ->
                    if (item.status != "on_hold" && item.status != "Packet Id Mismatch"
                        && item.status != "Packet Id Not Found"
                    ) {
                        unpickedCount += item.count
                    }
                }
            }
            if (unpickedCount > 0) {
                fragment.showTwoChoicesDialog()
            } else {
                fragment.goToNextStep()
            }
        }

        /**
         * Show picked list
         *
         * @param fragment the Fragment
         * @param list the list to show
         */
        fun showPickedList(fragment: PickupSummaryFragment, list: ArrayList<SummaryGroup>?) {
            // A null list is ignored and leaves the section as it was. Each non-null emission
            // builds a fresh adapter and layout manager, so no scroll or adapter state carries
            // over.
            list?.let {
                val adapter = SummaryAdapter()
                fragment.binding.summaryPickedListRv.also { recyclerView ->
                    recyclerView.adapter = adapter
                    recyclerView.layoutManager = LinearLayoutManager(fragment.requireContext())
                    recyclerView.setHasFixedSize(true)
                }
                adapter.submitList(list)
                var count = 0
                // The total is the sum of the group counts, so groups of 3 and 2 display "5". The
                // section becomes visible only once a list arrives.
                list.forEach { count += it.count }
                fragment.binding.pickedItemsCountTv.text = "$count"
                fragment.binding.pickedItemsLayout.makeVisible()
            }
        }

        /**
         * Show unpicked list
         *
         * @param fragment the Fragment
         * @param list the list to show
         */
        fun showUnpickedList(fragment: PickupSummaryFragment, list: ArrayList<SummaryGroup>?) {
            // Mirrors showPickedList for the reason groups, writing the total into the unpicked
            // count view.
            list?.let {
                val adapter = SummaryAdapter()
                fragment.binding.summaryUnpickedListRv.also { recyclerView ->
                    recyclerView.adapter = adapter
                    recyclerView.layoutManager = LinearLayoutManager(fragment.requireContext())
                    recyclerView.setHasFixedSize(true)
                }
                adapter.submitList(list)
                var count = 0
                list.forEach { count += it.count }
                fragment.binding.unPickedItemsCountTv.text = "$count"
                fragment.binding.unPickedItemsLayout.makeVisible()
            }
        }

        /**
         * Shows or hides the progress bar.
         */
        fun setLoading(fragment: PickupSummaryFragment, loading: Boolean) {
            if (loading) {
                fragment.binding.progressBar.makeVisible()
            } else {
                fragment.binding.progressBar.makeGone()
            }
        }

        /**
         * Tracks the ecom flow event, then returns home.
         *
         * @param isPass the observed result.
         */
        fun trackFlowEvent(fragment: PickupSummaryFragment, isPass: Boolean?) {
            val activity = fragment.requireContext().unwrapContext() as EcomHomeActivity
            val flowData = activity.flowEventData
            val map = HashMap<String, Any>()
            // Elapsed time is in whole minutes, truncated, so 150000 ms since the flow started
            // gives 2.
            val time =
                TimeUnit.MILLISECONDS.toMinutes(System.currentTimeMillis() - flowData.startTime)
            var imgCount = 0
            val awbBuilder = StringBuilder()
            fragment.viewModel.orders.let { orders ->
                orders.forEach {
                    // Each order's awbList string form is appended with no separator between
                    // orders.
                    awbBuilder.append(it.awbList.toString())
                    // Adds each order's POD photos and every seller entry's tampered photos,
                    // counting null lists as zero. For example, 2 POD photos plus sellers with 1
                    // and 0 tampered photos give 3.
                    imgCount += it.podPhotos?.size ?: 0
                    it.sellerOrderDataList?.forEach { sellerData ->
                        imgCount += sellerData.tamperedPhotos?.size ?: 0
                    }
                }
            }
            val awbList = awbBuilder.toString()
            val steps = flowData.steps.toString()

            val clientNameBuilder = StringBuilder()
            // Client names are joined in list order with a comma before every name but the first
            // and no spaces.
            fragment.viewModel.orders.forEachIndexed { index, item ->
                if (index != 0) {
                    clientNameBuilder.append(",")
                }
                clientNameBuilder.append(item.clientName)
            }
            val clientName = clientNameBuilder.toString()
            map["awb"] = awbList
            map["steps"] = steps
            map["flow"] = flowData.flowType
            map["seller_name"] = clientName
            map["time"] = time
            map["images"] = imgCount
            Analytics.logEventWithProperties("ECOM_FLOW_EVENT", map)
            ToastUtils.showToast(fragment, fragment.getString(R.string.ecom_miscellaneous_flow_completed))

            // Navigation home follows the toast whatever the observed status value was.
            fragment.navigateHome()
        }

        /**
         * Handle accept or reject
         *
         * @param fragment the fragment
         * @param decisionRequestKey the request key
         * @param decisionBundle the bundle
         */
        fun onDecisionResult(
            fragment: PickupSummaryFragment,
            decisionRequestKey: String,
            decisionBundle: Bundle
        ) {
            // A null or unrecognised decision string matches no branch and does nothing; only
            // reject continues to goToNextStep.
            when (decisionBundle.getString("TwoChoicesBSDialog.RESULT_DECISION")) {
                // Accept needs no action here
                "TwoChoicesBSDialog.KEY_ACCEPT" -> {}
                "TwoChoicesBSDialog.KEY_REJECT" -> fragment.goToNextStep()
            }
        }
    }

    /**
     * Clears the whole activity back stack to return home.
     */
    private fun navigateHome() {
        val activity = requireContext().unwrapContext() as EcomHomeActivity
        val fManager: FragmentManager = activity.supportFragmentManager
        // Popping is skipped once state is saved, because FragmentManager throws
        // IllegalStateException for such operations then. The opened and closed events are still
        // posted, in that order, either way.
        if (!fManager.isStateSaved) {
            fManager.popBackStack(null, FragmentManager.POP_BACK_STACK_INCLUSIVE)
        }
        EventBus.getDefault().post(ScreenOpenedEvent())
        EventBus.getDefault().post(ScreenClosedEvent())
    }
}
