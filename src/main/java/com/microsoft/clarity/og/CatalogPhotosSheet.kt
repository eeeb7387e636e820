/*
 * Shows product photo URLs in a bottom sheet. The factory b stores the list in the arguments. Each
 * time the view is built, the sheet hands that list to a PhotoStripAdapter inside a horizontal
 * RecyclerView made in code.
 */
package com.microsoft.clarity.og

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.bottomsheet.BottomSheetDialogFragment

/** A bottom sheet with the product's catalogue photos (the URLs given to [b]) in a horizontal strip. */
class CatalogPhotosSheet : BottomSheetDialogFragment() {

    companion object {
        private const val ARG_IMAGES = "PRODUCT_IMAGES"

        @JvmStatic
        fun b(images: ArrayList<String>): CatalogPhotosSheet = CatalogPhotosSheet().apply {
            // The list is kept in the arguments so that it survives the fragment being recreated.
            arguments = Bundle().apply { putStringArrayList(ARG_IMAGES, images) }
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val images = PhotoStripAdapter()
        // Missing arguments give null, which the adapter treats as an empty strip.
        images.n(arguments?.getStringArrayList(ARG_IMAGES))
        return RecyclerView(requireContext()).apply {
            layoutManager = LinearLayoutManager(requireContext(), RecyclerView.HORIZONTAL, false)
            adapter = images
        }
    }
}
