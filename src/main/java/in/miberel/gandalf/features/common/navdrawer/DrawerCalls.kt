package `in`.miberel.gandalf.features.common.navdrawer

import androidx.core.view.GravityCompat
import androidx.drawerlayout.widget.DrawerLayout
import config.RemoteConfigManager

/** Closes the drawer at the start edge, where MainActivity's drawer sits. */
fun DrawerLayout.closeDrawer() = closeDrawer(GravityCompat.START)

/** Remote config, as the drawer reads it. */
val Any?.remoteConfig: RemoteConfigManager get() = RemoteConfigManager.getInstance()
