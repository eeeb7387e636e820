package com.microsoft.clarity.adapters

/** The e-com home tabs' order list under the name the completed tab imports it by. */
typealias EcomOrderListAdapter = com.miberel.gandalf.ecom.home.features.adapters.EcomOrdersAdapter
