package com.microsoft.clarity.wj

import `in`.miberel.gandalf.features.common.home_v3.map.model.MapDemandData

/**
 * The home map's state (HomeMapViewModel.state): [b] while there is no demand data (loading,
 * error, or demand markers off), [a_2] with the demand data to draw.
 */
sealed class HomeMapState {
    object b : HomeMapState()

    class a_2(private val data: MapDemandData) : HomeMapState() {
        fun a(): MapDemandData = data
    }

    companion object {
        /** The state with demand data. */
        fun a(data: MapDemandData): HomeMapState = a_2(data)
    }
}
