package com.microsoft.clarity.if_

import android.app.Activity
import androidx.appcompat.app.AlertDialog
import com.miberel.call.phone.structure.DefaultSimResolver
import com.miberel.call.phone.structure.SimInfo
import denial.DenialContext

/**
 * Lets the rider pick the SIM that calls go out on (the app settings' default-SIM row): the chosen
 * SIM's slot is kept as the default SIM. [phoneNumber] and [rationale] are those of the call that
 * asks, if any.
 */
class DefaultSimPicker(private val activity: Activity, private val phoneNumber: String, private val rationale: DenialContext) {

    /** Shows [sims] to choose from; [onChosen] runs once a SIM has been kept as the default. */
    fun f(sims: List<SimInfo>, onChosen: () -> Unit) {
        val labels = sims.map { "${it.carrierName} (${it.number})" }.toTypedArray()
        AlertDialog.Builder(activity)
            .setItems(labels) { dialog, which ->
                dialog.dismiss()
                DefaultSimResolver.setDefaultSim(sims[which].slot)
                onChosen()
            }
            .show()
    }
}
