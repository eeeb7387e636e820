/*
 * Builds its content in code: a bare RecyclerView whose rows are the local partial-delivery SKU
 * records of the order passed in the fragment arguments.
 */
package com.microsoft.clarity.wk

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import `in`.miberel.gandalf.database.DatabaseProvider
import `in`.miberel.gandalf.features.hyperlocal.models.OrderDisplayData

/** A bottom sheet listing the SKUs returned so far on the order passed under "trip_data". */
class ReturnedItemsBottomSheet : BottomSheetDialogFragment() {

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        // A missing argument, or one of another type, becomes null here. The sheet then shows an
        // empty list instead of failing.
        val order = arguments?.getSerializable("trip_data") as? OrderDisplayData
        val skus = order?.let { DatabaseProvider.getSqliteHelper().readPartialDeliverySkus(it.orderId) } ?: arrayListOf()
        return RecyclerView(inflater.context).apply {
            layoutManager = LinearLayoutManager(inflater.context)
            adapter = com.microsoft.clarity.yk.ReturnedSkuAdapter(skus)
        }
    }
}
