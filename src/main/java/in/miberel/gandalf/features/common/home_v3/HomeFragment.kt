package `in`.miberel.gandalf.features.common.home_v3

import android.app.Application
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.TextView
import android.widget.Toast
import androidx.fragment.app.viewModels
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelLazy
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import androidx.lifecycle.viewmodel.CreationExtras
import androidx.navigation.fragment.findNavController
import com.google.android.gms.common.ConnectionResult
import com.google.android.gms.common.GoogleApiAvailability
import com.google.android.gms.maps.GoogleMap
import com.google.android.gms.maps.SupportMapFragment
import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.microsoft.clarity.databinding.FragmentHomeBinding
import `in`.miberel.gandalf.R
import `in`.miberel.gandalf.database.RoomDb
import `in`.miberel.gandalf.features.common.enums.RiderClientIds
import `in`.miberel.gandalf.features.common.home_v3.map.HomeMapViewModel
import `in`.miberel.gandalf.features.common.home_v3.map.model.StoreData
import `in`.miberel.gandalf.features.common.home_v3.models.SelfieSessionData
import `in`.miberel.gandalf.features.milkRun.MRHomeActivity
import `in`.miberel.gandalf.features.common.home_v3.models.HomeTaskData
import `in`.miberel.gandalf.features.hyperlocal.HyperlocalActivity
import `in`.miberel.gandalf.features.milkRun.MRUtils
import `in`.miberel.gandalf.offduty.process.OffDutyCoreProcedure
import `in`.miberel.gandalf.offduty.process.create
import com.microsoft.clarity.wj.HomeMapState as MapState
import kotlinx.coroutines.launch
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

/**
 * The home screen, first screen of MainActivity's nav host (home_graph): the duty switch, the
 * rider's current task, alerts and cards from HomeViewModel's refreshes (HomeCards), the demand map,
 * and the rider's allotted milk runs (MilkRunViewModel), which open the milk-run screens. The
 * observer helpers beside this file (DutyObservers*Lambda, MapStateCollector, ...) do the work of
 * each observer.
 */
class HomeFragment : Hilt_HomeFragment(R.layout.fragment_home) {
    private var _binding: FragmentHomeBinding? = null

    /** Valid between onViewCreated and onDestroyView. */
    fun getBinding(): FragmentHomeBinding = _binding!!

    private val homeViewModelLazy = ViewModelLazy(
        HomeViewModel::class,
        HomeFragmentViewModelsLambda3(lazy(LazyThreadSafetyMode.NONE, HomeFragmentViewModelsLambda2(HomeFragmentViewModelsLambda1(this)))),
        { homeFactory },
        HomeFragmentViewModelsLambda4(null, lazy(LazyThreadSafetyMode.NONE, HomeFragmentViewModelsLambda2(HomeFragmentViewModelsLambda1(this))))
    )
    val homeViewModel: HomeViewModel get() = homeViewModelLazy.value

    private val mapViewModelLazy = ViewModelLazy(
        HomeMapViewModel::class,
        HomeFragmentViewModelsLambda8(lazy(LazyThreadSafetyMode.NONE, HomeFragmentViewModelsLambda7(HomeFragmentViewModelsLambda6(this)))),
        { homeFactory },
        HomeFragmentViewModelsLambda9(null, lazy(LazyThreadSafetyMode.NONE, HomeFragmentViewModelsLambda7(HomeFragmentViewModelsLambda6(this))))
    )
    @get:JvmName("mapViewModelValue")
    val mapViewModel: HomeMapViewModel get() = mapViewModelLazy.value
    fun getMapViewModel(): HomeMapViewModel = mapViewModel

    private val dutyViewModelLazy = ViewModelLazy(
        DutyViewModel::class,
        HomeFragmentViewModelsLambda13(lazy(LazyThreadSafetyMode.NONE, HomeFragmentViewModelsLambda12(HomeFragmentViewModelsLambda11(this)))),
        { homeFactory },
        HomeFragmentViewModelsLambda14(null, lazy(LazyThreadSafetyMode.NONE, HomeFragmentViewModelsLambda12(HomeFragmentViewModelsLambda11(this))))
    )
    val dutyViewModel: DutyViewModel get() = dutyViewModelLazy.value

