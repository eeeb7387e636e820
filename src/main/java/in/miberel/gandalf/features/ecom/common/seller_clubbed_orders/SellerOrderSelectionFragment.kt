/*
 * Shows the seller orders under one forward order as a checkable list, lets the user filter them
 * by tab and search, and then moves the flow to a rejection or OTP screen. The order is fetched
 * through the view model from the id in the arguments. fetchedOrder stores it in orderData, sorts
 * selected entries first and fills the adapter, and each checkbox change is written back through
 * updateEcomFwdOrder before the counts are redrawn. Reloads happen on resume, on an OTP-validated
 * fragment result and on OrderUpdatedEvent from EventBus, which is registered only between onStart
 * and onStop. Next marks the selected non-tampered entries with a status, saves the order to Room
 * and picks the next screen.
 */
package `in`.miberel.gandalf.features.ecom.common.seller_clubbed_orders

import android.content.Context
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast
import androidx.core.content.ContextCompat
import androidx.core.os.bundleOf
import androidx.fragment.app.clearFragmentResultListener
import androidx.fragment.app.setFragmentResultListener
import androidx.fragment.app.viewModels
import androidx.recyclerview.widget.LinearLayoutManager
import databinding.SellerOrderSelectionBinding
import events.ItemListUpdatedEvent
import events.OrderUpdatedEvent
import `in`.miberel.gandalf.base.BaseFragment
import `in`.miberel.gandalf.database.RoomDb
import `in`.miberel.gandalf.features.ecom.common.home.EcomHomeActivity
import `in`.miberel.gandalf.features.ecom.common.scanner.EcomScannerFragment
import `in`.miberel.gandalf.features.ecom.common.seller_order_reject_reason.SellerOrderRejectionFragment
import `in`.miberel.gandalf.features.ecom.common.seller_otp_validation.SellerOTPValidationFragment
import `in`.miberel.gandalf.features.ecom.common.seller_otp_validation.models.DeliveredOrdersStatusData
import `in`.miberel.gandalf.features.ecom.forward.models.EcomFwdOrderData
import `in`.miberel.gandalf.features.ecom.forward.scanner.tampered.TamperedPhotoFragment
import `in`.miberel.gandalf.features.ecom.reverse.models.EcomSellerOrderData
import `in`.miberel.gandalf.libraries.base.R
import `in`.miberel.gandalf.utils.extensions.hide
import `in`.miberel.gandalf.utils.extensions.showToast
import `in`.miberel.gandalf.utils.extensions.visible
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import prefs.AppConfig
import remoteconfig.RemoteConfigManager

/**
 * Holds per-screen selection state in plain fields, so that state is lost when the fragment is
 * recreated. The order itself is always refetched through loadArguments.
 */
class SellerOrderSelectionFragment : BaseFragment() {

    private var _binding: SellerOrderSelectionBinding? = null
    /**
     * Valid only between onCreateView and onDestroyView; any read outside that window throws from
     * the !! operator.
     */
    private val binding get() = _binding!!

    private val viewModel: SellerOrderSelectionViewModel by viewModels()

    /**
     * The order currently shown. It stays null until fetchedOrder delivers one, and every handler
     * reaches it through ?. or let, so taps before loading do nothing to the data.
     */
    private var orderData: EcomFwdOrderData? = null
    /**
     * 0 is All, 1 is Scanned and 2 is Unscanned, as set by the three tab listeners. updateCounts
     * and the fragment result reapply it by clicking the matching tab.
     */
    private var selectedTab: Int = 0
    /**
     * When false, onResume skips one reload and sets it back to true.
     */
    private var reloadOnResume: Boolean = true
    private val selectedAwbs = ArrayList<String>()
    private val deselectedAwbs = ArrayList<String>()
    /**
     * Filled by statusResult so that a second scan of the same AWB is reported as a duplicate
     * instead of being added again.
     */
    private val scannedAwbs = ArrayList<String>()
    private val removedScannedAwbs = ArrayList<String>()
    /**
     * Last text from the search field, handed to the adapter's filter; it is reset to the empty
     * string when the field is cleared.
     */
    private var searchQuery = ""

