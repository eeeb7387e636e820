/*
 * Keeps handles to Google Maps objects drawn on a map in one place: reporting, self and
 * back-to-home markers, circles and polygons, demand hexagons, store markers, and pickup/drop
 * markers and lines. Single handles start as null, and collections start as empty lists but are
 * nullable.
 */
package `in`.miberel.gandalf.features.common.home_v3.map.model

import androidx.annotation.Keep
import com.google.android.gms.maps.model.Circle
import com.google.android.gms.maps.model.Marker
import com.google.android.gms.maps.model.Polygon

@Keep
data class MapMarkerData(
    var reportingMarker: Marker? = null,
    var selfMarker: Marker? = null,
    var backToHomeMarker: Marker? = null,
    var backToHomeCircle: Circle? = null,
    var backToHomeLine: Polygon? = null,
    var highDemandMarkers: ArrayList<Marker>? = ArrayList(),
    var highDemandHexagons: ArrayList<Polygon>? = ArrayList(),
    var noDemandHexagons: ArrayList<Polygon>? = ArrayList(),
    var stores: ArrayList<Marker>? = ArrayList(),
    var fixedStore: Marker? = null,
    var storeLine: Polygon? = null,
    var fixedStoreCircle: Circle? = null,
    var pickupDropMarkers: ArrayList<Marker>? = ArrayList(),
    var pickupDropLines: ArrayList<Polygon>? = ArrayList()
)
