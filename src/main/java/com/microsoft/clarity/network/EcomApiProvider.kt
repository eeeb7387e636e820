package com.microsoft.clarity.network

import `in`.miberel.gandalf.features.ecom.network.EcomAPI
import `in`.miberel.gandalf.network.factory.ECOMAPIService

/** The e-commerce backend's service for the newer e-commerce screens. */
object EcomApiProvider {
    val apiService: EcomAPI
        get() = ECOMAPIService.ecomApi

    fun getEcomApi(): EcomAPI = ECOMAPIService.ecomApi

    /** This object, for the Kotlin callers that reach it as EcomApiProvider.INSTANCE. */
    val INSTANCE: EcomApiProvider
        get() = this
}
