/*
 * Gives out the Smaug repository held by SmaugAPIService; a is the object itself, for Java
 * callers.
 */
package com.microsoft.clarity.Tm

import `in`.miberel.gandalf.network.factory.SmaugAPIService
import `in`.miberel.gandalf.network.verticals.SmaugNetworkRepository

/** The payouts (Smaug) backend's service. */
object j {
    @JvmField
    val a: j = this

    fun q(): SmaugNetworkRepository = SmaugAPIService.smaugRepository
}
