package chooser

import android.content.Context
import android.content.Intent
import android.net.Uri
import com.miberel.payments.core.modes.upi.model.enums.UPIApp

/** The UPI request of each payment reference, and the known UPI apps installed to pay it. */
object UpiAppChooser {
    private val intents = HashMap<String, String>()

    /** Keeps [upiIntent], the backend's upi:// request, for [reference]. */
    fun register(reference: String, upiIntent: String) {
        intents[reference] = upiIntent
    }

    /** The upi:// request of [reference], if the backend gave one. */
    fun intentFor(reference: String): String? = intents[reference]

    /** The known UPI apps on this phone that can open [reference]'s request. */
    fun appsFor(reference: String, context: Context): List<UPIApp> {
        val intent = intentFor(reference) ?: return emptyList()
        val handlers = context.packageManager
            .queryIntentActivities(Intent(Intent.ACTION_VIEW, Uri.parse(intent)), 0)
            .map { it.activityInfo.packageName }
            .toSet()
        return UPIApp.values().filter { it.packageName in handlers }
    }
}
