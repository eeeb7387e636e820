/*
 * Loads the rider's documents and exposes a loading flag, an error message and the response as
 * LiveData. getRiderDocuments runs the request on the IO dispatcher and posts every result, so
 * callers on the main thread never block.
 */
package `in`.miberel.gandalf.features.supply.profile.documents

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.microsoft.clarity.Tm.f
import com.miberel.network.api.sync.Result
import com.miberel.network.api.sync.enqueueRoutine
import `in`.miberel.gandalf.features.supply.profile.model.structure.DocumentsInformationResponse
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class MyDocumentsViewModel : ViewModel() {
    val loadingState = com.microsoft.clarity.an.SingleLiveEvent<Boolean>()
    val errorMessage = MutableLiveData<String?>()
    /**
     * Declared as MutableLiveData but backed by SingleLiveEvent; outside code sees only the
     * read-only documents.
     */
    private val _documents: MutableLiveData<DocumentsInformationResponse?> = com.microsoft.clarity.an.SingleLiveEvent()

    val documents: LiveData<DocumentsInformationResponse?>
        get() = _documents

    fun getRiderDocuments() {
        viewModelScope.launch(Dispatchers.IO) {
            // postValue is needed because this runs off the main thread. Loading turns true before
            // the request starts.
            loadingState.postValue(true)
            val result = enqueueRoutine { f.v().getRiderDocs() }
            when (result) {
                is Result.Success -> {
                    // Loading is cleared first, so the fragment installs documentAdapter before
                    // the list arrives.
                    loadingState.postValue(false)
                    _documents.postValue(result.data)
                }

                is Result.Error -> {
                    loadingState.postValue(false)
                    // Only the error text is posted, and documents keeps its previous value.
                    errorMessage.postValue(result.errorMessage)
                }
            }
        }
    }


}
