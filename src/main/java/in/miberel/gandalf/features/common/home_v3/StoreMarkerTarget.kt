/*
 * Glide target, sized by x and y, that turns a loaded store image into a centred map marker,
 * adding each store once. The store is recorded in the view model's store list and its marker in
 * the stores list. A store already in the list gets no new marker.
 */
package `in`.miberel.gandalf.features.common.home_v3

import android.graphics.Bitmap
import android.graphics.drawable.Drawable
import com.google.android.gms.maps.model.LatLng
import com.google.android.gms.maps.model.MarkerOptions
import com.google.maps.android.ui.IconGenerator
import com.google.gson.Gson
import com.microsoft.clarity.databinding.StoreMarkerBinding
import com.microsoft.clarity.utils.MapUtils
import com.bumptech.glide.request.target.CustomTarget
import com.bumptech.glide.request.transition.Transition
import com.newrelic.agent.android.instrumentation.GsonInstrumentation
import `in`.miberel.gandalf.features.common.home_v3.map.model.StoreData

class StoreMarkerTarget(
    private val binding: StoreMarkerBinding,
    private val fragment: HomeFragment,
    private val store: StoreData,
    private val position: LatLng,
    x: Int,
    y: Int
) :
    CustomTarget<Bitmap>(x, y) {
    private fun addStoreMarker(resource: Bitmap, transition: Transition<in Bitmap>?) {
        binding.markerImage.setImageBitmap(resource)
        // contains relies on StoreData equality. The bitmap is still written to the binding above
        // even when the store is skipped.
        if (!fragment.mapViewModel.getStoreDataList().contains(store)) {
            fragment.mapViewModel.getStoreDataList().add(store)
            // Anchor (0.5, 0.5) centres the icon on the position, and the title holds the store as
            // JSON.
            val storeMarker = fragment.mMap.addMarker(
                MarkerOptions()
                    .position(position)
                    .icon(
                        MapUtils.createMarkerIcon(
                            IconGenerator(fragment.context)
                                .apply { setBackground(null) },
                            binding.root
                        )
                    )
                    .anchor(0.5f, 0.5f)
                    .title(GsonInstrumentation.toJson(Gson(), store))
            )
            // If the stores list is null, the marker stays on the map but is not tracked.
            fragment.mapViewModel.getMapMarkerData().stores?.add(storeMarker!!)
        }
    }


    override fun onResourceReady(resource: Bitmap, transition: Transition<in Bitmap>?) {
        addStoreMarker(resource, transition)
    }

    override fun onLoadCleared(placeholder: Drawable?) {

    }
}
