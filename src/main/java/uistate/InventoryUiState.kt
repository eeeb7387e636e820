package uistate

import android.view.View
import androidx.appcompat.app.AppCompatActivity
import databinding.InventoryUiListingBinding

/** One state of the inventory screen (InventoryFragment), drawn on its listing layout; [args] is what the state needs from the screen. */
interface InventoryUiState {
    /** By default the list stays in view under whatever the state shows. */
    fun render(inventoryUiListingBinding: InventoryUiListingBinding, context: AppCompatActivity, args: Any?) {
        inventoryUiListingBinding.recyclerView.visibility = View.VISIBLE
    }
}
