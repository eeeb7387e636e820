package com.microsoft.clarity.Tm

import `in`.miberel.gandalf.network.factory.FrodoAPIService
import `in`.miberel.gandalf.network.verticals.FrodoServiceRepository

/** The core (Frodo) backend's service, one getter per client variant of FrodoAPIService. */
object f {
    @JvmField
    val a: f = this

    /** Uploads: very long timeout. */
    fun o(): FrodoServiceRepository = FrodoAPIService.primaryRepository
    /** Quick calls without the rider's token. */
    fun r(): FrodoServiceRepository = FrodoAPIService.secondaryRepository
    /** Calls that must not be sent twice. */
    fun s(): FrodoServiceRepository = FrodoAPIService.septenaryRepository
    fun t(): FrodoServiceRepository = FrodoAPIService.tertiaryRepository
    /** Calls to outside hosts (pre-signed uploads, link shortener): no token. */
    fun u(): FrodoServiceRepository = FrodoAPIService.quaternaryRepository
    /** The signed-in rider's calls, retried on failure. */
    fun v(): FrodoServiceRepository = FrodoAPIService.quinaryRepository
    /** Sign-in and onboarding calls, made before the rider has a token: static API key. */
    fun w(): FrodoServiceRepository = FrodoAPIService.senaryRepository
}
