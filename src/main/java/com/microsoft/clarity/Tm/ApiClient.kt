package com.microsoft.clarity.Tm

/** The e-commerce backend's service provider under the name the reverse pickup screens call it by. */
typealias ApiClient = com.microsoft.clarity.network.EcomApiProvider
