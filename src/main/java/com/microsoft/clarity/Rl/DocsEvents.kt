// The onboarding document-upload results (OnBoardingDocumentsUploadViewModel.documentEvents), under the names the view model posts.
package com.microsoft.clarity.Rl

import `in`.miberel.gandalf.features.hyperlocal.reclaim.account.data.structure.ReclaimAccountDataHolder
import `in`.miberel.gandalf.features.supply.authentication.models.OnBoardingDocumentUploadResult

/** The upload was accepted. */
class DocumentUploadAccepted

/** The document is already held by another account (409): its details, for the reclaim flow. */
data class DocumentHeldByAnotherAccount(val existingDetails: ReclaimAccountDataHolder)

/** The upload was rejected (400), with the backend's reasons. */
data class DocumentUploadRejected(val result: OnBoardingDocumentUploadResult)

/** The upload of [documentType] failed with [message]. */
data class DocumentUploadFailed(val documentType: Int, val message: String)