    private val milkRunViewModelLazy = ViewModelLazy(MilkRunViewModel::class, { viewModelStore }, { homeFactory })
    val milkRunViewModel: MilkRunViewModel get() = milkRunViewModelLazy.value

    /** Builds the home ViewModels with the app's singletons (they take constructor arguments). */
    private val homeFactory = object : ViewModelProvider.Factory {
        @Suppress("UNCHECKED_CAST")
        override fun <T : ViewModel> create(modelClass: Class<T>, extras: CreationExtras): T {
            val app = requireActivity().application as Application
            val prefs = com.microsoft.clarity.ti.RiderPreferences.B()
            return when (modelClass) {
                HomeViewModel::class.java -> HomeViewModel(
                    prefs, app, RoomDb.getInstance(), getDatabase(), com.microsoft.clarity.Mi.EventAnalytics.a_4
                )
                MilkRunViewModel::class.java -> MilkRunViewModel(
                    prefs, app, RoomDb.getInstance(), getDatabase(), com.microsoft.clarity.Mi.EventAnalytics.a_4
                )
                HomeMapViewModel::class.java -> HomeMapViewModel(FirebaseCrashlytics.getInstance())
                DutyViewModel::class.java -> DutyViewModel(prefs, OffDutyCoreProcedure.create(app))
                else -> throw IllegalArgumentException("Unknown home ViewModel " + modelClass.name)
            } as T
        }
    }

