// The slot location screen's adapters under the names MySlotLocationFragment uses.
package com.microsoft.clarity.kk

typealias c = `in`.miberel.gandalf.features.common.slots.location_selection.adapters.SlotLocationGeocoderAutocompleteAdapter
typealias f = `in`.miberel.gandalf.features.common.slots.location_selection.adapters.SlotLocationRecentSearchAdapter
