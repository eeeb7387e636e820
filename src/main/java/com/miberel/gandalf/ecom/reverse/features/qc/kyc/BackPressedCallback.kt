package com.miberel.gandalf.ecom.reverse.features.qc.kyc

import androidx.activity.OnBackPressedCallback

/**
 * Constructed enabled, so it intercepts back as soon as it is added.
 */
class BackPressedCallback : OnBackPressedCallback(true) {
    // Consumes back presses so the system back button does nothing on this screen
    override fun handleOnBackPressed() {
    }
}
