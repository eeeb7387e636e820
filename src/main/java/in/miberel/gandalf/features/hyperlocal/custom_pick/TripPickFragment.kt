/*
 * Drives a trip's pickup screen. It builds a mixed list of slot, seller, inventory and order rows
 * for OrderPickAdapter, sends the pickup and inventory-pick requests with the rider's location,
 * and switches between the handover button, the OTP panel and the pickup view as bags are scanned.
 * State arrives through LiveData observers registered in onViewCreated, from the fragment-scoped
 * TripPickViewModel and the activity-scoped TripTransactionViewModel. Trip changes are pushed back
 * to the shared model. tripData must be parsed in onCreate before onViewCreated reads it. When the
 * contact-support flag is on, the first order's issue tags and Freshchat unread count feed the
 * adapter header, refreshed by a local broadcast receiver.
 */
package `in`.miberel.gandalf.features.hyperlocal.custom_pick

import android.app.Activity
import android.content.BroadcastReceiver
import android.content.Context
import android.content.DialogInterface
import android.content.Intent
import android.content.IntentFilter
import android.location.Location
import android.net.Uri
import android.os.Bundle
import android.os.Handler
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.Toast
import androidx.core.content.ContextCompat
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import androidx.recyclerview.widget.LinearLayoutManager
import com.bumptech.glide.Glide
import com.freshchat.consumer.sdk.Freshchat
import com.google.gson.Gson
import com.microsoft.clarity.Em.d
import com.microsoft.clarity.Em.n
import com.microsoft.clarity.Fm.C6
import com.microsoft.clarity.Jm.LocationRequestBuilder
import com.microsoft.clarity.Kk.TripPickViewModel
import com.microsoft.clarity.Vn.StringUtils
import com.microsoft.clarity.Vn.CommonUtils
import com.microsoft.clarity.ao.FragmentHelpers
import com.microsoft.clarity.ao.VisibilityUtils
import analytics.Analytics
import com.microsoft.clarity.ti.RiderPreferences
import dagger.hilt.android.AndroidEntryPoint
import `in`.miberel.gandalf.RiderApplication
import `in`.miberel.gandalf.base.BaseFragment
import `in`.miberel.gandalf.database.OrderIssueTagRepository
import `in`.miberel.gandalf.database.tables.InventoryOTP
import `in`.miberel.gandalf.database.tables.InventoryPick
import `in`.miberel.gandalf.database.tables.OrderId
import `in`.miberel.gandalf.database.tables.SellerDetails
import `in`.miberel.gandalf.database.tables.TripOrderData
import `in`.miberel.gandalf.features.hyperlocal.HLBaseFragment
import `in`.miberel.gandalf.features.hyperlocal.TripTransactionViewModel
import `in`.miberel.gandalf.features.hyperlocal.models.OrderDisplayData
import `in`.miberel.gandalf.features.hyperlocal.rider_support.v2.OrderSupportFragment
import `in`.miberel.gandalf.location.api.LocationRequestFailureException
import `in`.miberel.gandalf.location.api.LocationRequest2
import `in`.miberel.gandalf.utils.extensions.getFeatureFlags
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import org.json.JSONObject

/**
 * Hilt-injected; it also acts as the adapter's PickActionListener once setupRecyclerView assigns
 * it.
 */
@AndroidEntryPoint
class TripPickFragment : BaseFragment(0), OrderPickAdapter.PickActionListener {
    private val tripViewModel: TripTransactionViewModel by activityViewModels()
    /**
     * Created lazily with handleBagScanClick as the per-bag callback, so it outlives each view and
     * must be detached from the RecyclerView in onDestroyView.
     */
    private val customPickupAdapter: OrderPickAdapter by lazy {
        OrderPickAdapter(::handleBagScanClick)
    }

