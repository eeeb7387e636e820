// The onboarding verification/activation events (OnBoardingDocumentsUploadViewModel.verificationEvents), under the names the view model posts.
package com.microsoft.clarity.Ol

import `in`.miberel.gandalf.features.supply.profile.model.DocumentVerificationRequestRejected

/** Activation succeeded. */
class ActivationSucceeded

/** Verification was accepted; activation has started. */
class VerificationAccepted

/** The verification request is in progress. */
class VerificationInProgress

/** The verification request was rejected (400), with the backend's details. */
data class VerificationRejected(val rejected: DocumentVerificationRequestRejected)

/** Verification or activation failed with [message]. */
data class VerificationFailed(val message: String)
