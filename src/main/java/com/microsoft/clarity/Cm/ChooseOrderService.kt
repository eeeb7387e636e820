package com.microsoft.clarity.Cm

import com.miberel.network.setup.RetrofitOptions
import `in`.miberel.gandalf.hl.feature.chooseorder.network.ChooseOrderAPI

/** The choose-order (prime orders) backend service, built once on first use. */
object ChooseOrderService {
    private val options: RetrofitOptions<ChooseOrderAPI> by lazy { RetrofitOptions(ChooseOrderAPI::class.java) }

    @JvmStatic
    fun q(): ChooseOrderAPI = options.withRetry
}
