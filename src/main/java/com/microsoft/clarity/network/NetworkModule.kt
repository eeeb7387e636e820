package com.microsoft.clarity.network

import `in`.miberel.gandalf.network.factory.SmaugAPIService
import `in`.miberel.gandalf.network.verticals.SmaugNetworkRepository

/** The backends' services, by name. */
object NetworkModule {
    /** The payouts (Smaug) backend. */
    fun smaugRepository(): SmaugNetworkRepository = SmaugAPIService.smaugRepository
}
