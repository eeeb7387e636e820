package com.microsoft.clarity.network

import `in`.miberel.gandalf.network.verticals.HobbitNetworkRepository

/** The hyperlocal (Hobbit) backend's service, for the order history screens. */
object ApiClient {
    fun getService(): HobbitNetworkRepository = com.microsoft.clarity.Tm.h.a.s()
}