    /**
     * Fragment-scoped model assigned in onViewCreated; touching it earlier throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var viewModel: TripPickViewModel
    /**
     * Assigned only when arguments exist, so a fragment created without a bundle fails at its
     * first read in onViewCreated.
     */
    private lateinit var tripData: TripOrderData
    /**
     * Non-null only between onCreateView and onDestroyView; fragmentBinding throws outside that
     * window.
     */
    private var binding: C6?=null
    /**
     * Filled only by the requestPickupLocation path; stays null until then, and the OTP analytics
     * event reads it as-is.
     */
    private var location: Location? =null
    /**
     * Passed to finishWithTripResult when the trip reaches status 5.
     */
    private var isLeanHandover = false
    /**
     * First entry of tripData.orderList, set by refreshPickupItems only while the contact-support
     * flag is on; it is never cleared back to null.
     */
    private var selectedOrder : OrderDisplayData? = null
    private var inventoryPicked = false
    /**
     * Reads the issueTags field at broadcast time, so tags reloaded later by handleSupportResult
     * are used without re-registering.
     */
    private val messageCountReceiver: BroadcastReceiver = object : BroadcastReceiver() {
        override fun onReceive(
            context: Context,
            intent: Intent) { refreshFreshchatUnreadCount(issueTags) } }
    private val pickupItems = ArrayList<Any>()
    private var issueTags : ArrayList<String> ? = null

    private val adapter: OrderPickAdapter get() = customPickupAdapter
    private val trptPickFragmentViewModel get() = tripViewModel
    private val fragmentBinding get() = binding!!

    /**
     * Either way the inventory pick is sent. On failure, com.microsoft.clarity.Vn.LocationHelpers.d() supplies
     * the location instead.
     */
    override fun onPickSelected(inventoryPick: InventoryPick) {
        // Both casts assume the host is CustomPickActivity; any other host throws
        // ClassCastException here.
        LocationRequestBuilder().q(LocationRequest2.Builder(activity as CustomPickActivity).build())
            .a(::onPickupLocationFound)
            .c(::onPickupLocationError)
    }

    override fun onSellerSelected(sellerDetails: SellerDetails) {
        // Posts the maps launch 100 ms later on the current thread's looper rather than starting
        // it inside the adapter callback.
        Handler().postDelayed({
            openMaps(sellerDetails, this)
        }, 100)
    }

    override fun onOrderInfoRequested(orderDisplayData: OrderDisplayData?) {//open support

        // A null order can't identify the support case, so only the generic error text is shown.
        if (orderDisplayData != null) {
            handleCallSupport(
                orderDisplayData
            )
        } else {
            FragmentHelpers.f(this,"Something went wrong, please close the app and try again.")
        }
    }
    private fun handleCallSupport(orderDisplayData: OrderDisplayData) {
        showSupportDialog(orderDisplayData)
        Analytics.logEvent("CALL SUPPORT PICKUP")
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Trip arrives as a JSON string under "trip_data" and is deserialised with Gson; a missing
        // key leaves Gson a null string to parse.
        arguments?.let {
            tripData = Gson().fromJson(it.getString("trip_data"),TripOrderData::class.java)
        }
    }
    override fun onDestroyView() {
        super.onDestroyView()

        // Unregister broadcast receiver
        if (getFeatureFlags().isEnabled("IS_TRIP_CONTACT_SUPPORT_ENABLED")) {
            if (isAdded) {
                updateIssueTagsUi(false, null, -1)
            }
            LocalBroadcastManager.getInstance(RiderApplication.getInstance().applicationContext)
                .unregisterReceiver(messageCountReceiver)
        }
        // Clean up RecyclerView
        fragmentBinding.e.adapter = null
        binding = null
    }
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = C6.c(inflater, container, false)
        return fragmentBinding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // ViewModelProvider(this) scopes this model to the fragment, unlike tripViewModel, which
        // is shared with the activity.
        viewModel = ViewModelProvider(this).get(TripPickViewModel::class.java)

        // Lean handover makes the handover view visible and switches the adapter into selection
        // mode so bags can be ticked.
        if (tripData.isLeanHandOverEnabled) {
            VisibilityUtils.a(fragmentBinding.c, true)
        }

        adapter.selectionMode = tripData.isLeanHandOverEnabled
        Analytics.logEvent("Trip_PickupDetails_screen_opened", HLBaseFragment.buildLocationParams(tripData.tripId, 0, null))


