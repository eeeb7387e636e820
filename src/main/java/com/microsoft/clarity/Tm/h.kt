package com.microsoft.clarity.Tm

import `in`.miberel.gandalf.network.factory.HobbitAPIService
import `in`.miberel.gandalf.network.verticals.HobbitNetworkRepository

/** The hyperlocal (Hobbit) backend's service. */
object h {
    @JvmField
    val a: h = this

    fun s(): HobbitNetworkRepository = HobbitAPIService.hobbitRepository
    fun r(): HobbitNetworkRepository = HobbitAPIService.hobbitRepositoryAlternate
    /** Upstream uploads (batched locations): the long-timeout client. */
    fun o(): HobbitNetworkRepository = HobbitAPIService.hobbitRepository
}
