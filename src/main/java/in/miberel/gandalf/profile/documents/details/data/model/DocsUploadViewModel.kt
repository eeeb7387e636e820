/*
 * Backs a document-upload screen by forwarding almost every call to one repository, which is built
 * from the document number and the UniqueDocument passed in. The repository is created lazily but
 * first touched in init, so it exists from construction onward. Makes, options and submission
 * progress come from the repository as LiveData. Only the make/model/colour dropdown is fetched
 * here, on viewModelScope, and published through results.
 */
package `in`.miberel.gandalf.profile.documents.details.data.model

import android.location.Location
import androidx.lifecycle.LiveData
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.microsoft.clarity.mn.a
import com.microsoft.clarity.rm.c
import com.microsoft.clarity.tn.b
import com.miberel.network.api.sync.Result
import com.miberel.network.api.sync.enqueueRoutine
import `in`.miberel.gandalf.features.supply.profile.model.structures.UniqueDocument
import kotlinx.coroutines.launch

class DocsUploadViewModel(currentDocument: Int, uniqueDocument: UniqueDocument) : ViewModel() {

    private val lazyRepository = lazy {
        val id = currentDocument
        createRepository(id, uniqueDocument)
    }
    private val repository: b
        get() = lazyRepository.value

    init {
        // Reading repository forces the lazy value, so createRepository runs during construction
        // and D is called on that one instance before any getter or observer is used.
        repository.D()
    }

    // Holds the make/model/colour options loaded by getMakeModelDropDownData
    private val mutableResults = MutableLiveData<Any>()

    /**
     * Read-only view for observers: it holds the last successful dropdown payload, or null after a
     * failed fetch.
     */
    val results: LiveData<Any> = mutableResults

    private fun createRepository(currentDocument: Int, uniqueDocument: UniqueDocument): b {

        return b(currentDocument, a(uniqueDocument))
    }

    fun getMakeLiveData(): LiveData<Any> {
        return repository.v()
    }

    fun observeMakes(
        owner: LifecycleOwner,
        observer: Observer<Any>
    ) {
        getMakeLiveData().observe(owner, observer)
    }

    fun getOptionsLiveData(): LiveData<Any> {
        return repository.x()
    }

    fun observeOptions(
        owner: LifecycleOwner,
        observer: Observer<Any>
    ) {
        // Unlike observeMakes, this registers through the helper ln.b.a instead of calling observe
        // directly.
        com.microsoft.clarity.ln.b.a(getOptionsLiveData(), owner, observer)
    }

    fun getSelectedIndex(): Int = repository.y()

    fun hasLocation(): Boolean = repository.C()

    fun updateLocation(location: Location?) {
        repository.F(location)
    }


    fun submitDocument(
        documentId: String,
        documentNumber: String?,
        location: Location?,
        submitMetaData: Int,
        makeModelColorIds: c
    ) {
        repository.J(documentId, documentNumber, location, submitMetaData, makeModelColorIds)
    }

    fun reset() {
        repository.e()
    }

    fun getDocumentId() = repository.h()

    fun getUrisList() = repository.i()

    fun getDocType() = repository.j()


    fun getMakes(): ArrayList<*> {
        return repository.l()
    }

    fun getVehicleModels(): ArrayList<*> {
        return repository.m()
    }

    fun getMakeName(): String {
        return repository.n()
    }

    fun getModelName(): String {
        return repository.o()
    }

    fun getYearsLive() = repository.p()

    fun getLocation() = repository.r()

    /**
     * A null makeId, the default, is passed unchanged to getModelColorOptions.
     */
    fun getMakeModelDropDownData(makeId: Int? = null) {
        viewModelScope.launch {
            val result = enqueueRoutine {
                com.microsoft.clarity.un.ProfileDocumentsApi.a.d().getModelColorOptions(makeId)
            }
            // postValue hands the value to the main thread asynchronously. An Error posts null, so
            // observers of results must treat null as the failure case.
            when (result) {
                is Result.Error -> mutableResults.postValue(null)
                is Result.Success -> mutableResults.postValue(result.data)
            }
        }
    }

    fun getSubmissionLive(): LiveData<Any> {
        return repository.t()
    }

    fun observeSubmission(
        owner: LifecycleOwner,
        observer: Observer<Any>
    ) {
        com.microsoft.clarity.ln.b.a(getSubmissionLive(), owner, observer)
    }

    fun getDocNumber(): String {
        return repository.u()
    }

    /**
     * Nothing in this class reads or writes this flag, so its value is managed entirely by
     * callers.
     */
    var submitting = false
}
