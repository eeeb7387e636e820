/*
 * Turns a text query into place addresses for the UI. fetchAddresses sets loading to true on the
 * calling thread. It then runs a blocking lookup in an IO coroutine tied to the view model's
 * scope. Results without a usable first address line are dropped, and each remaining result is
 * mapped to a SlotPlaceAddress. The list is posted to places, then loading is posted as false.
 */
package `in`.miberel.gandalf.features.common.places

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.microsoft.clarity.an.SingleLiveEvent
import com.microsoft.clarity.ao.e
import `in`.miberel.gandalf.features.common.slots.models.SlotPlaceAddress
import `in`.miberel.gandalf.utils.extensions.isNotNullOrNullString
import `in`.miberel.gandalf.utils.fetchNearestPlaceAddressesUsingQueryBlocking as fetchNearestPlaceAddresses
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class GooglePlacesViewModel : ViewModel() {

    val loading = SingleLiveEvent<Boolean>()
    /**
     * Created lazily with an empty list, so observers see an empty list rather than null before
     * the first fetch.
     */
    val places: MutableLiveData<List<SlotPlaceAddress>> by lazy {
        MutableLiveData<List<SlotPlaceAddress>>(arrayListOf())
    }
    val addresses: MutableLiveData<List<SlotPlaceAddress>> = MutableLiveData()

    fun fetchAddresses(query: String) {
        // Setting value directly requires the main thread, so fetchAddresses must be called from
        // it.
        loading.value = true
        viewModelScope.launch(Dispatchers.IO) {
            // The lookup blocks, which is why it runs on Dispatchers.IO. If it throws, neither
            // post below runs and loading stays true.
            val fetchedAddresses = fetchNearestPlaceAddresses(query)
            // The addressLine!! below depends on this filter having already dropped entries whose
            // first line fails isNotNullOrNullString.
            val slotPlaceAddresses = fetchedAddresses
                .filter { it.getAddressLine(0).isNotNullOrNullString() }
                .map { address ->
                    val addressLine = address.getAddressLine(0)
                    // The id joins the coordinates, so 12.5 and 77.25 give "12.5,77.25". Two
                    // results at the same point share an id.
                    SlotPlaceAddress(
                        id = "${address.latitude},${address.longitude}",
                        // title is the part of the address line before the first comma
                        name = e { addressLine!!.split(",")[0] } ?: "",
                        addressText = addressLine ?: "",
                        latitude = address.latitude,
                        longitude = address.longitude,
                        city = address.locality ?: ""
                    )
                }
            // postValue is used because this runs off the main thread.
            places.postValue(slotPlaceAddresses)
            loading.postValue(false)
        }
    }
}
