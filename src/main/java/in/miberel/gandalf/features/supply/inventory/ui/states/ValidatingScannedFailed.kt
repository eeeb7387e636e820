/*
 * UI state shown when a scanned item fails validation: rendering opens a bottom sheet with rescan
 * and dismiss actions. The render args supply the rescan function, which is stored and run when
 * the sheet's primary action fires, so render must come before that action.
 */
package `in`.miberel.gandalf.features.supply.inventory.ui.states

import androidx.appcompat.app.AppCompatActivity
import com.google.android.material.bottomsheet.BottomSheetDialog
import databinding.InventoryUiListingBinding
import `in`.miberel.gandalf.libraries.base.R
import `in`.miberel.gandalf.uilib.sheets.data.structure.SheetHeaderModel
import sheetbuilder.HeaderSheetBuilder
import sheetlistener.SheetActionListener
import uistate.InventoryUiState

class ValidatingScannedFailed(
    private val title: String?,
    private val awbNumber: String
) : InventoryUiState, SheetActionListener {

    /**
     * Does nothing until render replaces it, so a primary action before render has no effect.
     */
    private var rescan: () -> Unit = {}

    override fun render(inventoryUiListingBinding: InventoryUiListingBinding, context: AppCompatActivity, args: Any?) {
        // The cast throws unless args is a no-argument function.
        rescan = args as () -> Unit
        val sheetHeaderModel = SheetHeaderModel(
            context.getString(R.string.inventory_scan),
            title ?: context.getString(R.string.inventory_assignment_failed),
            buildString {
                // The body is the AWB number followed directly by the failure text, with no
                // separator between them.
                append(awbNumber)
                append(context.getString(R.string.inventory_assignment_failed))
            },
            arrayListOf(context.getString(R.string.rescan), context.getString(R.string.dismiss)),
            false,
            false
        )
        // This object is passed as the sheet's listener, so its onPrimaryAction override receives
        // the sheet's primary button.
        HeaderSheetBuilder(sheetHeaderModel, this).createDialog(context)
            .show()
    }

    override fun onPrimaryAction(bottomSheetDialog: BottomSheetDialog) {
        super.onPrimaryAction(bottomSheetDialog)
        rescan.invoke()
    }
}
