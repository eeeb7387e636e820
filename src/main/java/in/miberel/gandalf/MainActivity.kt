package `in`.miberel.gandalf

import android.content.Intent
import android.os.Bundle
import androidx.appcompat.widget.Toolbar
import androidx.drawerlayout.widget.DrawerLayout
import androidx.navigation.Navigation
import androidx.navigation.fragment.NavHostFragment
import `in`.miberel.gandalf.features.common.navdrawer.NavDrawerFragment
import `in`.miberel.gandalf.base.BaseActivity
import `in`.miberel.gandalf.features.common.fixed_store.StoreReservationBottomSheetFragment

/** The launcher activity: the drawer and the toolbar, over the container where the screens go. */
class MainActivity : BaseActivity() {
    lateinit var drawerLayout: DrawerLayout

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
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
        Navigation.setViewNavController(drawerLayout, host.navController)
        // Registered before the intent is read: a fixed-store notification's tap posts its demand at once.
        com.microsoft.clarity.Sr.c.getDefault().register(this)
        if (savedInstanceState == null) HelperMainActivity.handleFixedStoreIntent(intent)
    }

    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)
        HelperMainActivity.handleFixedStoreIntent(intent)
    }

    override fun onDestroy() {
        com.microsoft.clarity.Sr.c.getDefault().unregister(this)
        super.onDestroy()
    }

    /** A fixed-store demand opened from its notification: its reservation sheet, unless one is up. */
    @com.microsoft.clarity.Sr.l
    fun onMessageEvent(event: com.microsoft.clarity.Yi.a) {
        if (!StoreReservationBottomSheetFragment.isShowing()) {
            StoreReservationBottomSheetFragment.newInstance(event.demandId)
                .show(supportFragmentManager, "StoreReservationBottomSheetFragment")
        }
    }

    fun setupToolbar(toolbar: Toolbar) {
        setSupportActionBar(toolbar)
        supportActionBar?.setDisplayHomeAsUpEnabled(false)
    }
}