    lateinit var mMap: GoogleMap
    val map: GoogleMap? get() = if (::mMap.isInitialized) mMap else null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The set-off-duty event reaches the running app while home is in MainActivity's back stack.
        if (!EventBus.getDefault().isRegistered(this)) EventBus.getDefault().register(this)
        // Observed with the fragment, not its view: a run is opened once, not again when the view is made again.
        milkRunViewModel.milkRunBottomSheet.observe(this) { screen -> openMilkRunScreen(requireContext(), screen) }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        _binding = FragmentHomeBinding.bind(view)
        super.onViewCreated(view, savedInstanceState)
        setupMap()
        getBinding().swDuty.setOnClickListener {
            dutyViewModel.toggleDuty(getBinding().swDuty.isChecked, requireActivity())
        }
        observeHome()
        observeDuty()
        observeHomeCards()
        viewLifecycleOwner.lifecycleScope.launch {
            viewLifecycleOwner.repeatOnLifecycle(Lifecycle.State.STARTED) {
                ObserveMapStatesAction(this@HomeFragment).invoke(this)
            }
        }
    }

    override fun onResume() {
        super.onResume()
        homeViewModel.getHighFrequencyRiderData(
            com.microsoft.clarity.ti.PreferenceStore.d("LAST_LATITUDE").takeIf { it != 0.0 },
            com.microsoft.clarity.ti.PreferenceStore.d("LAST_LONGITUDE").takeIf { it != 0.0 }
        )
        homeViewModel.getLowFrequencyRiderData()
        homeViewModel.fetchPayoutWidgets()
        // A milk run already allotted to the rider opens once, when home first shows.
        if (!milkRunViewModel.isMilkRunFetchStarted) milkRunViewModel.checkForAllottedMilkRun()
    }

    override fun onDestroy() {
        EventBus.getDefault().unregister(this)
        super.onDestroy()
    }

    /** A slot's end (AlarmReceiver) or SetOffDutyWorker asks that the rider be set off duty. */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onSetOffDuty(event: com.microsoft.clarity.Yn.SetOffDutyEvent) {
        dutyViewModel.setOffDuty(requireActivity(), event.a)
    }

    override fun onDestroyView() {
        super.onDestroyView()
        _binding = null
    }

    /** The map needs Google Play services; without them the screen runs without a map. */
    private fun setupMap() {
        if (GoogleApiAvailability.getInstance().isGooglePlayServicesAvailable(requireContext()) != ConnectionResult.SUCCESS) return
        val mapFragment = SupportMapFragment.newInstance()
        childFragmentManager.beginTransaction().replace(R.id.home_map_container, mapFragment).commit()
        mapFragment.getMapAsync { googleMap ->
            mMap = googleMap
            onMapReady()
        }
    }

    private fun observeHome() {
        homeViewModel.isLoading.observe(viewLifecycleOwner) { loading ->
            getBinding().progressBar.visibility = if (loading == true) View.VISIBLE else View.GONE
            if (loading == false) {
                viewLifecycleOwner.lifecycleScope.launch { BackToHomeObserversLambda(this@HomeFragment).invokeSuspend() }
            }
        }
        homeViewModel.homeTask.observe(viewLifecycleOwner) { task ->
            getBinding().tvHomeTask.text = listOfNotNull(task?.title, task?.description).joinToString("\n")
            val orders = ordersScreen(task)
            getBinding().btnHomeTask.text = task?.action_button_label
            getBinding().btnHomeTask.visibility = if (orders != null && task?.action_button_label != null) View.VISIBLE else View.GONE
            getBinding().btnHomeTask.setOnClickListener {
                // Milk runs load first (the stored ones, else the server's), as the bottom bar's do.
                if (task?.order_type == HomeTaskData.ORDER_TYPE_ML) milkRunViewModel.loadMilkRunList() else orders?.let { startActivity(it) }
            }
        }
        // Hyperlocal orders still waiting for the rider's accept are opened at once.
        homeViewModel.hasUnacceptedOrders.observe(viewLifecycleOwner) { waiting ->
            if (waiting == true) {
                homeViewModel.hasUnacceptedOrders.o(false)
                startActivity(Intent(requireContext(), HyperlocalActivity::class.java))
            }
        }
        // One row per alert; a row's tap opens the alert's intent, as a banner's does.
        homeViewModel.alertsList.observe(viewLifecycleOwner) { alerts ->
            getBinding().llHomeAlerts.removeAllViews()
            for (alert in alerts) {
                val row = layoutInflater.inflate(R.layout.row_home_alert, getBinding().llHomeAlerts, false) as TextView
                row.text = alert.title
                row.setOnClickListener { alert.intent?.let { intent -> com.microsoft.clarity.Jj.PayoutIntentLinks.open(it.context, intent) } }
                getBinding().llHomeAlerts.addView(row)
            }
        }
        homeViewModel.errorMessage.observe(viewLifecycleOwner) { message ->
            if (!message.isNullOrEmpty()) Toast.makeText(requireContext(), message, Toast.LENGTH_SHORT).show()
        }
        homeViewModel.fixedStoreEnded.observe(viewLifecycleOwner) { ended ->
            if (ended == true) findNavController().navigate(HomeFragmentDirections.actionToDefault())
        }
        dutyViewModel.errorMessage.observe(viewLifecycleOwner) { message ->
            if (!message.isNullOrEmpty()) Toast.makeText(requireContext(), message, Toast.LENGTH_SHORT).show()
        }
    }

    private fun observeDuty() {
        val owner = viewLifecycleOwner
        owner.lifecycleScope.launch {
            owner.repeatOnLifecycle(Lifecycle.State.STARTED) {
                launch { dutyViewModel.getDutyStateFlow().collect { DutyObservers4Lambda(this@HomeFragment).invokeSuspend(it) } }
                launch { dutyViewModel.selfieSessionFlow.collect { DutyObservers2Lambda(this@HomeFragment).invokeSuspend(it) } }
                launch {
                    dutyViewModel.slotAlarmFlow.collect {
                        // The booked slots' alarms are set again first, then the duty slot's end alarm,
                        // which takes the place of that slot's start alarm (the same PendingIntent).
                        DutyObservers10Lambda(this@HomeFragment).invokeSuspend(true)
                        DutyObservers9Lambda(this@HomeFragment).invokeSuspend(it)
                    }
                }
            }
        }
    }

    /** The orders a task with orders in hand resumes (its action, "Resume Delivering"), by their kind. */
    private fun ordersScreen(task: HomeTaskData?): Intent? {
        if (task?.intent != HomeTaskData.ONLINE_WITH_ORDERS) return null
        return when (task.order_type) {
            HomeTaskData.ORDER_TYPE_HL -> Intent(requireContext(), HyperlocalActivity::class.java)
            HomeTaskData.ORDER_TYPE_ML -> Intent(requireContext(), MRHomeActivity::class.java)
            HomeTaskData.ORDER_TYPE_ECOM -> Intent(requireContext(), com.miberel.gandalf.ecom.home.features.home.EcomHomeActivity::class.java)
            else -> null
        }
    }

    /** Shows the duty state on the switch and its status line. */
    fun handleDutyState(state: DutyViewModel.DutyState) {
        val binding = _binding ?: return
        binding.swDuty.isEnabled = state != DutyViewModel.DutyState.LOADING
        binding.swDuty.isChecked = state == DutyViewModel.DutyState.ONLINE ||
                (state == DutyViewModel.DutyState.LOADING && binding.swDuty.isChecked)
        binding.tvDutyStatus.setText(
            when (state) {
                DutyViewModel.DutyState.ONLINE -> R.string.home_duty_online
                DutyViewModel.DutyState.OFFLINE -> R.string.home_duty_offline
                DutyViewModel.DutyState.LOADING -> R.string.home_duty_loading
            }
        )
        if (state == DutyViewModel.DutyState.ONLINE) homeViewModel.postHomeActionEvent()
    }

    /** A required selfie opens the selfie screen (face detection picks the in-app camera). */
    fun handleSelfieSession(data: SelfieSessionData) {
        if (!data.is_selfie_required) return
        data.toast_message?.let { Toast.makeText(requireContext(), it, Toast.LENGTH_SHORT).show() }
        findNavController().navigate(
            HomeFragmentDirections.actionOpenSelfie(
                data.selfie_post_object, selfieSource(), data.undetected_selfie_post_object, data.is_face_detection_enabled
            )
        )
    }

    /** An e-commerce rider's selfie goes on to the e-commerce home (the selfie screens' "source_ecom"). */
    private fun selfieSource(): String =
        if (com.microsoft.clarity.ti.PreferenceStore.g("CLIENT_ID") == RiderClientIds.ECOM.clientId) "source_ecom" else "HOME"

    fun onMapLoading() {
        mapViewModel.getOrderMapDataFromDB()
    }

    fun onMapReady() {
        val googleMap = map ?: return
        googleMap.uiSettings.isMapToolbarEnabled = false
    }

    fun onStoreLoaded(store: StoreData) {
        if (!mapViewModel.getStoreDataList().contains(store)) {
            mapViewModel.getStoreDataList().add(store)
        }
    }

    /** Online intent with demand data: the rider's task is refreshed instead of the markers. */
    fun onAppUpdateStateChanged(state: MapState) {
        homeViewModel.postHomeActionEvent()
    }

    fun afterMapStateHandled() {
        getBinding().progressBar.visibility = View.GONE
    }

    fun onRefreshRequested() {
        homeViewModel.getHighFrequencyRiderData(null, null, showToast = true)
    }

    fun onFixedStoreMarkerAdded() {
        homeViewModel.expireFixedStoreMode()
    }
}

/** MilkRunViewModel's screen event: the milk-run screens with the rider's runs, or the earliest run's orders. */
internal fun openMilkRunScreen(context: android.content.Context, screen: String?) {
    when (screen) {
        "MILK_RUN_LIST_SCREEN_ID" -> MRHomeActivity.start(context)
        "MILK_RUN_ORDER_LIST_SCREEN_ID" -> MRHomeActivity.start(context, MRUtils.getEarliestMilkRunId())
    }
}
