package com.microsoft.clarity.Ig

import androidx.fragment.app.Fragment
import androidx.core.os.bundleOf
import `in`.miberel.gandalf.features.supply.profile.model.structure.DocumentsInformationResponse
import `in`.miberel.gandalf.profile.documents.details.DocumentDetailsFragment
import `in`.miberel.gandalf.profile.rejection.DocumentsRejectedFragment

/** The app's screen factory (navigation module): the fragment each flow opens next. */
object b {
    /** The details of the rider's document [documentId]. */
    @JvmStatic
    fun j(documentId: String?): Fragment = DocumentDetailsFragment.forDocumentId(documentId)

    /** The rider's rejected documents, opened with the [response] that reported the rejection. */
    @JvmStatic
    fun k(response: DocumentsInformationResponse): Fragment =
        DocumentsRejectedFragment().apply { arguments = bundleOf("documents_info" to response) }
}
