package `in`.miberel.gandalf.base

import android.content.Context

/**
 * Where the partial-delivery SKU editor goes once it is done (saved, reset, help, failed reasons):
 * back to the screen it was opened from, the order's SKU list.
 */
object ScreenLauncher {
    @JvmStatic
    fun launchScreen(context: Context?) = BaseFragment.popBackStack(context)
}
