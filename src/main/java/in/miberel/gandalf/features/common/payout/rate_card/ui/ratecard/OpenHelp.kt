package `in`.miberel.gandalf.features.common.payout.rate_card.ui.ratecard

import android.content.Intent
import androidx.fragment.app.Fragment
import `in`.miberel.gandalf.features.common.help.HelpActivity

/** Opens the help screen for what the rider could not find ([topic] is recorded with the visit). */
fun Fragment.openHelp(topic: String) {
    analytics.Analytics.logEvent("HELP_OPENED", mapOf("topic" to topic))
    startActivity(Intent(requireContext(), HelpActivity::class.java))
}
