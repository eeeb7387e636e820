/*
 * Glide target that runs once the store image bitmap loads. It fills a marker layout with the
 * image and chain name, renders it as a map marker at the store position, and draws a filled
 * circle around it. The new marker and circle replace those held in the map view model, so one
 * fixed store shows at a time, and then the fragment is notified.
 */
package `in`.miberel.gandalf.features.common.home_v3

import android.graphics.Bitmap
import android.graphics.drawable.Drawable
import androidx.core.content.ContextCompat
import com.google.android.gms.maps.model.CircleOptions
import com.google.android.gms.maps.model.LatLng
import com.google.android.gms.maps.model.MarkerOptions
import com.google.maps.android.ui.IconGenerator
import com.google.gson.Gson
import com.microsoft.clarity.databinding.FixedStoreMarkerBinding
import com.microsoft.clarity.resources.ColorRes
import com.microsoft.clarity.utils.MapUtils
import com.bumptech.glide.request.target.CustomTarget
import com.bumptech.glide.request.transition.Transition
import com.newrelic.agent.android.instrumentation.GsonInstrumentation
import `in`.miberel.gandalf.features.common.fixed_store.models.StoreDemandData

class FixedStoreTarget(
    private val binding: FixedStoreMarkerBinding,
    private val store: StoreDemandData,
    private val fragment: HomeFragment,
    private val position: LatLng
) : CustomTarget<Bitmap>() {

    private fun showFixedStore(resource: Bitmap, transition: Transition<in Bitmap>?) {
        binding.apply {
            storeImage.setImageBitmap(resource)
            chainName.text = store.chainName
            // The icon is drawn from the binding root, so the image and name must be set first.
            // Anchor (0.5, 1) puts the layout's bottom centre on the position, and the title
            // carries the store as JSON.
            val markerForStore = fragment.mMap.addMarker(
                MarkerOptions()
                    .position(position)
                    .icon(
                        MapUtils.createMarkerIcon(
                            IconGenerator(fragment.context).apply { setBackground(null) },
                            root
                        )
                    )
                    .anchor(0.5f, 1f)
                    .title(GsonInstrumentation.toJson(Gson(), store))
            )
            // The old marker is removed from the map before its reference is overwritten, or it
            // would stay drawn untracked.
            fragment.mapViewModel.getMapMarkerData().fixedStore?.remove()
            fragment.mapViewModel.getMapMarkerData().fixedStore = markerForStore

            fragment.mapViewModel.getMapMarkerData().fixedStoreCircle?.remove()
            // Circle radius is in metres: this shades 100 m around the store, without an outline.
            fragment.mapViewModel.getMapMarkerData().fixedStoreCircle = fragment.mMap.addCircle(
                CircleOptions()
                    .center(position)
                    .fillColor(
                        ContextCompat.getColor(
                            fragment.requireContext(),
                            ColorRes.default_yellow_with_opacity
                        )
                    )
                    .strokeWidth(0f)
                    .radius(100.0)
            )

            // Both callbacks run only after the new marker and circle are stored.
            fragment.onRefreshRequested()
            fragment.onFixedStoreMarkerAdded()
        }
    }

    override fun onResourceReady(resource: Bitmap, transition: Transition<in Bitmap>?) {
        showFixedStore(resource, transition)
    }

    /**
     * Clearing the load leaves the marker already on the map as it is.
     */
    override fun onLoadCleared(placeholder: Drawable?) {

    }
}
