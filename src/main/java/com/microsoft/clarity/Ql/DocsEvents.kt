// The onboarding document-upload events (OnBoardingDocumentsUploadViewModel.documentEvents), under the names the view model posts.
package com.microsoft.clarity.Ql

/** A document upload has started. */
class DocumentUploadStarted