    companion object {
        /**
         * loadArguments reads the id back under the same key; a fragment built without it never
         * fetches an order.
         */
        fun newInstance(awbRefId: String) = SellerOrderSelectionFragment().apply {
            arguments = bundleOf("ECOM_FWD_ORDER" to awbRefId)
        }
    }

    /**
     * Built when the fragment is constructed, so it outlives each view; onDestroyView detaches it
     * from the RecyclerView.
     */
    val adapter = SellerOrderSelectionAdapter(
        ecomSellerOrderSelectionCallback = { isChecked, awbNumber ->
            orderData?.let { data ->
                val indexToUpdate = data.sellerOrderDataList?.indexOfFirst {
                    // Matches the checkbox to its entry by AWB number; if there is no match (-1)
                    // or the list is null, no entry changes, but the order is still sent to
                    // updateEcomFwdOrder.
                    it.awbNumber == awbNumber
                }

                indexToUpdate?.takeIf { it != -1 }?.let { index ->
                    data.sellerOrderDataList?.get(index)?.isSelected = isChecked
                    // Toggling clears any status set earlier, such as the one Next assigns, so a
                    // re-checked entry starts without a status.
                    data.sellerOrderDataList?.get(index)?.status = null
                    data.sellerOrderDataList?.get(index)?.orderStatus = null
                }
                viewModel.updateEcomFwdOrder(data)

                // Keep the selected and scanned AWB lists in step with the checkbox state
                if (selectedAwbs.contains(awbNumber) && isChecked.not()) {
                    selectedAwbs.remove(awbNumber)
                    deselectedAwbs.add(awbNumber)
                }

                // Re-checking adds the AWB back without removing it from deselectedAwbs. For
                // example, unchecking and then checking AWB A leaves A in both lists.
                if (isChecked && deselectedAwbs.contains(awbNumber)) {
                    selectedAwbs.add(awbNumber)
                }

                if (scannedAwbs.contains(awbNumber) && isChecked.not()) {
                    scannedAwbs.remove(awbNumber)
                    removedScannedAwbs.add(awbNumber)
                }

                if (isChecked && removedScannedAwbs.contains(awbNumber)) {
                    scannedAwbs.add(awbNumber)
                }
            }

            updateCounts()
        },
        ecomSellerTamperedCallback = { awbNumber ->
            orderData?.let { data ->
                BaseFragment.addFragment(
                    requireContext(),
                    TamperedPhotoFragment.newInstance(data.awbNumber, awbNumber, null, "")
                )
            }
        })

    /**
     * Shows the loader and asks the view model to fetch; the loader is hidden in the fetchedOrder
     * observer. It touches binding, so it must only run while the view exists.
     */
    private fun loadArguments() {
        val fwd = arguments?.getString("ECOM_FWD_ORDER")
        if (fwd != null) {
            binding.loading.visible()
            viewModel.fetchEcomFwdOrder(fwd)
        }
    }

    private fun observeViewModel() {
        // Receives the tab-filtered list. The tampered flag is read from orderData at delivery
        // time, so it is false until an order has loaded.
        viewModel.orderList.observe(viewLifecycleOwner) {
            adapter.updateItems(
                it,
                orderData?.isTamperedEnabled == true
            )
        }

        // Keeps orderData equal to what the view model returns after each checkbox update.
        viewModel.updatedOrder.observe(viewLifecycleOwner) {
            orderData = it
        }

        viewModel.fetchedOrder.observe(viewLifecycleOwner) {
            binding.loading.hide()
            it?.let { ecomData ->
                orderData = ecomData
                // Entries with a null list still update orderData and the counts, but the adapter
                // keeps its previous items.
                if (ecomData.sellerOrderDataList != null) {
                    sortSellerOrders()
                    adapter.updateItems(
                        ecomData.sellerOrderDataList as ArrayList<EcomSellerOrderData>,
                        ecomData.isTamperedEnabled == true
                    )
                }
                updateCounts()

                // Resetting to null stops the same order from being replayed when the observer
                // reattaches, because LiveData hands its latest value to new observers; the null
                // pass is skipped by let.
                viewModel.fetchedOrder.setValue(null)
            }
        }

        viewModel.successState.observe(viewLifecycleOwner) { message ->
            if (message != null) {
                // Null and empty messages produce no toast.
                if (message.isNotEmpty())
                    Toast.makeText(requireContext(), message, Toast.LENGTH_SHORT).show()
            }
        }

        // A scanned AWB is added once with a "Scanned" toast; any repeat only gets a duplicate
        // toast through successState.
        viewModel.statusResult.observe(viewLifecycleOwner) { awbNo ->
            if (awbNo != null) {
                if (scannedAwbs.contains(awbNo)) {
                    viewModel.successState.setValue("Duplicate AWB: $awbNo")
                } else {
                    viewModel.successState.setValue("Scanned: $awbNo")
                    scannedAwbs.add(awbNo)
                }
            }
        }
    }

