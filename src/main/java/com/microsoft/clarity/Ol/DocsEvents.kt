// The onboarding verification/activation events (OnBoardingDocumentsUploadViewModel.verificationEvents), under the names the view model posts.
package com.microsoft.clarity.Ol

import `in`.miberel.gandalf.features.supply.profile.model.DocumentVerificationRequestRejected

/** Activation succeeded. */
class b

/** Verification was accepted; activation has started. */
class c

/** The verification request is in progress. */
class d

/** The verification request was rejected (400), with the backend's details. */
data class g(val rejected: DocumentVerificationRequestRejected)

/** Verification or activation failed with [message]. */
data class i(val message: String)
