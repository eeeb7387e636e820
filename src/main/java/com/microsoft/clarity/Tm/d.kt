/*
 * Gives out the Figwit repository held by FigwitAPIService; a is the object itself, for Java
 * callers.
 */
package com.microsoft.clarity.Tm

import `in`.miberel.gandalf.network.factory.FigwitAPIService
import `in`.miberel.gandalf.network.verticals.FigwitNetworkRepository

/** The payments (Figwit) backend's service. */
object d {
    @JvmField
    val a: d = this

    fun r(): FigwitNetworkRepository = FigwitAPIService.figwitRepository
}
