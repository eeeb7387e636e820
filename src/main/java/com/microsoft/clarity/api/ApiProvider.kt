package com.microsoft.clarity.api

/** The same provider under the name the seller-scanner screen imports. */
typealias ApiProvider = com.microsoft.clarity.network.EcomApiProvider
