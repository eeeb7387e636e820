package com.microsoft.clarity.gm

import android.view.View
import android.widget.Toast
import androidx.appcompat.app.AppCompatActivity
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.microsoft.clarity.Vn.CommonUtils
import databinding.InventoryUiListingBinding
import `in`.miberel.gandalf.R
import `in`.miberel.gandalf.features.supply.inventory.api.scan.ScanAWBResponse
import `in`.miberel.gandalf.uilib.sheets.data.structure.SheetHeaderModel
import sheetbuilder.HeaderSheetBuilder
import sheetlistener.SheetActionListener
import uistate.InventoryUiState

// The inventory screen's states, posted by InventoryRepository to InventoryFragment.

/** The list is being fetched: the loader shows. */
class a : InventoryUiState {
    override fun render(inventoryUiListingBinding: InventoryUiListingBinding, context: AppCompatActivity, args: Any?) {
        inventoryUiListingBinding.loaderView.visibility = View.VISIBLE
    }
}

/** The list could not be fetched: the loader goes and the reason is shown. */
class d(private val errorMessage: String?) : InventoryUiState {
    override fun render(inventoryUiListingBinding: InventoryUiListingBinding, context: AppCompatActivity, args: Any?) {
        inventoryUiListingBinding.loaderView.visibility = View.GONE
        CommonUtils.u(context, errorMessage, Toast.LENGTH_LONG)
    }
}

/** The rider holds no inventory: the loader and the list go, and the screen says so. */
class e : InventoryUiState {
    override fun render(inventoryUiListingBinding: InventoryUiListingBinding, context: AppCompatActivity, args: Any?) {
        inventoryUiListingBinding.loaderView.visibility = View.GONE
        inventoryUiListingBinding.recyclerView.visibility = View.GONE
        CommonUtils.u(context, context.getString(R.string.inventory_empty), Toast.LENGTH_LONG)
    }
}

/** A scanned AWB is being checked: a progress dialog shows until the result's state dismisses it ([b]). */
class f : InventoryUiState {
    private var progress: com.microsoft.clarity.Vi.RiderDialog? = null

    fun b(): com.microsoft.clarity.Vi.RiderDialog? = progress

    override fun render(inventoryUiListingBinding: InventoryUiListingBinding, context: AppCompatActivity, args: Any?) {
        progress = com.microsoft.clarity.Vi.RiderDialog(context, context.getString(R.string.inventory_scan)).also { it.show() }
    }
}

/** The backend assigned the scanned inventory: a sheet names it with the backend's message; its button runs [args] (the list refresh). */
class n(private val result: ScanAWBResponse) : InventoryUiState, SheetActionListener {
    private var refresh: () -> Unit = {}

    override fun render(inventoryUiListingBinding: InventoryUiListingBinding, context: AppCompatActivity, args: Any?) {
        @Suppress("UNCHECKED_CAST")
        (args as? () -> Unit)?.let { refresh = it }
        val model = SheetHeaderModel(
            context.getString(R.string.inventory_scan),
            result.inventoryInfo?.productName ?: result.inventoryInfo?.awbNumber,
            result.message,
            arrayListOf(context.getString(android.R.string.ok))
        )
        HeaderSheetBuilder(model, this).createDialog(context).show()
    }

    override fun onPrimaryAction(bottomSheetDialog: BottomSheetDialog) {
        super.onPrimaryAction(bottomSheetDialog)
        refresh()
    }
}
