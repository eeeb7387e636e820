package bg

import android.app.Activity
import androidx.appcompat.app.AlertDialog
import com.miberel.call.phone.structure.CallingPhoneUtility
import com.miberel.call.phone.structure.SimInfo
import mh.ChooserOptions

/** Lets the rider pick the SIM to call [phoneNumber] from, then calls on that SIM's slot. */
class SimChooser(
    private val activity: Activity,
    private val phoneNumber: String,
    private val options: ChooserOptions
) {
    fun choose(sims: List<SimInfo>) {
        val labels = sims.map { "${it.carrierName} (${it.number})" }.toTypedArray()
        AlertDialog.Builder(activity)
            .setCancelable(options.cancelable)
            .setItems(labels) { dialog, which ->
                dialog.dismiss()
                CallingPhoneUtility().callPhoneWithPermissionCheck(sims[which].slot, activity, phoneNumber)
            }
            .show()
    }
}