    /**
     * Replaces this screen with the scanner for the parent AWB; this does nothing until an order
     * has loaded.
     */
    private fun openScanner() {
        orderData?.awbNumber?.let { awbNumber ->
            BaseFragment.replaceFragment(
                requireContext(), EcomScannerFragment.newInstance(3, awbNumber)
            )
        }
    }

    // Selected orders first
    private fun sortSellerOrders() {
        // Booleans sort true above false, and the sort is stable, so selected entries come first
        // and each group keeps its earlier order. toCollection(ArrayList()) is what lets
        // fetchedOrder cast the list to ArrayList.
        orderData?.let { data ->
            data.sellerOrderDataList =
                data.sellerOrderDataList?.sortedByDescending { it.isSelected }?.toCollection(ArrayList())
        }
    }

    private fun setupRecyclerView() {
        binding.rvEcom.adapter = adapter
        binding.rvEcom.layoutManager = LinearLayoutManager(requireContext())
        // The adapter's selection mode follows the remote config flag, which is passed straight
        // through.
        adapter.setSelectionEnabled(RemoteConfigManager.getInstance().getBoolean("HIDE_CHECKBOX_SELLER_DELIVERY_PICKUP"))
    }

    /**
     * Scanned here means isSelected, not membership in scannedAwbs. For example, 5 entries with 2
     * selected give total 5, scanned 2 and unscanned 3.
     */
    private fun updateCounts() {
        var scannedCount = 0
        var unscannedCount = 0
        val totalCount = orderData?.sellerOrderDataList?.size ?: 0

        orderData?.sellerOrderDataList?.forEach {
            if (it.isSelected) {
                scannedCount++
            } else {
                unscannedCount++
            }
        }

        val totalText = "$totalCount ${getString(R.string.total)}"
        val scannedText = "$scannedCount ${getString(R.string.scanned)}"
        val unscannedText = "$unscannedCount ${getString(R.string.Unscanned)}"

        binding.txtViewAll.text = totalText
        binding.txtShowScanned.text = scannedText
        binding.txtShowUnscanned.text = unscannedText

        binding.txtViewAll.visible()
        binding.txtShowScanned.visible()
        binding.txtShowUnscanned.visible()

        // Re-clicking the active tab reapplies its filter to the new data. The All tab is not
        // re-clicked here, so a refresh while on All keeps the list the adapter already has.
        if (selectedTab == 1) {
            binding.txtShowScanned.performClick()
        }

        if (selectedTab == 2) {
            binding.txtShowUnscanned.performClick()
        }

        // Next is offered only while at least one entry is selected.
        if (scannedCount > 0) {
            binding.btnNext.visible()
        } else {
            binding.btnNext.hide()
        }
    }

