/*
 * Wraps one InventoryRepository for an inventory screen: the screen observes the repository's
 * LiveData, and the two request methods launch repository calls in viewModelScope, so those calls
 * are cancelled when the ViewModel is cleared.
 */
package `in`.miberel.gandalf.features.supply.inventory.ui.model

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import `in`.miberel.gandalf.features.supply.inventory.repo.InventoryRepository
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

class InventoryFragmentViewModel : ViewModel() {

    private val inventoryStatus = MutableLiveData<InventoryItem?>()
    private val inventoryRepository = InventoryRepository()


    fun getInventoryData(): LiveData<*> {
        return inventoryRepository.getLiveData()
    }

    fun requestUpdatedInventoryList() {
        // Runs on viewModelScope's default main dispatcher, unlike the scan.
        viewModelScope.launch {
            inventoryRepository.requestUpdatedInventoryList()
        }
    }

    /**
     * Runs on the IO dispatcher and returns the Job so a caller can join or cancel the scan.
     */
    fun scanInventoryWithAWB(awbNumber: String): Job {
        return viewModelScope.launch(Dispatchers.IO) {
            inventoryRepository.scanInventoryWithAWB(awbNumber)
        }
    }
}
