/*
 * UI state for a loaded inventory list: rendering hides the loader and binds the list to the
 * recycler view. The caller's args must be a no-argument function, which is handed to the adapter
 * as its callback.
 */
package `in`.miberel.gandalf.features.supply.inventory.ui.states

import adapters.InventoryListingAdapter
import android.content.Context
import androidx.appcompat.app.AppCompatActivity
import androidx.recyclerview.widget.LinearLayoutManager
import databinding.InventoryUiListingBinding
import `in`.miberel.gandalf.utils.extensions.gone
import uistate.InventoryUiState

class InventoryListingRetrieved(
    val uiList: List<Any?>
) : InventoryUiState {
    override fun render(
        inventoryUiListingBinding: InventoryUiListingBinding,
        context: AppCompatActivity,
        args: Any?
    ) {
        super.render(inventoryUiListingBinding, context, args)
        inventoryUiListingBinding.loaderView.gone()
        // The unchecked cast throws if args is not a () -> Unit, including when it is null.
        setupRecyclerView(inventoryUiListingBinding, uiList, context, args as () -> Unit)
    }

    private fun setupRecyclerView(
        binding: InventoryUiListingBinding,
        uiList: List<Any?>,
        context: Context?, callback: () -> Unit
    ) {
        // Each render sets a new layout manager and adapter, replacing whatever list was shown
        // before.
        binding.recyclerView.layoutManager = LinearLayoutManager(context)
        val adapter = InventoryListingAdapter(
            uiList,
            { callback() }
        )
        binding.recyclerView.adapter = adapter
    }
}
