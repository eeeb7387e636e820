/*
 * Runs the store-arrival step of a pickup trip. It decodes the trip from the "trip_data" argument
 * and lists slot details, seller, inventory SKUs and orders in an OrderPickAdapter. Location
 * checks and EventBus geofence events enable or disable the SlideToActView through
 * setSlideEnabled. Completing the slide takes a location fix, builds an arrival JSON and passes it
 * to orderViewModel. Its observers update the trip and save it through tripViewModel, whose update
 * LiveData makes the host CustomPickActivity show the next fragment. When the contact-support flag
 * is on, the first order's issue tags and Freshchat unread counts drive a badge in the adapter.
 */
package `in`.miberel.gandalf.features.hyperlocal.custom_pick

import android.app.Activity
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.location.Location
import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.widget.Toast

import androidx.fragment.app.FragmentTransaction
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import androidx.recyclerview.widget.LinearLayoutManager

import com.bumptech.glide.Glide
import com.freshchat.consumer.sdk.Freshchat
import com.microsoft.clarity.Fm.t6
import com.microsoft.clarity.Kk.TripActionsViewModel
import com.ncorti.slidetoact.SlideToActView
import com.newrelic.agent.android.instrumentation.GsonInstrumentation
import com.newrelic.agent.android.instrumentation.Instrumented
import dagger.hilt.android.AndroidEntryPoint

import `in`.miberel.gandalf.RiderApplication
import `in`.miberel.gandalf.database.OrderIssueTagRepository
import `in`.miberel.gandalf.database.tables.InventoryPick
import `in`.miberel.gandalf.database.tables.SellerDetails
import `in`.miberel.gandalf.database.tables.TripOrderData
import `in`.miberel.gandalf.features.hyperlocal.HLBaseFragment
import `in`.miberel.gandalf.features.hyperlocal.TripTransactionViewModel
import `in`.miberel.gandalf.features.hyperlocal.models.OrderDisplayData
import `in`.miberel.gandalf.features.hyperlocal.rider_support.v2.OrderSupportFragment
import `in`.miberel.gandalf.location.api.LocationProviderBundle
import `in`.miberel.gandalf.location.api.LocationRequest2
import `in`.miberel.gandalf.utils.extensions.getFeatureFlags
import `in`.miberel.gandalf.utils.extensions.setSlideCompleteIcon
import `in`.miberel.gandalf.utils.extensions.styleSlider
import `in`.miberel.gandalf.utils.extensions.styleSliderWithColor
import `in`.miberel.gandalf.utils.extensions.unwrapContext

import java.util.concurrent.TimeUnit

import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.json.JSONObject

@AndroidEntryPoint
@Instrumented
class StoreArriveFragment : HLBaseFragment(0), OrderPickAdapter.PickActionListener {

    /**
     * Non-null only between onCreateView and onDestroyView. The binding getter throws outside that
     * window, so setSlideEnabled reads _binding directly and returns when it is null.
     */
    private var _binding: t6? = null
    val binding: t6
        get() = _binding!!
    /**
     * The lazy adapter outlives the view: onDestroyView detaches it from the list and
     * onViewCreated attaches the same instance again.
     */
    private val adapter: OrderPickAdapter by lazy { OrderPickAdapter() }
    var sellerLatitude: String? = null
    var sellerLongitude: String? = null
    var otpRequested = false
    /**
     * Set to true only by a matching geofence event. It is copied onto the trip when arrival is
     * saved, and while true the slide-complete listener skips its own location request.
     */
    private var sellerArrivalAutoMarked = false
    /**
     * Counts consecutive fixes whose accuracy is worse than ACCURACY_THRESHOLD_METERS. It resets
     * after a good fix or after the fifth bad one.
     */
    private var arrivalFailureCount = 0
    /**
     * Assigned only in onCreate when arguments exist. Every later access relies on that, and all
     * callbacks mutate this one object in place.
     */
    lateinit var tripData: TripOrderData
    /**
     * ViewModelProvider(this) scopes both view models to this fragment rather than to the
     * activity.
     */
    private val tripViewModel: TripTransactionViewModel by lazy {
        ViewModelProvider(this)[TripTransactionViewModel::class.java]
    }