        // Observers use viewLifecycleOwner so they detach with the view and are re-added on the
        // next onViewCreated.
        viewModel.j().observe(viewLifecycleOwner) { onTripDataChanged(it) }
        viewModel.g().observe(viewLifecycleOwner) { onErrorMessage(it) }
        viewModel.m().observe(viewLifecycleOwner) { onLeanHandoverChanged(it) }
        viewModel.o().observe(viewLifecycleOwner) { onActivityRefreshRequested(it) }
        trptPickFragmentViewModel.getTripOrderUpdateLiveData().observe(viewLifecycleOwner) { it?.let { trip -> onTripStatusChanged(trip) } }
        viewModel.l().observe(viewLifecycleOwner) { onPickupLoadingChanged(it) }
        viewModel.k().observe(viewLifecycleOwner) { onInventoryPickedChanged(it) }

        // This LiveData carries the bag number returned by the scanner; onBagScanned consumes it
        // by posting null back.
        trptPickFragmentViewModel.getPendingOrderLiveData().observe(viewLifecycleOwner) { onBagScanned(it as String?) }

        tripData.clientLogo?.let { logo ->
            getActivity()?.let {
                Glide.with(it)
                    .load(logo)
                    .into(fragmentBinding.g.b)
            }
        }

        fragmentBinding.g.c.text = getString(n.Wd)

        fragmentBinding.d.setOnClickListener(::onPickupButtonClick)
        // With handover disabled, the same button gets another label, and onHandoverButtonClick
        // routes its taps to the pickup request.
        if(!tripData.isHandoverEnabled){
            fragmentBinding.c.text =  getString(n.f8)
        }

        fragmentBinding.c.setOnClickListener(::onHandoverButtonClick)

