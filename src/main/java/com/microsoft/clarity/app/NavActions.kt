package com.microsoft.clarity.app

import android.os.Bundle
import androidx.navigation.NavDirections

/**
 * The drawer's destinations in MainActivity's nav host (home_graph). Each direction names the
 * destination itself, which NavController.navigate accepts like an action.
 */
object NavActions {
    private class Direction(private val id: Int, private val args: Bundle = Bundle()) : NavDirections {
        override fun getActionId(): Int = id
        override fun getArguments(): Bundle = args
    }

    /** A web page titled [title] at [url]; [showToolbar] asks the page to keep its toolbar. */
    fun webPage(title: String, url: String, showToolbar: Boolean): NavDirections =
        Direction(`in`.miberel.gandalf.R.id.action_to_web_view, Bundle().apply {
            putString("title", title)
            putString("url", url)
            putBoolean("showToolbar", showToolbar)
        })

    fun mediaSync(): NavDirections = Direction(`in`.miberel.gandalf.R.id.media_sync_fragment)

    fun insurance(): NavDirections = Direction(`in`.miberel.gandalf.R.id.insurance_fragment)

    fun apnaAdda(): NavDirections = Direction(`in`.miberel.gandalf.R.id.apna_adda_fragment)

    fun paymentTransactions(): NavDirections = Direction(`in`.miberel.gandalf.R.id.payment_transactions_fragment)

    /** The battery-settings screen (from the app settings' battery row). */
    fun batterySettings(): NavDirections = Direction(`in`.miberel.gandalf.R.id.battery_settings_fragment)

    fun appSettings(): NavDirections = Direction(`in`.miberel.gandalf.R.id.app_settings_fragment)

    /** The back-to-home setup: the rider picks the home location. */
    fun backToHome(): NavDirections = Direction(`in`.miberel.gandalf.R.id.set_home_location_fragment)
}
