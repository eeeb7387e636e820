package com.microsoft.clarity.network

import `in`.miberel.gandalf.network.factory.HobbitAPIService
import `in`.miberel.gandalf.network.verticals.HobbitNetworkRepository

/** The backends' repositories, by name. */
object NetworkRepositoryProvider {
    /** The Hobbit backend (rain mode, media uploads). */
    @JvmStatic
    fun getHobbitRepository(): HobbitNetworkRepository = HobbitAPIService.hobbitRepository
}
