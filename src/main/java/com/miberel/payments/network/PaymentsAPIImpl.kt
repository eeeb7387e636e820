/*
 * Builds the PaymentsAPI service through ApiServiceFactory once, on first access.
 */
package com.miberel.payments.network

import api.ApiServiceFactory

object PaymentsAPIImpl {

    private val paymentsApiLazy = lazy {
        ApiServiceFactory.create(PaymentsAPI::class.java)
    }

    val paymentsAPI: PaymentsAPI by paymentsApiLazy
}
