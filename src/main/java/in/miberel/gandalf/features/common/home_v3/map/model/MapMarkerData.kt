package `in`.miberel.gandalf.features.common.home_v3.map.model

import androidx.annotation.Keep
import com.google.android.gms.maps.model.Circle
import com.google.android.gms.maps.model.Marker
import com.google.android.gms.maps.model.Polygon

/**
 * Every field is nullable and has no default, so callers pass all fourteen; list fields may be
 * either null or empty.
 */
@Keep
data class MapMarkerData(
    var reportingMarker: Marker?,
    var selfMarker: Marker?,
    var backToHomeMarker: Marker?,
    var backToHomeCircle: Circle?,
    var backToHomeLine: Polygon?,
    var highDemandMarkers: ArrayList<Marker>?,
    var highDemandHexagons: ArrayList<Polygon>?,
    var noDemandHexagons: ArrayList<Polygon>?,
    var stores: ArrayList<Marker>?,
    var fixedStore: Marker?,
    var storeLine: Polygon?,
    var fixedStoreCircle: Circle?,
    var pickupDropMarkers: ArrayList<Marker>?,
    var pickupDropLines: ArrayList<Polygon>?
)
