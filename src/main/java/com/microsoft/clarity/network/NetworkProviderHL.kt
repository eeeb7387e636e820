package com.microsoft.clarity.network

import `in`.miberel.gandalf.network.verticals.HobbitNetworkRepository

/** The hyperlocal (Hobbit) server's API, by the name the partial-delivery screens reach it. */
object NetworkProvider {
    @JvmStatic
    fun getServerApi(): HobbitNetworkRepository = com.microsoft.clarity.Tm.h.a.s()
}
