package `in`.miberel.gandalf.features.supply.inventory

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.LiveData
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import com.microsoft.clarity.gm.n
import databinding.InventoryUiListingBinding
import `in`.miberel.gandalf.R
import `in`.miberel.gandalf.features.supply.inventory.ui.model.InventoryFragmentViewModel
import uistate.InventoryUiState

/**
 * The rider's inventory, opened from the profile: the list from the backend, drawn by the states
 * InventoryRepository posts. Tapping a row (or rescanning after a refused scan) asks for the AWB
 * of a packet and has the backend assign it; an assigned packet's sheet refreshes the list.
 */
class InventoryFragment : Hilt_InventoryFragment(0) {
    private var binding: InventoryUiListingBinding? = null
    private val viewModel by lazy { ViewModelProvider(this)[InventoryFragmentViewModel::class.java] }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        InventoryUiListingBinding.inflate(inflater, container, false).also { binding = it }.root

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        @Suppress("UNCHECKED_CAST")
        (viewModel.getInventoryData() as LiveData<Any?>).observe(viewLifecycleOwner, Observer { state ->
            val screen = binding ?: return@Observer
            if (state is InventoryUiState) state.render(screen, requireActivity() as AppCompatActivity, argsFor(state))
        })
        viewModel.requestUpdatedInventoryList()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        binding = null
    }

    /** What each state runs from its action: the list refresh after an assignment, else the AWB prompt. */
    private fun argsFor(state: InventoryUiState): () -> Unit =
        if (state is n) ({ viewModel.requestUpdatedInventoryList() }) else ({ askForAwb() })

    private fun askForAwb() {
        val input = EditText(requireContext())
        AlertDialog.Builder(requireContext())
            .setTitle(R.string.inventory_scan)
            .setView(input)
            .setPositiveButton(android.R.string.ok) { _, _ ->
                input.text.toString().trim().takeIf { it.isNotEmpty() }?.let { viewModel.scanInventoryWithAWB(it) }
            }
            .setNegativeButton(android.R.string.cancel, null)
            .show()
    }
}
