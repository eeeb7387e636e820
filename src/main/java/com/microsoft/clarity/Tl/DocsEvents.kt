// The onboarding selfie-upload events (OnBoardingDocumentsUploadViewModel.selfieEvents), under the names the view model posts.
package com.microsoft.clarity.Tl

import `in`.miberel.gandalf.features.supply.authentication.verification.config.SelfieSoftChecks

/** The selfie was uploaded; [result] holds the soft-check outcome. */
data class SelfieUploaded(val result: Pair<Boolean, SelfieSoftChecks>)

/** The selfie upload failed with [message]. */
data class SelfieUploadFailed(val message: String)

/** The selfie was uploaded but failed the soft check [check]. */
data class SelfieSoftCheckFailed(val check: SelfieSoftChecks)

/** The selfie upload has started. */
class SelfieUploadStarted
