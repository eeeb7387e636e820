/*
 * Shows a seller's orders for manual delivery handling in pending, delivered and undelivered tabs,
 * with search, per-tab counts and a summary button whose visibility depends on the pending count.
 * The view model holds the order list and the currently scanned AWB. The adapter's callbacks write
 * that AWB or open a non-delivery remark sheet, and the sheet's result is handed back to the view
 * model with the stored AWB. A state flow collected only while resumed emits scan events that open
 * the packet scanner or extra-photo screen. Orders reload from the database on every resume, and
 * start and close analytics carry the host activity's last location.
 */
package com.miberel.gandalf.ecom.forward.features.seller.scanner.manual

import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.View
import androidx.fragment.app.setFragmentResultListener
import androidx.fragment.app.viewModels
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.Observer
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import androidx.recyclerview.widget.LinearLayoutManager
import org.greenrobot.eventbus.EventBus
import com.microsoft.clarity.adapters.SellerOrderAdapter
import com.microsoft.clarity.analytics.Analytics
import com.microsoft.clarity.dialogs.NonDeliverRemarkBSDialog
import com.microsoft.clarity.events.ScanStartedEvent
import com.microsoft.clarity.ui.ToastUtils
import com.microsoft.clarity.ui.setVisible
import com.microsoft.clarity.viewbinding.viewBinding
import com.microsoft.clarity.views.show
import com.miberel.gandalf.ecom.base.utils.EcomBaseFragment
import com.miberel.gandalf.ecom.core.data.reverse.EcomSellerOrderData
import com.miberel.gandalf.ecom.forward.R
import com.miberel.gandalf.ecom.forward.databinding.FragmentEcomSellerDeliveryManualBinding
import com.miberel.gandalf.ecom.forward.features.seller.scanner.models.ScanEvent
import com.miberel.gandalf.ecom.forward.features.seller.scanner.packet.SellerPacketScannerFragment
import com.miberel.gandalf.ecom.forward.features.seller.scanner.photos.ExtraPhotoFragment
import com.miberel.gandalf.ecom.forward.features.seller.summary.DeliverySummaryFragment
import com.miberel.gandalf.ecom.home.features.home.EcomHomeActivity
import com.miberel.gandalf.ecom.reverse.features.unpick.getLastLocation
import dagger.hilt.android.AndroidEntryPoint
import `in`.miberel.gandalf.utils.extensions.getAppColor
import `in`.miberel.gandalf.utils.extensions.getDrawableCompat
import `in`.miberel.gandalf.utils.extensions.unwrapContext
import kotlinx.coroutines.launch

@AndroidEntryPoint
class SellerDeliveryManualFragment : Hilt_SellerDeliveryManualFragment(R.layout.fragment_ecom_seller_delivery_manual) {

    companion object {
        /**
         * Puts AWB_NUMBER into the arguments only when awbNumber is non-null; onResume reads the
         * same key back, so a null here reaches loadOrderFromDb as null.
         */
        fun newInstance(awbNumber: String?): SellerDeliveryManualFragment {
            val fragment = SellerDeliveryManualFragment()
            val bundle = Bundle()
            awbNumber?.let {
                bundle.putString("AWB_NUMBER", it)
            }
            // The bundle is attached even when it is empty, so requireArguments in onResume does
            // not throw for a fragment built with a null AWB.
            fragment.arguments = bundle
            return fragment
        }
    }

    private val binding by viewBinding(FragmentEcomSellerDeliveryManualBinding::bind)
    private val viewModel: SellerDeliveryManualViewModel by viewModels()
    private val startTime = System.currentTimeMillis()

    /**
     * Created on first use and kept for the fragment's lifetime, so the same instance is
     * reattached when the view is recreated. Typing or selecting an AWB stores it in the view
     * model, choosing an order goes to markTamperedOrIntact, and a scanned AWB opens the remark
     * sheet directly.
     */
    private val adapter by lazy {
        SellerOrderAdapter(
            onAwbChanged = { awb: String -> viewModel.scannedAwb = awb },
            onOrderSelected = { sellerOrder: EcomSellerOrderData -> viewModel.markTamperedOrIntact(sellerOrder) },
            onAwbScanned = { awb: String -> showRemarkSheet(awb) }
        )
    }

    private fun initPlaceholder() {

    }

    /**
     * Both scan results carry the same primary AWB, seller AWB and status data; they differ only
     * in the screen that is opened.
     */
    private fun handleState(states: ScanEvent) {
        when (states) {
            ScanEvent.Idle -> {

            }

            is ScanEvent.PacketScanned -> openPacketScanner(states)
            is ScanEvent.AwbScanned -> openExtraPhotos(states)
        }
    }

