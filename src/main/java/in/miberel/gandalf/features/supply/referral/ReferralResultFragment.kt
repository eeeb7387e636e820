/*
 * Builds a scrolling column of text lines, without a layout, from the referral result in its
 * arguments. The first line is the display message, or the plain message if there is none. Then
 * come the surge text and one line per successful number and per failed number. newInstance stores
 * the result under ARG_DATA, and onCreateView reads it back.
 */
package `in`.miberel.gandalf.features.supply.referral

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.ScrollView
import android.widget.TextView
import dagger.hilt.android.AndroidEntryPoint
import `in`.miberel.gandalf.features.supply.referral.models.CreateReferralData

/** The outcome of a referral: the server's message, then each referred number with its own message. */
@AndroidEntryPoint
class ReferralResultFragment : Hilt_ReferralResultFragment(0) {

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        // An absent argument, or one that is not a CreateReferralData, gives null, and the screen
        // then shows an empty column.
        val data = arguments?.getSerializable(ARG_DATA) as? CreateReferralData
        val context = inflater.context
        val list = LinearLayout(context).apply { orientation = LinearLayout.VERTICAL; setPadding(32, 32, 32, 32) }
        fun line(text: String?) {
            // Null or blank text adds no line, so absent fields leave no gap.
            if (!text.isNullOrBlank()) list.addView(TextView(context).apply { this.text = text; setPadding(0, 8, 0, 8) })
        }
        line(data?.displayMessage ?: data?.message)
        line(data?.surgeText)
        val summary = data?.referralSummaryData
        summary?.successfulReferrals?.forEach { line(it.mobileNumber + "  " + it.message) }
        summary?.failedReferrals?.forEach { line(it.mobileNumber + "  " + it.message) }
        return ScrollView(context).apply { addView(list) }
    }

    companion object {
        private const val ARG_DATA = "referral_result"

        @JvmStatic
        fun newInstance(data: CreateReferralData?): ReferralResultFragment =
            ReferralResultFragment().apply { arguments = Bundle().apply { putSerializable(ARG_DATA, data) } }
    }
}
