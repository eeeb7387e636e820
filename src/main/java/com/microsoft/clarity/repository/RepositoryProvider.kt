package com.microsoft.clarity.repository

import `in`.miberel.gandalf.network.verticals.FrodoServiceRepository

object RepositoryProvider {
    /** The core backend's service for calls made before sign-in (Tm.f.w). */
    @JvmStatic
    fun getFrodoServiceRepository(): FrodoServiceRepository = com.microsoft.clarity.Tm.f.w()
}