    /**
     * Registered in onAttach and cleared in onDetach, so the listener survives view recreation.
     * Fragment results arrive only once the fragment is started, when binding exists.
     */
    override fun onAttach(context: Context) {
        super.onAttach(context)
        setFragmentResultListener(
            "RETURN_KEY_VALIDATED_SELLER_ORDERS"
        ) { key: String, bundle: Bundle ->
            val isOTPValidated = bundle.getBoolean("IS_ORDER_VALIDATED")
            if (isOTPValidated) {
                loadArguments()
                // Only the All tab is re-clicked here; the other tabs are reapplied by
                // updateCounts once the fetch returns.
                if (selectedTab == 0)
                    binding.txtViewAll.performClick()
            }
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        _binding = SellerOrderSelectionBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // The adapter is a fragment field, so detaching it stops the RecyclerView from holding it
        // past the view.
        binding.rvEcom.adapter = null
        _binding = null
    }

    override fun onDetach() {
        super.onDetach()
        clearFragmentResultListener("RETURN_KEY_VALIDATED_SELLER_ORDERS")
    }

    /**
     * Delivered by EventBus only while registered, which is between onStart and onStop.
     */
    @Subscribe
    fun onMessageEvent(event: ItemListUpdatedEvent) {
        showToast(getString(R.string.updating_item_list))
    }

    /**
     * Reloads on every resume, including a return from the scanner or the photo screen.
     */
    override fun onResume() {
        super.onResume()
        if (reloadOnResume) {
            loadArguments()
        } else {
            reloadOnResume = true
        }
    }

    override fun onStart() {
        super.onStart()
        // The check avoids registering twice, which EventBus rejects.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this)
        }
    }

