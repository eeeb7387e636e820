/*
 * Gives out the e-commerce API held by ECOMAPIService; a is the object itself.
 */
package com.microsoft.clarity.Tm

import `in`.miberel.gandalf.features.ecom.network.EcomAPI
import `in`.miberel.gandalf.network.factory.ECOMAPIService

/** The e-commerce backend's service. */
object b {
    @JvmField
    val a: b = this

    fun r(): EcomAPI = ECOMAPIService.ecomApi
}
