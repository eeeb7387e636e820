package com.microsoft.clarity.repository

import com.microsoft.clarity.Tm.h
import `in`.miberel.gandalf.network.verticals.HobbitNetworkRepository

/** Hands out the app's backend services (the Hobbit one through com.microsoft.clarity.Tm.h). */
object RepositoryProvider {
    fun getHobbitNetworkRepository(): HobbitNetworkRepository = h.s()
}