    private fun observeViewModel(): Unit = with(viewModel) {
        orderState.observe(viewLifecycleOwner, Observer {
            it?.let {
                // The adapter and layout manager are set once per view. The lazy adapter
                // keeps the same instance.
                if (binding.recyclerView.adapter == null) {
                    binding.recyclerView.adapter = adapter
                    binding.recyclerView.layoutManager = LinearLayoutManager(requireContext())
                }
                adapter.updateOrders(it)
                // The counts are read from the view model after the list is pushed. The partial
                // tab shows the delivered count and the return tab shows the undelivered count.
                binding.pendingTab.text = "${getString(R.string.pending)}: ${viewModel.getPendingCount()}"
                binding.partialTab.text = "${getString(R.string.partial)}: ${viewModel.getDeliveredCount()}"

                binding.returnTab.text = "${getString(R.string.return_delivery)}: ${viewModel.getUndeliveredCount()}"
                // Example: with 0 pending orders this passes true and the summary button gets
                // show(); any positive count takes the other branch in setSummaryVisible.
                setSummaryVisible(viewModel.getPendingCount() == 0)
            }
        })

        // repeatOnLifecycle starts this block when the view reaches RESUMED and cancels it on
        // pause, then starts it again on the next resume. Scan events are therefore handled only
        // while the screen is in front.
        viewLifecycleOwner.lifecycleScope.launch {
            repeatOnLifecycle(Lifecycle.State.RESUMED) {
                stateFlow.collect { handleState(it) }
            }
        }
    }

    private fun openExtraPhotos(state: ScanEvent.AwbScanned) {
        // The stored AWB and the highlighted row are cleared before navigating. When this screen
        // returns, the list shows no selection and the submit and clear buttons treat the entry as
        // empty.
        viewModel.scannedAwb = ""
        adapter.setSelectedAwb("")
        EcomBaseFragment.showFragment(requireContext(), ExtraPhotoFragment.newInstance(state.primaryAwb, state.sellerAwb, state.statusData))
    }

    private fun openPacketScanner(state: ScanEvent.PacketScanned) {
        viewModel.scannedAwb = ""
        adapter.setSelectedAwb("")
        EcomBaseFragment.showFragment(requireContext(), SellerPacketScannerFragment.newInstance(state.primaryAwb, state.sellerAwb, state.statusData))
    }

    private fun registerRemarkListener() {
        // The dialog's result arrives under this key. Its decision is paired with the AWB that
        // showRemarkSheet stored just before the sheet opened. If the bundle has no decision key,
        // getInt returns 0.
        setFragmentResultListener("NonDeliverRemarkBSDialog_RETURN_LISTENER") { _, bundle ->
            val decision = bundle.getInt("NonDeliverRemarkBSDialog_RESULT_DECISION")
            viewModel.nextUndeliveryFlowState(viewModel.scannedAwb, decision)
        }
    }

    private fun setupListeners() {
        binding.backButton.setOnClickListener {
            requireActivity().onBackPressedDispatcher.onBackPressed()
        }

        // Marks the stored AWB's order delivered and writes it to the database, then clears the
        // highlighted row. With no AWB entered, it only shows a toast.
        binding.awbClearButton.setOnClickListener {
            if (viewModel.scannedAwb.isEmpty()) {
                ToastUtils.showToast(this, getString(R.string.no_awb_entered))
            } else {
                viewModel.markDeliveredAndUpdateDb()
                adapter.setSelectedAwb("")
            }
        }

        binding.awbSubmitButton.setOnClickListener {
            if (viewModel.scannedAwb.isEmpty()) {
                ToastUtils.showToast(this, getString(R.string.no_awb_entered))
            } else {
                showRemarkSheet(viewModel.scannedAwb)
            }
        }

        // Tab indices: 0 = pending, 1 = delivered, 2 = undelivered
        binding.pendingTab.setOnClickListener {
            // Each tab switch first drops the stored AWB and the highlighted row. It then passes
            // the tab index to the view model before loading that tab's orders and restyling the
            // tabs.
            viewModel.scannedAwb = ""
            adapter.setSelectedAwb("")
            viewModel.onTabSelected(0)
            viewModel.loadPendingOrders()
            selectPendingTab()
        }

        binding.returnTab.setOnClickListener {
            viewModel.scannedAwb = ""
            adapter.setSelectedAwb("")
            viewModel.onTabSelected(2)
            viewModel.loadUndeliveredOrders()
            selectReturnTab()
        }

        binding.partialTab.setOnClickListener {
            viewModel.scannedAwb = ""
            adapter.setSelectedAwb("")
            viewModel.onTabSelected(1)
            viewModel.loadDeliveredOrders()
            selectPartialTab()
        }

        binding.search.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
            }

