/*
 * Loads every rider profile document and reports back only the one whose info.id matches the id
 * given at construction. Calling a stores the completion callback and calls its b before
 * enqueueing the request. Retrofit then calls onResponse or onFailure, which route the outcome to
 * that callback's a with the found document, or to its onFailure.
 */
package `in`.miberel.gandalf.profile.documents.details.data.sources

import com.microsoft.clarity.tn.a
import com.microsoft.clarity.tn.c
import com.miberel.network.api.sync.enqueueCallback
import `in`.miberel.gandalf.features.supply.profile.model.structure.DocumentsInformationResponse
import `in`.miberel.gandalf.features.supply.profile.model.structures.UniqueDocument
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

class APIClient(
    private val documentId: Int,
) : a, Callback<DocumentsInformationResponse> {

    class DocumentNotFoundException : RuntimeException()

    /**
     * Assigned in a; onResponse and onFailure assume a already ran, otherwise this lateinit access
     * throws.
     */
    private lateinit var onTaskCompletedCallback: c

    override fun a(onTaskCompletedCallback: c) {
        this.onTaskCompletedCallback = onTaskCompletedCallback
        val call = com.microsoft.clarity.un.ProfileDocumentsApi.a.d().getProfileRiderDocuments()
        // b runs even when call is null, and in that case no result or failure callback follows.
        this.onTaskCompletedCallback.b()
        if (call != null) {
            enqueueCallback(call, this)
        }
    }

    // Returns the document with the given id or throws DocumentNotFoundException
    private fun findDocument(documentId: Int, list: ArrayList<UniqueDocument>?): UniqueDocument {
        // A null list and a list with no matching id both fall through to the throw.
        list?.run {
            firstOrNull { it.info.id == documentId }?.let { return it }
        }
        throw DocumentNotFoundException()
    }

    private fun onDocumentsLoaded(
        call: Call<DocumentsInformationResponse>,
        body: DocumentsInformationResponse?,
    ) {
        try {
            onTaskCompletedCallback.a(findDocument(documentId, body?.allDocuments))
        } catch (exception: DocumentNotFoundException) {
            // A missing document is reported as a failure with an empty message.
            onTaskCompletedCallback.onFailure(Throwable(""))
        }
    }

    override fun onFailure(call: Call<DocumentsInformationResponse>, t: Throwable) {
        // Only the message is passed on, not the original throwable or its stack.
        onTaskCompletedCallback.onFailure(Throwable(t.message))
    }

    override fun onResponse(
        call: Call<DocumentsInformationResponse>,
        response: Response<DocumentsInformationResponse>,
    ) {
        if (response.isSuccessful) {
            onDocumentsLoaded(call, response.body())
        } else {
            onTaskCompletedCallback.onFailure(Throwable(response.message()))
        }
    }
}