    override fun onStop() {
        super.onStop()
        EventBus.getDefault().let {
            it.unregister(this)
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setupListeners()
        observeViewModel()
        setupRecyclerView()
        // Clears the stored count each time the view is created; Next writes it again.
        AppConfig.remove("SELLER_SCANNED_SHIPMENT_COUNT")
        (requireContext() as EcomHomeActivity).flowEventData.steps.add("SellerOrderSelectionFragment")
    }

    private fun setupListeners() {
        with(binding) {
            btnBack.setOnClickListener {
                requireActivity().onBackPressedDispatcher.onBackPressed()
            }

            // Each tab highlights itself, outlines the other two, stores selectedTab and sends
            // orderData with the tab to the view model's filter. Only the All tab re-sorts before
            // filtering.
            txtViewAll.setOnClickListener {
                txtViewAll.background =
                    ContextCompat.getDrawable(
                        requireContext(),
                        R.drawable.rounded_r20_grey800_border_bg
                    )
                txtViewAll.setTextColor(ContextCompat.getColor(requireContext(), R.color.white))

                txtShowUnscanned.background =
                    ContextCompat.getDrawable(
                        requireContext(),
                        R.drawable.rounded_r20_red750_border_white_bg
                    )
                txtShowUnscanned.setTextColor(ContextCompat.getColor(requireContext(), R.color.md_red_500))

                txtShowScanned.background =
                    ContextCompat.getDrawable(
                        requireContext(),
                        R.drawable.rounded_r20_green750_border_white_bg
                    )
                txtShowScanned.setTextColor(ContextCompat.getColor(requireContext(), R.color.md_green_500))
                selectedTab = 0
                sortSellerOrders()
                viewModel.filterOrders(orderData, selectedTab)
            }

            txtShowScanned.setOnClickListener {
                txtViewAll.background =
                    ContextCompat.getDrawable(
                        requireContext(),
                        R.drawable.rounded_r20_grey500_border_white_bg
                    )
                txtViewAll.setTextColor(ContextCompat.getColor(requireContext(), R.color.md_grey_500))
                txtShowUnscanned.background =
                    ContextCompat.getDrawable(
                        requireContext(),
                        R.drawable.rounded_r20_red750_border_white_bg
                    )
                txtShowUnscanned.setTextColor(ContextCompat.getColor(requireContext(), R.color.md_red_500))

                txtShowScanned.background =
                    ContextCompat.getDrawable(
                        requireContext(),
                        R.drawable.rounded_r20_green200_border_bg
                    )
                txtShowScanned.setTextColor(ContextCompat.getColor(requireContext(), R.color.white))
                selectedTab = 1
                viewModel.filterOrders(orderData, selectedTab)
            }

            txtShowUnscanned.setOnClickListener {
                txtViewAll.background =
                    ContextCompat.getDrawable(
                        requireContext(),
                        R.drawable.rounded_r20_grey500_border_white_bg
                    )
                txtViewAll.setTextColor(ContextCompat.getColor(requireContext(), R.color.md_grey_500))
                txtShowUnscanned.background =
                    ContextCompat.getDrawable(
                        requireContext(),
                        R.drawable.rounded_r20_red200_border_bg
                    )
                txtShowUnscanned.setTextColor(ContextCompat.getColor(requireContext(), R.color.white))
                txtShowScanned.background =
                    ContextCompat.getDrawable(
                        requireContext(),
                        R.drawable.rounded_r20_green750_border_white_bg
                    )
                txtShowScanned.setTextColor(ContextCompat.getColor(requireContext(), R.color.md_green_500))
                selectedTab = 2
                viewModel.filterOrders(orderData, selectedTab)
            }

            btnScan.setOnClickListener {
                openScanner()
            }

            btnNext.setOnClickListener {
                // This line sits outside the let block, so it counts the selected entries of the
                // order directly, not the local list of ids declared below.
                AppConfig.putInt("SELLER_SCANNED_SHIPMENT_COUNT", orderData?.sellerOrderDataList?.count { it.isSelected } ?: 0)
                // Selected entries that are not tampered get a new status built from their id, AWB
                // and packetId. Tampered entries keep whatever status they had, and the whole
                // order is then saved through Room from the click handler.
                orderData?.let { data ->
                    data.sellerOrderDataList?.filter { it.isSelected && it.isTampered.not() }
                        ?.forEach {
                            it.status = DeliveredOrdersStatusData(
                                it.id,
                                it.awbNumber,
                                4,
                                37,
                                0,
                                it.packetId
                            )
                        }
                    RoomDb.getInstance().ecomFwdOrderDao().update(data)

                    val selectedAwbs = ArrayList<Long>()
                    val selectedPacketIds = ArrayList<String>()
                    val deselectedOrderList = ArrayList<EcomSellerOrderData>()

                    data.sellerOrderDataList?.filter { it.isSelected }?.forEach {
                        selectedAwbs.add(it.id)
                        selectedPacketIds.add(it.awbNumber)
                    }

                    data.sellerOrderDataList?.filter { it.isSelected.not() }?.let {
                        deselectedOrderList.addAll(it)
                    }

                    // Any unselected entry routes to the rejection screen for a forward order. For
                    // example, 3 entries with 1 unchecked go to rejection, and only a fully
                    // selected list goes straight to OTP validation.
                    if (deselectedOrderList.size > 0) {
                        BaseFragment.replaceFragment(
                            requireContext(), SellerOrderRejectionFragment.newInstance(
                                data.awbNumber,
                                "ORDER_TYPE_FWD"
                            )
                        )
                    } else {
                        BaseFragment.replaceFragment(
                            requireContext(), SellerOTPValidationFragment.newInstance(
                                data.awbNumber
                            )
                        )
                    }
                }
            }

            searchOrdersField.addTextChangedListener(object : TextWatcher {
                override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

                override fun onTextChanged(
                    text: CharSequence?, start: Int, before: Int, count: Int
                ) {
                }

                // Non-empty text stores the query and shows the cancel icon, while empty text
                // resets the query and restores the search icon; both refilter the adapter. A null
                // Editable is ignored.
                override fun afterTextChanged(s: Editable?) {
                    s?.let {
                        if (it.isNotEmpty()) {
                            searchQuery = it.toString()
                            ivSelectionCross.setImageDrawable(
                                ContextCompat.getDrawable(
                                    requireContext(), R.drawable.ic_cancel_black_18dp
                                )
                            )
                            filterOrders()
                        } else {
                            searchQuery = ""
                            filterOrders()
                            ivSelectionCross.setImageDrawable(
                                ContextCompat.getDrawable(
                                    requireContext(), R.drawable.ic_search_black
                                )
                            )
                        }
                    }
                }
            })

            // Clearing the field triggers afterTextChanged with empty text, which resets the
            // search.
            ivSelectionCross.setOnClickListener {
                if (searchOrdersField.text.isNotEmpty()) {
                    searchOrdersField.setText("")
                }
            }
        }
    }

    /**
     * Uses the adapter's own Filter on the search text; this is separate from the tab filtering
     * done by the view model.
     */
    private fun filterOrders() {
        adapter.filter.filter(searchQuery)
    }

    @Subscribe
    fun onMessageEvent(event: OrderUpdatedEvent) {
        loadArguments()
        showToast(getString(R.string.order_updated_message))
    }
}
