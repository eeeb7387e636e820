// The home-location screen's names for the back-to-home adapters.
package com.microsoft.clarity.adapters

typealias LocationAutocompleteAdapter = `in`.miberel.gandalf.features.common.back_to_home.LocationAutocompleteAdapter
typealias SavedAddressesAdapter = `in`.miberel.gandalf.features.common.back_to_home.SavedAddressesAdapter
