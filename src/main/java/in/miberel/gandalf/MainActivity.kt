package `in`.miberel.gandalf

import android.content.Intent
import android.os.Bundle
import androidx.appcompat.widget.Toolbar
import androidx.core.view.isVisible
import androidx.drawerlayout.widget.DrawerLayout
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.viewmodel.initializer
import androidx.lifecycle.viewmodel.viewModelFactory
import androidx.navigation.Navigation
import androidx.navigation.fragment.NavHostFragment
import androidx.navigation.ui.NavigationUI
import com.microsoft.clarity.logout.LogoutHandler
import com.microsoft.clarity.tracking.UserTracker
import `in`.miberel.gandalf.features.common.navdrawer.NavDrawerFragment
import `in`.miberel.gandalf.base.BaseActivity
import `in`.miberel.gandalf.database.RoomDb
import `in`.miberel.gandalf.features.common.home_v3.MilkRunViewModel
import `in`.miberel.gandalf.features.common.home_v3.openMilkRunScreen
import `in`.miberel.gandalf.features.common.fixed_store.StoreReservationBottomSheetFragment
import `in`.miberel.gandalf.features.supply.authentication.AuthenticationActivity
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

/**
 * The launcher activity: a rider who is not signed in with onboarding complete goes to sign-in;
 * the others get the drawer, the toolbar and the bottom bar around the home screens.
 */
class MainActivity : BaseActivity() {
    lateinit var drawerLayout: DrawerLayout

    private val milkRuns by lazy {
        ViewModelProvider(this, viewModelFactory {
            initializer { MilkRunViewModel(com.microsoft.clarity.ti.RiderPreferences.B(), application, RoomDb.getInstance(), getDatabase(), com.microsoft.clarity.Mi.EventAnalytics.a_4) }
        })[MilkRunViewModel::class.java]
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Not signed in (no token, rider id 0) or not onboarded: sign-in, which opens MainActivity again.
        if (!HelperMainActivity.isOnboardingComplete()) {
            startActivity(Intent(this, AuthenticationActivity::class.java))
            finish()
            return
        }
        setContentView(R.layout.activity_main)
        drawerLayout = requireViewById<DrawerLayout>(R.id.drawer_layout)
        setupToolbar(requireViewById<Toolbar>(R.id.main_toolbar))
        // The home screens (home_graph) in the container, the drawer beside them; the drawer reaches
        // the same nav controller through the drawer layout.
        val host = supportFragmentManager.findFragmentById(R.id.main_container) as NavHostFragment?
            ?: NavHostFragment.create(R.xml.home_graph).also {
                supportFragmentManager.beginTransaction().replace(R.id.main_container, it).setPrimaryNavigationFragment(it)
                    .replace(R.id.main_drawer, NavDrawerFragment()).commitNow()
            }
        val navController = host.navController
        Navigation.setViewNavController(drawerLayout, navController)
        val bottomBar = requireViewById<MainBottomBar>(R.id.main_bottom_nav)
        NavigationUI.setupWithNavController(bottomBar, navController)
        // The bar's milk runs (Em.g.p0) are the milk-run screens, MRHomeActivity: the rider's runs load as
        // home's do (the stored ones, else the server's) and open there.
        bottomBar.setOnItemSelectedListener { item ->
            if (item.itemId != com.microsoft.clarity.Em.g.p0) return@setOnItemSelectedListener NavigationUI.onNavDestinationSelected(item, navController)
            milkRuns.loadMilkRunList()
            false
        }
        milkRuns.milkRunBottomSheet.observe(this) { screen -> openMilkRunScreen(this, screen) }
        navController.addOnDestinationChangedListener { _, destination, _ ->
            bottomBar.isVisible = HelperMainActivity.isBottomNavDestination(destination)
        }
        // Registered before the intent is read: a fixed-store notification's tap posts its demand at once.
        EventBus.getDefault().register(this)
        if (savedInstanceState == null) HelperMainActivity.handleFixedStoreIntent(intent)
        startUp()
    }

    private fun startUp() = with(HelperMainActivity) {
        checkAccountSuspensionStatus()
        applyDefaultLocale(this@MainActivity)
        loadFeatureFlags()
        checkPlayServicesVersion(this@MainActivity)
        setCrashlyticsUserId()
        initFreshchat(applicationContext)
        initPushServices()
        logNotificationStatus(this@MainActivity)
        handleLogout(intent, this@MainActivity)
        showBatteryOptimizationDialog(this@MainActivity, this@MainActivity, packageName)
        lifecycleScope.launch(Dispatchers.IO) {
            fetchDataAndRefreshMediaWorker(applicationContext, intent, com.microsoft.clarity.ti.RiderPreferences.B())
        }
    }

    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)
        HelperMainActivity.handleFixedStoreIntent(intent)
    }

    override fun onDestroy() {
        EventBus.getDefault().unregister(this)
        super.onDestroy()
    }

    /** A fixed-store demand opened from its notification: its reservation sheet, unless one is up. */
    @Subscribe
    fun onMessageEvent(event: com.microsoft.clarity.Yi.FixedStoreDemandOpenedEvent) {
        if (!StoreReservationBottomSheetFragment.isShowing()) {
            StoreReservationBottomSheetFragment.newInstance(event.demandId)
                .show(supportFragmentManager, "StoreReservationBottomSheetFragment")
        }
    }

    /** The session token could not be renewed (TokenAuthenticator): the rider is signed out and signs in again. */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onLogoutMsg(event: com.microsoft.clarity.Pg.TokenExpiryEvent) {
        // Once: the other calls refused meanwhile post the same event.
        EventBus.getDefault().unregister(this)
        UserTracker.reset()
        LogoutHandler.runLogout(this)
    }

    fun setupToolbar(toolbar: Toolbar) {
        setSupportActionBar(toolbar)
        supportActionBar?.setDisplayHomeAsUpEnabled(false)
    }
}
