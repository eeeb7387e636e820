package `in`.miberel.gandalf

import android.os.Bundle
import androidx.appcompat.widget.Toolbar
import androidx.drawerlayout.widget.DrawerLayout
import androidx.navigation.Navigation
import androidx.navigation.fragment.NavHostFragment
import `in`.miberel.gandalf.base.BaseActivity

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
                supportFragmentManager.beginTransaction().replace(R.id.main_container, it).setPrimaryNavigationFragment(it).commitNow()
            }
        Navigation.setViewNavController(drawerLayout, host.navController)
    }

    fun setupToolbar(toolbar: Toolbar) {
        setSupportActionBar(toolbar)
        supportActionBar?.setDisplayHomeAsUpEnabled(false)
    }
}
