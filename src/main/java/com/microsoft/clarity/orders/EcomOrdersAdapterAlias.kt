package com.microsoft.clarity.orders

/** The e-com home tabs' order list under the name the rejected tab imports it by. */
typealias EcomOrdersAdapter = com.miberel.gandalf.ecom.home.features.adapters.EcomOrdersAdapter