    val orderViewModel: TripActionsViewModel by lazy {
        ViewModelProvider(this)[TripActionsViewModel::class.java]
    }
    /**
     * Issue tags of selectedOrder from OrderIssueTagRepository. Null until loadOrderIssueTags or
     * onSupportResult finds an order id.
     */
    private var orderIssueTags: ArrayList<String>? = null
    /**
     * Set only when the contact-support flag is on and orderList has a first entry. While it is
     * null, no tags load and no receiver is registered.
     */
    private var selectedOrder: OrderDisplayData? = null

    /**
     * Fires on the Freshchat message-count broadcast. It defers the count query through
     * scheduleUnreadRefresh instead of querying at once.
     */
    private val unreadCountReceiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context, intent: Intent) {
            scheduleUnreadRefresh(orderIssueTags)
        }
    }

    companion object {
        /**
         * Largest accepted fix accuracy, in meters, in requestArrivalLocation; a fix of 200
         * passes, 201 does not.
         */
        const val ACCURACY_THRESHOLD_METERS = 200L

        /**
         * The bundle should carry "trip_data" as Gson JSON of TripOrderData. With a null bundle,
         * tripData is never assigned.
         */
        fun newInstance(bundle: Bundle?): StoreArriveFragment {
            val fragment = StoreArriveFragment()
            fragment.arguments = bundle
            return fragment
        }
    }

    /**
     * Rows of mixed types in this order: slot details, seller, divider, header strings, SKUs,
     * orders. The adapter is given this same list object.
     */
    private var itemList: MutableList<Any> = mutableListOf()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        arguments?.let {
            tripData = GsonInstrumentation.fromJson(com.google.gson.Gson(), it.getString("trip_data"), TripOrderData::class.java)
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        _binding = t6.c(inflater, container, false)
        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Reset and unregistration happen only under the flag, matching the registrations, which
        // need a selectedOrder that is only set under that flag.
        if(getFeatureFlags().k("IS_TRIP_CONTACT_SUPPORT_ENABLED")) {
            if(isAdded()) {
                showIssueBadge(false, null, -1)
            }
            LocalBroadcastManager.getInstance(RiderApplication.getInstance().applicationContext)
                .unregisterReceiver(unreadCountReceiver)
        }

        // Detaching the long-lived adapter before dropping the binding keeps it from referencing
        // the destroyed RecyclerView.
        binding.c.adapter = null
        _binding = null
    }
    @Subscribe
    fun onMessageEvent(event: com.microsoft.clarity.Yn.GeofenceTransitionEvent) {
        // Events for other trips are ignored by comparing b() with the trip id,
        // case-insensitively. Only a() values 1 or 4 enable the slide and mark arrival as
        // automatic; any other value disables it.
        if (event.b().equals(tripData.tripId.toString(), ignoreCase = true)) {
            if(event.a() != 1 && event.a() != 4) {
                setSlideEnabled(false)
            } else {
                sellerArrivalAutoMarked = true
                setSlideEnabled(true)
            }
        }
    }

    override fun onResume() {
        super.onResume()
        // Re-evaluates distance on every resume, so the slide state tracks where the rider is now.
        requestArrivalLocation()
    }

    override fun onStart() {
        super.onStart()
        // EventBus throws if an already-registered subscriber registers again, hence the check.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this)
        }
    }

    override fun onStop() {
        super.onStop()
        EventBus.getDefault().unregister(this)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val binding = binding
        analytics.Analytics.logEvent(
            "TripSummaryScreen_opened",
            HLBaseFragment.buildLocationParams(tripData.tripId, 0, null)
        )

        // A true value stamps tripData as arrived, copies the OTP from h() and saves it. Any other
        // value resets the slide to not completed with animation, so the rider can slide again.
        orderViewModel.k().observe(viewLifecycleOwner) { enabled ->
            if(enabled == true){
                binding.b.setSlideCompleteIcon()
                tripData.sellerArrivalAutoMarked = sellerArrivalAutoMarked
                tripData.isArriveClicked = true
                tripData.tripStatus = 3
                tripData.pickupOtp = orderViewModel.h().value as String?
                if(tripData.pickupGeofenceRadius == 0) com.microsoft.clarity.Vn.OrderGeofences.l(tripData.tripId.toString())
                tripViewModel.updateTripDataWithState(tripData, scopeNeeded = true)
            }
            else{
                binding.b.setCompleted(false, true)
            }
        }

        // Keeps the flag in step with every emission, but toasts only on true.
        orderViewModel.n().observe(viewLifecycleOwner) {
            otpRequested = it
            if (it) {
                com.microsoft.clarity.Vn.CommonUtils.u(
                    context,
                    getString(com.microsoft.clarity.Em.n.dk),
                    Toast.LENGTH_SHORT
                )
            }
        }

        // Any emission shows the delete prompt; the value is not read.
        orderViewModel.p().observe(viewLifecycleOwner) {
            (activity as CustomPickActivity).showTripDeletePrompt()
        }

        orderViewModel.m().observe(viewLifecycleOwner) {
            if (it) {
                (activity as CustomPickActivity).setProgressVisibility(View.VISIBLE)
            } else {
                (activity as CustomPickActivity).setProgressVisibility(View.GONE)
            }
        }

        // The trip comes from the view model here, so the arrival flags are set on that object,
        // not on tripData, before it is saved.
        orderViewModel.j().observe(viewLifecycleOwner) { trip ->
            trip?.let {
                if (sellerArrivalAutoMarked) {
                    onArrivalAutoMarked()
                }
                binding.b.setSlideCompleteIcon()
                trip.sellerArrivalAutoMarked = sellerArrivalAutoMarked
                trip.isArriveClicked = true
                if(tripData.pickupGeofenceRadius == 0) com.microsoft.clarity.Vn.OrderGeofences.l(tripData.tripId.toString())
                tripViewModel.updateTripDataWithState(trip, scopeNeeded = true)
            }
        }

        // The activity is updated first. The trip is then read back from it, serialized and passed
        // as "trip_data" to the next fragment.
        tripViewModel.getTripOrderUpdateLiveData().observe(viewLifecycleOwner) { tripOrderData ->
            tripOrderData?.let {
                (activity as CustomPickActivity).updateTripData(tripOrderData)
                val bundle = Bundle()
                bundle.putString("trip_data", GsonInstrumentation.toJson(com.google.gson.Gson(), (context?.unwrapContext() as CustomPickActivity).getTripData()))
                (context?.unwrapContext() as CustomPickActivity).showFragment(
                    3, bundle
                )
            }
        }

        tripData.seller?.let {
            sellerLatitude = it.sellerLatitude
            sellerLongitude = it.sellerLongitude
        }

        binding.b.onSlideCompleteListener = object : SlideToActView.OnSlideCompleteListener{
            override fun onSlideComplete(view: SlideToActView) {
                // With automatic arrival, nothing runs here. The enabling path in setSlideEnabled
                // has already requested a location when the geofence radius is positive.
                if(!sellerArrivalAutoMarked){
                    sellerArrivalAutoMarked = false
                    requestCurrentLocation()
                }
            }
        }

        tripData.clientLogo?.let {
            activity?.let { it1 ->
                Glide.with(it1).load(it).into(binding.d.b)
            }
        }
        binding.d.c.text = getString(com.microsoft.clarity.Em.n.xi)

        adapter.itemLimit = tripData.tripStatus
        adapter.listener = this

        adapter.hideCoid = tripData.isHandoverEnabled

        binding.c.layoutManager = LinearLayoutManager(context)
        binding.c.adapter = adapter

        itemList.clear()
        // Slot details are listed only when tripCreationTime exists, and that time also becomes
        // the adapter's serverTime.
        tripData.tripCreationTime?.let {
            adapter.serverTime = it
            tripData.slotDetails?.let {
                itemList.add(it)
            }
        }
        tripData.seller?.let { itemList.add(it) }
        // The divider is added even when there is no seller.
        itemList.add(com.microsoft.clarity.Uk.ReturnDivider())

        tripData.inventory?.let { inventory ->
            inventory.inventory_skus?.let { skus ->
                itemList.add("Inventory to Pick")
                itemList.addAll(skus)
            }
        }

        val orderList = tripData.displayOrderList
        orderList?.let {
            itemList.add("Orders to Pick")
            itemList.addAll(it)
        }

        if (binding.getFeatureFlags().k("IS_TRIP_CONTACT_SUPPORT_ENABLED")) {
            // Headers list displayOrderList, but the support order is taken from orderList.
            val firstOrder = tripData.orderList?.firstOrNull()
            if (firstOrder != null) {
                selectedOrder = firstOrder
                adapter.orderDisplayData = firstOrder
            } else {
                adapter.orderDisplayData = null
            }
        } else {
            adapter.orderDisplayData = null
        }

        adapter.items = itemList
        // The list is replaced wholesale, so a full rebind is used.
        adapter.notifyDataSetChanged()

        // Does nothing unless the flag block above set selectedOrder.
        loadOrderIssueTags()
    }

    /**
     * Nothing happens without a seller. The slide is enabled at once when the radius is 0, the
     * slide is hidden or StringUtils.i on the seller latitude is false. Otherwise it needs
     * accuracy of 200 m or better and a distance under the radius. Example: radius 100 with
     * accuracy 50 and distance 80 enables; distance 120 disables; accuracy 250 disables and
     * retries.
     */
    fun requestArrivalLocation() {
        if(context == null) return
        val locationRequest = LocationRequest2.Builder(activity as CustomPickActivity).build()
        com.microsoft.clarity.Jm.LocationRequestBuilder().q(locationRequest).a { result, timeTaken ->
            if (!isAdded) return@a
            val tripLocation = tripData.seller

            if (tripLocation != null) {
                if (tripData.pickupGeofenceRadius > 0 && binding.b.visibility == View.VISIBLE && com.microsoft.clarity.Vn.StringUtils.i(tripLocation.sellerLatitude)) {
                    if (result.accuracy <= ACCURACY_THRESHOLD_METERS) {
                        arrivalFailureCount = 0
                        val sellerLocation = Location("arrivalLoc")
                        sellerLocation.latitude = tripLocation.sellerLatitude.toDouble()
                        sellerLocation.longitude = tripLocation.sellerLongitude.toDouble()
                        // distanceTo returns meters, compared strictly against the radius in the
                        // same unit.
                        val riderDistance = result.distanceTo(sellerLocation)
                        if (riderDistance < tripData.pickupGeofenceRadius)
                            setSlideEnabled(true)
                        else
                            setSlideEnabled(false)
                    } else {
                        // Fix too inaccurate: retry a few times before giving up
                        setSlideEnabled(false)
                        arrivalFailureCount++

                        if (arrivalFailureCount < 5) {
                            // Each retry is a new request. The counter is a field, so it survives
                            // the call: failures one to four retry, and the fifth stops and
                            // resets.
                            requestArrivalLocation()
                        } else {
                            setSlideEnabled(false)
                            arrivalFailureCount = 0
                        }
                    }
                } else {
                    setSlideEnabled(true)
                }
            }
        }.c {
            if (!isAdded) return@c
            // A failed request leaves the slide disabled until the next resume or a dialog retry.
            setSlideEnabled(false)
        }
    }

    fun requestCurrentLocation() {
        // Accepts a cached fix up to one minute old, otherwise asks for a current one.
        val locationRequest =
            LocationRequest2.Builder(activity as CustomPickActivity).setPolicy(LocationProviderBundle.POLICY.CACHE_TO_CURRENT)
                .setMaxLocationAgeMillis(TimeUnit.MINUTES.toMillis(1))
                .setIntervalMillis(ACCURACY_THRESHOLD_METERS).build()
        com.microsoft.clarity.Jm.LocationRequestBuilder().q(locationRequest).a { result, timeTaken ->
            val currentLocation = result
            sendArrivalEvent(currentLocation, tripData.tripId.toString())
        }.c {
            // On failure it falls back to LocationHelpers.d(). sendArrivalEvent accepts a null
            // location.
            val lastLocation = com.microsoft.clarity.Vn.LocationHelpers.d()
            sendArrivalEvent(lastLocation, tripData.tripId.toString())
        }
    }

    fun sendArrivalEvent(triggeringLocation: Location?, orderId: String) {
        val timeStamp: String = com.microsoft.clarity.Zn.DateTimeUtils.i()
        // With a null location, each of the three values becomes the string "null".
        val latitude = triggeringLocation?.latitude.toString()
        val longitude = triggeringLocation?.longitude.toString()
        val accuracy = triggeringLocation?.accuracy.toString()

        analytics.Analytics.logEvent(
            "Trip_ArrivedAtStore_clicked",
            HLBaseFragment.buildLocationParams(tripData.tripId, 0, triggeringLocation)
        )
        // The orderId argument fills the tripId parameter; both callers pass the trip id.
        val arrivalJson = buildArrivalJson(timeStamp, latitude, longitude, orderId, accuracy)
        orderViewModel.g(arrivalJson)
    }

    /**
     * Every value is a string, so coordinates and accuracy are sent as their toString forms, for
     * example "12.9" and "15.0".
     */
    fun buildArrivalJson(timeStamp: String, latitude: String, longitude: String, tripId: String, accuracy: String): JSONObject {
        val dataJson: MutableMap<String, String> = HashMap()
        dataJson["trip_id"] = tripId
        dataJson["time_arrival"] = timeStamp
        dataJson["arrival_lat"] = latitude
        dataJson["arrival_lng"] = longitude
        dataJson["location_accuracy"] = accuracy
        return JSONObject(dataJson)
    }

    private fun openCallSupport(order: OrderDisplayData) {
        showOrderSupport(order)
        analytics.Analytics.logEvent("CALL SUPPORT PICKUP")
    }

    private fun showOrderSupport(orderDisplayData: OrderDisplayData) {
        // When the flag is on, a full-screen fragment replaces the container and joins the back
        // stack. Otherwise a sheet is shown with this fragment as target and request code 419,
        // which comes back through onActivityResult.
        val isNewFlowEnabled = getFeatureFlags().k("IS_NEW_ORDER_SUPPORT_FLOW_ENABLED")
        activity?.let {
            if(isNewFlowEnabled){
                val transaction: FragmentTransaction = it.supportFragmentManager.beginTransaction()
                transaction.replace(
                    com.microsoft.clarity.Em.g.bh,
                    OrderSupportFragment.newInstance(
                        orderDisplayData.orderId,
                        orderDisplayData.chainId
                    )
                )
                transaction.addToBackStack(null).commit()
            }else{
                val orderSupportFragment = com.microsoft.clarity.Xk.OrderSupportSheets.a(
                    orderDisplayData.orderId,
                    orderDisplayData.orderStatus.toInt(),
                    orderDisplayData.chainId
                )
                orderSupportFragment.setTargetFragment(this, 419)
                orderSupportFragment.show(parentFragmentManager, "Support")
            }
        }
    }

    fun onArrivalAutoMarked() {

    }

    private fun loadOrderIssueTags() {
        // The first count is fetched at once. The receiver then picks up later count changes.
        selectedOrder?.let { order ->
            order.orderId?.let {
                orderIssueTags = OrderIssueTagRepository.getIssueTags(it)
                fetchUnreadCount(orderIssueTags)
                val filter = IntentFilter("com.freshchat.consumer.sdk.MessageCountChanged")
                LocalBroadcastManager.getInstance(RiderApplication.getInstance().applicationContext)
                    .registerReceiver(unreadCountReceiver, filter)
            }
        }
    }

    private fun onSupportResult(resultCode: Int) {
        // Only an OK result re-reads the tags and refreshes the badge.
        if (resultCode != Activity.RESULT_OK) return

        selectedOrder?.let { order ->
            order.orderId?.let {
                val issueTags = OrderIssueTagRepository.getIssueTags(it)
                orderIssueTags = issueTags

                if (activity != null && activity is CustomPickActivity) {
                    showIssueBadge(true, issueTags, -1)
                    registerUnreadReceiver()
                }
            }
        }
    }
    private fun registerUnreadReceiver() {
        // Unregistering first keeps one registration when several support results arrive.
        LocalBroadcastManager.getInstance(RiderApplication.getInstance().applicationContext).unregisterReceiver(unreadCountReceiver)
        val filter = IntentFilter("com.freshchat.consumer.sdk.MessageCountChanged")
        LocalBroadcastManager.getInstance(RiderApplication.getInstance().applicationContext).registerReceiver(unreadCountReceiver, filter)
    }

    fun fetchUnreadCount(issueTagList: ArrayList<String>?) {
        // With non-empty tags, the badge shows at once without a number (count -1). The Freshchat
        // callback then replaces it with the real count.
        if (issueTagList != null && !issueTagList.isEmpty() && isAdded) {
            showIssueBadge(true, issueTagList, -1)
        }
        Freshchat.getInstance(RiderApplication.getInstance().applicationContext)
            .getUnreadCountAsync({ freshchatCallbackStatus, count ->
                if (isAdded) {
                    showIssueBadge(true, issueTagList, count)
                }
            }, issueTagList)
    }

    private fun onOpenNavigation(){
        // Navigation starts 100 ms after the seller row is tapped.
        val handler = android.os.Handler()
        handler.postDelayed(object : Runnable {
            override fun run() {
                openNavigation()
            }
        }, 100)
    }

    private fun openNavigation() {
        val gmmIntentUri =
            Uri.parse("google.navigation:q=$sellerLatitude,$sellerLongitude&mode=motorcycle")
        val mapIntent = Intent(Intent.ACTION_VIEW, gmmIntentUri)
        mapIntent.setPackage("com.google.android.apps.maps")

        analytics.Analytics.logEvent(
            "TripSummaryScreen_navigation_clicked",
            HLBaseFragment.buildLocationParams(tripData.tripId, 0, null)
        )

        when{
            // If no activity resolves the maps intent, a toast is shown instead of starting it.
            mapIntent.resolveActivity(RiderApplication.getInstance().packageManager) == null -> {
                com.microsoft.clarity.Vn.CommonUtils.u(context, getString(com.microsoft.clarity.Em.n.F5), Toast.LENGTH_LONG)
            }
            else -> {
                startActivity(mapIntent)
            }
        }
    }
    override fun onSellerSelected(seller: SellerDetails) {
        onOpenNavigation()
    }
    override fun onPickSelected(item: InventoryPick) {
    }

    override fun onOrderInfoRequested(orderDisplayData: OrderDisplayData?) {
        // A null order shows an error message instead of opening support.
        if(orderDisplayData!=null)
        openCallSupport(orderDisplayData)
        else com.microsoft.clarity.ao.FragmentHelpers.f(this, "Something went wrong, please close the app and try again.")
    }

    fun setSlideEnabled(isEnable: Boolean){
        // Returns quietly when the view is gone or hidden, so late location callbacks cannot touch
        // a stale binding.
        if (context == null || !isVisible || !isAdded) {
            return
        }
        val binding = _binding ?: return
        if (!isEnable){
            binding.b.styleSlider(isDisabled = true)
            // While disabled, the listener consumes every touch so the slide cannot move. On
            // ACTION_UP it shows a dialog whose action re-runs requestArrivalLocation, and logs
            // the attempt.
            binding.b.setOnTouchListener { view, motionEvent ->
                when(motionEvent.action){
                    MotionEvent.ACTION_UP ->{
                        kotlin.run {
                            com.microsoft.clarity.Vn.UiHelpers.J(context, layoutInflater, getString(com.microsoft.clarity.Em.n.i5), getString(com.microsoft.clarity.Em.n.h5), com.microsoft.clarity.Em.f.K0) {
                                requestArrivalLocation()
                            }
                        }
                        val map = HashMap<String, String>()
                        map["orderId"] = "${tripData.tripId}"
                        analytics.Analytics.logEvent(
                            "GEOFENCE_LOCKED_STORE_ARRIVE_BTN_CLICK",
                            map
                        )
                    }
                }
                return@setOnTouchListener true
            }
        }
        else{
            binding.b.styleSliderWithColor(false, com.microsoft.clarity.Em.d.r)
            // Removing the listener restores normal sliding. With a positive radius, enabling also
            // calls requestCurrentLocation, which ends in sendArrivalEvent.
            binding.b.setOnTouchListener(null)
            if (tripData.pickupGeofenceRadius > 0) requestCurrentLocation()
        }
    }

    private fun showIssueBadge(
        shouldShow: Boolean,
        issueTagList: ArrayList<String>?,
        unreadCount: Int
    ) {
        // With no tags, the badge is cleared but supportTags keeps its old value. A count of 3
        // shows "3"; 0 or -1 shows the badge with no number.
        if (shouldShow && issueTagList != null && !issueTagList.isEmpty()) {
            adapter.dirty = true
            if(unreadCount> 0) adapter.headerText = "$unreadCount"
            else adapter.headerText = null
            adapter.supportTags = issueTagList
        } else {
            adapter.dirty = false
            adapter.headerText = null
        }
        adapter.notifyDataSetChanged()
    }

    fun scheduleUnreadRefresh(issueTagList: ArrayList<String>?) {
        // The one-second delay lets Freshchat settle after the broadcast. lifecycleScope cancels
        // the wait if the fragment is destroyed.
        lifecycleScope.launch {
            delay(1000)
            if(isAdded()) {
                Freshchat.getInstance(RiderApplication.getInstance().applicationContext).getUnreadCountAsync({ freshchatCallbackStatus, count ->
                    if (isAdded) {
                        showIssueBadge(true, issueTagList, count)
                    }
                }, issueTagList)
            }
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // 419 matches the request code set in showOrderSupport.
        if (requestCode == 419) {
            onSupportResult(resultCode)
        }
    }
}