        // Must run before loadIssueTags, since refreshPickupItems sets selectedOrder, which
        // loadIssueTags reads.
        setupRecyclerView()
        loadIssueTags()
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // 419 is the code given to setTargetFragment in showSupportDialog; other codes are
        // ignored.
        when (requestCode) {
            // request code of the support bottom sheet
            419 -> {
                handleSupportResult(resultCode)
            }
        }
    }

    /**
     * A remove tap deselects the bag locally and rechecks completion; otherwise the scanner opens
     * for that bag, and its result comes back through getPendingOrderLiveData to onBagScanned.
     */
    private fun handleBagScanClick(bagNo: String, isRemoveCall: Boolean) {
        if (isRemoveCall) {
            adapter.deselectBag(bagNo)
            refreshHandoverState()
        } else {
            BaseFragment.addFragment(context, BarCodeScanFragment.newInstance(bagNo))
        }
    }

    /**
     * The trigger stays disabled while a request is loading, so no second pickup can be started
     * from it until loading ends.
     */
    private fun onPickupLoadingChanged(loading: Boolean) {
        if (loading) {
            fragmentBinding.d.isEnabled = false
            (activity as CustomPickActivity).setProgressVisibility(View.VISIBLE)
        } else {
            fragmentBinding.d.isEnabled = true
            (activity as CustomPickActivity).setProgressVisibility(View.GONE)
        }
    }

    /**
     * Only an explicit true acts; false or null leave the picked state untouched, so it never
     * reverts here.
     */
    private fun onInventoryPickedChanged(picked: Boolean?) {
        if (picked == true) {
            inventoryPicked = true
            tripData.isInventoryPicked = inventoryPicked
            refreshPickupItems()
            // The rebuilt list is shown first, then the updated trip goes to the shared model,
            // which may in turn notify onTripStatusChanged.
            trptPickFragmentViewModel.updateTripDataWithState(tripData, scopeNeeded = true)
        }
    }

    /**
     * Null is ignored, which also absorbs the null this method posts; clearing the value keeps a
     * re-created view from re-selecting the same bag.
     */
    private fun onBagScanned(bagNo: String?) {
        bagNo?.let {
            adapter.selectBag(it)
            refreshHandoverState()
            trptPickFragmentViewModel.getPendingOrderLiveData().postValue(null)
        }
    }

    private fun onPickupButtonClick(v: View) {
        requestPickupLocation()
    }

    /**
     * Handover disabled → send pickup; enabled and inventory picked → show OTP panel; enabled but
     * not picked → show the confirm dialog.
     */
    private fun onHandoverButtonClick(view: View) {
        if(!tripData.isHandoverEnabled) {
            requestPickupLocation()
        }
        else if(tripData.isInventoryPicked) {
            showHandoverOtp()
        } else {
            showHandoverConfirmDialog()
        }
    }

    private fun onTripDataChanged(updatedTrip: TripOrderData?) {
        updatedTrip?.let {
            trptPickFragmentViewModel.updateTripDataWithState(it, scopeNeeded = true)
        }
    }

    private fun onErrorMessage(message: String?) {
        showErrorDialog(message!!)
    }

    /**
     * elapsedTime is not used; only the coordinates matter for the inventory pick.
     */
    private fun onPickupLocationFound(location: Location, elapsedTime: Long) {
        pickupInventory(location)
    }

    private fun onPickupLocationError(error: LocationRequestFailureException) {
        val locationFailed = com.microsoft.clarity.Vn.LocationHelpers.d()
        pickupInventory(locationFailed)
    }

    /**
     * Unlike onPickupLocationFound, this path stores the fix in the field so submitPickupLocation
     * and the OTP analytics can read it.
     */
    private fun onPickupLocationReceived(location: Location, elapsedTime: Long) {
        this.location = location
        submitPickupLocation()
    }

    private fun onPickupLocationFailed(error: LocationRequestFailureException) {
        location = com.microsoft.clarity.Vn.LocationHelpers.d()
        submitPickupLocation()
    }

    private fun onLeanHandoverChanged(isLeanHandover: Boolean) {
        this.isLeanHandover = isLeanHandover
    }

    private fun onActivityRefreshRequested(shouldRefresh: Boolean?) {
        if (shouldRefresh != true) return
        (activity as CustomPickActivity).showTripDeletePrompt()
    }

    /**
     * Status 5 ends the activity with the trip and the lean-handover flag; any other status only
     * refreshes the activity's copy.
     */
    private fun onTripStatusChanged(updatedTrip: TripOrderData) {
        if (updatedTrip.tripStatus == 5) {
            (activity as CustomPickActivity).finishWithTripResult(updatedTrip, isLeanHandover)
        } else {
            (activity as CustomPickActivity).updateTripData(updatedTrip)
        }
    }

    /**
     * Coordinates are sent as strings, e.g. latitude 12.97 → "12.97", and JSONObject(map) yields
     * keys pickup_lat, pickup_lng and trip_id.
     */
    private fun pickupInventory(location: Location) {
        val latitude = location.latitude.toString()
        val longitude = location.longitude.toString()

        val map = hashMapOf("pickup_lat" to latitude, "pickup_lng" to longitude, "trip_id" to tripData.tripId)
        Analytics.logEvent("Trip_PickupInventory_clicked", HLBaseFragment.buildLocationParams(tripData.tripId, 0, location))
        viewModel.p(JSONObject(map))
    }

    private fun requestPickupLocation() {
        LocationRequestBuilder()
            .q(LocationRequest2.Builder(activity as CustomPickActivity).build())
            .a(::onPickupLocationReceived)
            .c(::onPickupLocationFailed)
    }

    private fun submitPickupLocation() {
        // If location is still null, the safe call gives null and toString() gives the text
        // "null", so the request carries "null" for both coordinates and accuracy.
        val latitude = location?.latitude.toString()
        val longitude = location?.longitude.toString()
        RiderPreferences.B().t0().toString()

        val map = hashMapOf("pickup_lat" to latitude, "pickup_lng" to longitude, "location_accuracy" to location?.accuracy.toString(), "trip_id" to tripData.tripId)
        Analytics.logEvent("Trip_PickUp_clicked", HLBaseFragment.buildLocationParams(tripData.tripId, 0, location))
        viewModel.r(JSONObject(map))
    }

    /**
     * Setting the listener routes onPickSelected, onSellerSelected and onOrderInfoRequested to
     * this fragment.
     */
    private fun setupRecyclerView() {
        adapter.listener = this
        fragmentBinding.e.layoutManager = LinearLayoutManager(context)
        fragmentBinding.e.adapter = adapter
        refreshPickupItems()
    }

    /**
     * Rebuilds the whole list from tripData on each call, in order: slot details, seller,
     * inventory block, pick row, divider, then the order section.
     */
    private fun refreshPickupItems() {
        pickupItems.clear()

        val serverTime = tripData.tripCreationTime
        // Slot details are shown only when a creation time exists, which the adapter also uses as
        // its reference time.
        if (serverTime != null) {
            adapter.serverTime = serverTime
            tripData.slotDetails?.let { sl ->
                pickupItems.add(sl)
            }
        }

        // Becomes true only when inventory SKUs exist and are not yet picked; with no SKUs the
        // handover button ends up enabled.
        var isPickPending = false
        tripData.seller?.let { seller ->
            adapter.showActionButton = false
            pickupItems.add(seller)
        }

        tripData.inventory?.inventory_skus?.let { inventory_skus ->
            pickupItems.add(com.microsoft.clarity.Uk.ReturnDivider())

            val title = if (!tripData.isInventoryPicked) resources.getString(n.T6)
            else resources.getString(n.R6)

            isPickPending = !tripData.isInventoryPicked

            pickupItems.add(title)
            if (!tripData.isInventoryPicked) {
                // The client rider id row appears only while inventory is unpicked, the trip
                // allows showing it and the id is non-null.
                if (tripData.showClientRiderId) {
                    tripData.clientRiderId?.let {
                        val inventoryOTP = InventoryOTP(it)
                        pickupItems.add(inventoryOTP)
                    }
                }
            }

            pickupItems.addAll(inventory_skus)
        }

        // A pending pick disables the handover button and appends the InventoryPick row whose
        // selection triggers onPickSelected.
        if(isPickPending) {
            disableButton(fragmentBinding.c)
             pickupItems.add(InventoryPick(resources.getString(n.e8)))
        } else {
            enableButton(fragmentBinding.c)
        }

        pickupItems.add(com.microsoft.clarity.Uk.ReturnDivider())
        // Processed bags are cleared before being re-added from pigeon-hole info, so bags from an
        // earlier trip state don't linger.
        adapter.clearProcessedBags()

        tripData.displayOrderList?.let { orderList ->
            pickupItems.add(resources.getString(n.id))
            for (display in orderList) {
                // With handover enabled, each order becomes an id row followed by its pigeon-hole
                // entries, each bag being registered with the adapter; otherwise the display
                // object is added as one row.
                if (tripData.isHandoverEnabled) {
                    pickupItems.add(OrderId(display.orderId))
                    display.pigeonHoleInfo?.let { pigeonHoleInfo ->
                        for (info in pigeonHoleInfo) {
                            pickupItems.add(info)
                            adapter.addProcessedBag(info.bagNo)
                        }
                    }
                } else {
                    pickupItems.add(display)
                }
            }
        }

        // Only get the first order if feature is enabled
        if (getFeatureFlags().isEnabled("IS_TRIP_CONTACT_SUPPORT_ENABLED")) {
            tripData.orderList?.let { currList ->
                val data = currList.firstOrNull()
                if (data != null) {
                    selectedOrder = data
                    adapter.orderDisplayData = data
                } else {
                    adapter.orderDisplayData = null
                }
            } ?: run {
                adapter.orderDisplayData = null
            }
        } else {
            adapter.orderDisplayData = null
        }

        // notifyDataSetChanged rebinds every row, as the list is rebuilt rather than diffed.
        adapter.items = pickupItems
        adapter.notifyDataSetChanged()
    }

    /**
     * Background colour and enabled state change together so the look matches whether taps are
     * accepted.
     */
    private fun disableButton(button: Button) {
        button.setBackgroundColor(ContextCompat.getColor(requireContext(), d.T1))
        button.isEnabled = false
    }

    private fun enableButton(button: Button) {
        button.setBackgroundColor(ContextCompat.getColor(requireContext(), d.q))
        button.isEnabled = true
    }

    // Freshchat integration for tags
    private fun loadIssueTags() {
        // Runs only when selectedOrder was set, so with the flag off or no orders, neither tags
        // nor the receiver are set up.
        selectedOrder?.orderId?.let { orderId ->
            issueTags = OrderIssueTagRepository.getIssueTags(orderId)
            fetchFreshchatUnreadCount(issueTags)
            val filter = IntentFilter("com.freshchat.consumer.sdk.MessageCountChanged")
            LocalBroadcastManager.getInstance(RiderApplication.getInstance().applicationContext).registerReceiver(messageCountReceiver, filter)
        }
    }

    private fun fetchFreshchatUnreadCount(issueTags: ArrayList<String>?) {
        // Tags are shown at once with count -1, which renders no header, until the async count
        // arrives.
        if (!issueTags.isNullOrEmpty() && isAdded) {
            updateIssueTagsUi(true, issueTags, -1)
        }
        val freshchat = Freshchat.getInstance(RiderApplication.getInstance().applicationContext)
        // The callback can fire after the fragment is detached, so the UI update is guarded by
        // isAdded.
        freshchat.getUnreadCountAsync({ freshchatCallbackStatus, count ->
            if (isAdded) {
                updateIssueTagsUi(true, issueTags, count)
            }
        }, issueTags)

    }

    /**
     * Unregistering first means repeated support results leave one registration, so each broadcast
     * triggers one refresh.
     */
    private fun registerFreshchatReceiver(){
        LocalBroadcastManager.getInstance(RiderApplication.getInstance().applicationContext).unregisterReceiver(messageCountReceiver)
        val filter = IntentFilter("com.freshchat.consumer.sdk.MessageCountChanged")
        LocalBroadcastManager.getInstance(RiderApplication.getInstance().applicationContext).registerReceiver(messageCountReceiver, filter)
    }

    /**
     * Only RESULT_OK reloads tags; the receiver is re-registered only while hosted by
     * CustomPickActivity.
     */
    private fun handleSupportResult(resultCode: Int) {
        if (resultCode == Activity.RESULT_OK) {
            selectedOrder?.orderId?.let { orderId ->
                issueTags = OrderIssueTagRepository.getIssueTags(orderId)
                if (activity != null && activity is CustomPickActivity) {
                    updateIssueTagsUi(true, issueTags, -1)
                    registerFreshchatReceiver()
                }
            }
        }
    }

    /**
     * Hides the handover button and shows the OTP panel, filling format strings with pickupOtp and
     * clientRiderId.
     */
    private fun showHandoverOtp() {
        val binding = fragmentBinding

        binding.c.visibility = View.GONE
        binding.f.visibility = View.VISIBLE
        binding.i.text = getString(n.Yd, tripData.pickupOtp)
        binding.h.text = getString(n.Xd, tripData.clientRiderId)

        Analytics.logEvent("Trip_HandoverOTP_clicked", HLBaseFragment.buildLocationParams(tripData.tripId, 0, location))
    }

    /**
     * The dialog's single button only dismisses it; no state changes.
     */
    private fun showHandoverConfirmDialog() {
        val dialog = com.microsoft.clarity.qo.BaseAlertDialog(requireActivity(), getString(n.w), getString(n.Fh))
        dialog.m(DialogInterface.BUTTON_POSITIVE, StringUtils.c(n.Q)) { _, _ ->
            dialog.dismiss()
        }
        dialog.show()
    }

    /**
     * Shown once every bag is selected: the handover button and both OTP texts become visible and
     * the pickup button gets new text.
     */
    private fun showPickupView() {
        val binding = fragmentBinding
        VisibilityUtils.a(binding.c, true)
        VisibilityUtils.a(binding.i, true)
        VisibilityUtils.a(binding.h, true)
        binding.d.text = getString(n.Vd)
        VisibilityUtils.d(binding.f)
    }

    private fun showErrorDialog(message: String) {
        val dialog = com.microsoft.clarity.qo.BaseAlertDialog(requireActivity(), getString(n.w), message)
        dialog.m(DialogInterface.BUTTON_POSITIVE, StringUtils.c(n.Q)) { _, _ ->
            dialog.dismiss()
        }
        dialog.show()
    }

    /**
     * Count above zero becomes the header text (3 → "3"); 0 or -1 clears it. Without tags, or when
     * hiding, dirty is reset and the header cleared.
     */
    private fun updateIssueTagsUi(
        shouldShow: Boolean,
        issueTags: ArrayList<String>?,
        unReadCount : Int
    ) {
        if (shouldShow && !issueTags.isNullOrEmpty()) {
            adapter.dirty = true
            if (unReadCount > 0) {
                adapter.headerText = unReadCount.toString()
            } else {
                adapter.headerText = null
            }

            adapter.supportTags = issueTags
        } else {
            adapter.dirty = false
            adapter.headerText = null
        }
        adapter.notifyDataSetChanged()
    }

    /**
     * Waits one second before querying; the coroutine belongs to lifecycleScope, and both the
     * launch and the callback check isAdded.
     */
    private fun refreshFreshchatUnreadCount(issueTags: ArrayList<String>?) {
        lifecycleScope.launch {
            delay(1000) // 1 second delay
            if (isAdded) {
                Freshchat.getInstance(RiderApplication.getInstance().applicationContext).getUnreadCountAsync({ freshchatCallbackStatus, count ->
                    if (isAdded) {
                        updateIssueTagsUi(true, issueTags, count)
                    }
                }, issueTags)
            }
        }
    }

    /**
     * Until all bags are selected, the OTP panel stays visible instead of the pickup view.
     */
    private fun refreshHandoverState() {
        if (adapter.isAllSelected()) {
            showPickupView()
        } else {
            VisibilityUtils.a(fragmentBinding.f, true)
        }
    }

    private fun showSupportDialog(orderDisplayData: OrderDisplayData) {
        // The flag picks a full-screen OrderSupportFragment added to the back stack, or the bottom
        // sheet whose result returns through onActivityResult with code 419.
        val isNewOrderSupportFlowEnabled = getFeatureFlags().isEnabled("IS_NEW_ORDER_SUPPORT_FLOW_ENABLED")

        activity?.let {
            if (isNewOrderSupportFlowEnabled) {
                val fragmentManager = it.supportFragmentManager
                val transaction = fragmentManager.beginTransaction()

                val fragment = OrderSupportFragment.newInstance(orderDisplayData.orderId, orderDisplayData.chainId)
                transaction.replace(com.microsoft.clarity.Em.g.bh, fragment)
                transaction.addToBackStack(null).commit()
            } else {
                val supportBottomSheetFragment = com.microsoft.clarity.Xk.OrderSupportSheets.a(orderDisplayData.orderId, orderDisplayData.orderStatus.toInt(), orderDisplayData.chainId)
                supportBottomSheetFragment.setTargetFragment(this, 419)
                supportBottomSheetFragment.show(parentFragmentManager, "Support")
            }
        }
    }

    companion object {
        /**
         * The bundle should carry "trip_data", which onCreate parses.
         */
        fun newInstance(bundle: Bundle?): TripPickFragment {
            return TripPickFragment().apply { arguments = bundle }
        }

        /**
         * Builds a navigation URI such as "google.navigation:q=12.9,77.6&mode=motorcycle", limited
         * to the Google Maps package; if nothing resolves it, a long message is shown instead.
         */
        private fun openMaps(details: SellerDetails, fragment: TripPickFragment) {
            val gmmIntentUri: Uri = Uri.parse(
                "google.navigation:q=${details.sellerLatitude},${details.sellerLongitude}&mode=motorcycle"
            )
            val mapIntent = Intent(Intent.ACTION_VIEW, gmmIntentUri)
            mapIntent.setPackage("com.google.android.apps.maps")
            if (mapIntent.resolveActivity(RiderApplication.getInstance().packageManager)==null) {
                CommonUtils.u(fragment.context, fragment.getString(n.F5), Toast.LENGTH_LONG)
            } else fragment.startActivity(mapIntent)
        }
    }
}
