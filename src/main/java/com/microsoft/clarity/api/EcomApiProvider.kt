package com.microsoft.clarity.api

/** The same provider under the name the seller-OTP screen imports. */
typealias EcomApiProvider = com.microsoft.clarity.network.EcomApiProvider