            // Runs the adapter's filter on every edit with the whole current text; a null Editable
            // is skipped.
            override fun afterTextChanged(s: Editable?) {
                s?.let {
                    adapter.getFilter().filter(it)
                }
            }

        })

        binding.summaryButton.setOnClickListener {
            EcomBaseFragment.showFragment(requireContext(), DeliverySummaryFragment.newInstance())
        }
    }

    /**
     * Each select method restyles all three tabs, so the result does not depend on which tab was
     * selected before. The selected tab gets white text, and the others keep off-black, green or
     * red. The two AWB buttons get different visibility calls depending on the tab.
     */
    fun selectReturnTab() {
        binding.awbClearButton.show()
        binding.awbSubmitButton.setVisible()

        binding.pendingTab.background = getDrawableCompat(R.drawable.curved_tab_bottom_wrap)
        binding.pendingTab.setTextColor(getAppColor(R.color.offBlackV3))

        binding.partialTab.background = getDrawableCompat(R.drawable.curved_tab_bottom_right)
        binding.partialTab.setTextColor(getAppColor(R.color.greenV3))

        binding.returnTab.background = getDrawableCompat(R.drawable.curved_tab_top_right)
        binding.returnTab.setTextColor(getAppColor(R.color.white))
    }

    fun selectPartialTab() {
        binding.awbClearButton.setVisible()
        binding.awbSubmitButton.show()

        binding.pendingTab.background = getDrawableCompat(R.drawable.curved_tab_bottom_wrap)
        binding.pendingTab.setTextColor(getAppColor(R.color.offBlackV3))

        binding.partialTab.background = getDrawableCompat(R.drawable.curved_tab_top_wrap)
        binding.partialTab.setTextColor(getAppColor(R.color.white))

        binding.returnTab.background = getDrawableCompat(R.drawable.curved_tab_top_left)
        binding.returnTab.setTextColor(getAppColor(R.color.redV3))
    }

    fun selectPendingTab() {
        binding.awbClearButton.show()
        binding.awbSubmitButton.show()

        binding.pendingTab.background = getDrawableCompat(R.drawable.curved_tab_top_left_wrap)
        binding.pendingTab.setTextColor(getAppColor(R.color.white))

        binding.partialTab.background = getDrawableCompat(R.drawable.curved_tab_bottom_right)
        binding.partialTab.setTextColor(getAppColor(R.color.greenV3))

        binding.returnTab.background = getDrawableCompat(R.drawable.curved_tab_top_left)
        binding.returnTab.setTextColor(getAppColor(R.color.redV3))
    }

    fun setSummaryVisible(isShow: Boolean) {
        if (isShow) {
            binding.summaryButton.show()
        } else {
            binding.summaryButton.setVisible()
        }
    }

    fun showRemarkSheet(awbNumber: String) {
        // The AWB is stored before the sheet opens because the result listener reads it from the
        // view model rather than from the dialog's result.
        viewModel.scannedAwb = awbNumber
        val remarkSheet = NonDeliverRemarkBSDialog.newInstance()
        // The tag lookup on the activity's fragment manager keeps a second sheet from opening
        // while one with this tag is already present.
        if (!remarkSheet.isAdded && requireActivity().supportFragmentManager
                .findFragmentByTag("NonDeliverRemarkBSDialog") == null
        ) {
            remarkSheet
                .show(requireActivity().supportFragmentManager, "NonDeliverRemarkBSDialog")
        }
    }

    override fun onResume() {
        super.onResume()
        // Runs on every resume. It reloads orders for the argument AWB, which may be null, and
        // resets the tab styling to pending.
        val awbNumber = requireArguments().getString("AWB_NUMBER")
        viewModel.loadOrderFromDb(awbNumber)
        selectPendingTab()
    }

    override fun onStart() {
        super.onStart()
        // Posts ScanStartedEvent on the default EventBus before logging. After unwrapping, the
        // context must be an EcomHomeActivity, or the cast here and in onStop throws.
        EventBus.getDefault().post(ScanStartedEvent())
        val location = (requireContext().unwrapContext() as EcomHomeActivity).getLastLocation()
        val properties = HashMap<String, String>()
        properties["latitude"] = location.latitude.toString()
        properties["longitude"] = location.longitude.toString()
        properties["accuracy"] = location.accuracy.toString()
        Analytics.logEvent("E_RTS_MANUAL_START", properties, true)
    }

    override fun onStop() {
        super.onStop()
        val location = (requireContext().unwrapContext() as EcomHomeActivity).getLastLocation()
        val properties = HashMap<String, String>()
        properties["latitude"] = location.latitude.toString()
        properties["longitude"] = location.longitude.toString()
        properties["accuracy"] = location.accuracy.toString()
        Analytics.logEvent("E_RTS_MANUAL_CLOSE", properties, true)
        // By this point the resumed-only collector has already been cancelled at pause, so the
        // flows are reset while nothing in this fragment is collecting them.
        viewModel.resetMutableStateFlows()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initPlaceholder()
        // The observer and the collector are bound to viewLifecycleOwner, so they are set up again
        // for each new view and end with it. The result listener is also registered once per view.
        observeViewModel()
        setupListeners()
        registerRemarkListener()
    }

}
