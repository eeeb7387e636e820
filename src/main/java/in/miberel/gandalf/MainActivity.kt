package `in`.miberel.gandalf

import android.os.Bundle
import androidx.appcompat.widget.Toolbar
import androidx.drawerlayout.widget.DrawerLayout
import `in`.miberel.gandalf.base.BaseActivity

/** The launcher activity: the drawer and the toolbar, over the container where the screens go. */
class MainActivity : BaseActivity() {
    lateinit var drawerLayout: DrawerLayout

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_main)
        drawerLayout = requireViewById<DrawerLayout>(R.id.drawer_layout)
        setupToolbar(requireViewById<Toolbar>(R.id.main_toolbar))
    }

    fun setupToolbar(toolbar: Toolbar) {
        setSupportActionBar(toolbar)
        supportActionBar?.setDisplayHomeAsUpEnabled(false)
    }
}
