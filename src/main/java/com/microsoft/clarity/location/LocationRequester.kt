package com.microsoft.clarity.location

/** One location fix, under the names the welcome screen uses (request/onSuccess/onFailure). */
typealias LocationRequester = com.microsoft.clarity.locationclient.LocationClient
