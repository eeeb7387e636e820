package com.microsoft.clarity.network

import `in`.miberel.gandalf.network.verticals.HobbitNetworkRepository

/** The backends' repositories under the provider name some screens use (the same clients as Tm.h). */
object NetworkRepositoryProvider {
    fun getHobbitRepository(): HobbitNetworkRepository = com.microsoft.clarity.Tm.h.s()
}
