package com.microsoft.clarity.payoutstructure

/** The payout-structure screen (PayoutStructureFragment) as its presenter talks to it. */
interface PayoutStructureView {
    fun setAcceptVisible(visible: Boolean)

    fun openMainActivity()

    fun popBackStackIfNotFromIntent()

    fun showMessage(message: String?)

    fun dismissDialog()
}
