/*
 * Chooses which CurrentPayoutFrag configuration to show from the launch extras, and holds the two
 * companion functions that build those extras. newIntent always writes the boolean key.
 * launchDaywiseEarnings writes the list key and starts the activity itself. onCreate tests the
 * list key before the boolean key, so the list wins when both are present, and extras that carry
 * neither key place no fragment at all.
 */
package `in`.miberel.gandalf.features.common.payout.current_payout

import android.content.Context
import android.content.Intent
import android.os.Bundle
import com.microsoft.clarity.Em.h
import com.microsoft.clarity.Kj.Hilt_CurrentPayoutActiv
import `in`.miberel.gandalf.base.BaseFragmentKt
import `in`.miberel.gandalf.features.common.payout.current_payout.models.DaywiseEarningDetail

class CurrentPayoutActiv : Hilt_CurrentPayoutActiv() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(h.m)

        // With no extras the fragment still gets arguments, with the dates-only flag set to false.
        if (intent.extras == null) {
            // Launch normal current payout screen (no daywise earnings)
            BaseFragmentKt.resetAndReplace(this, CurrentPayoutFrag.createForDatesOnly())
        } else if (intent.extras!!.containsKey(ARG_SFX_DAYWISE_PAYOUT_DATA)) {
            // Launch with daywise earnings data
            val daywiseData = intent.extras!!.getParcelableArrayList<DaywiseEarningDetail>(ARG_SFX_DAYWISE_PAYOUT_DATA) as ArrayList<DaywiseEarningDetail>
            BaseFragmentKt.resetAndReplace(this, CurrentPayoutFrag.createWithDaywiseEarnings(daywiseData))
        } else if (intent.extras!!.containsKey(ARG_SFX_SHOW_DATES_ONLY)) {
            // Launch in dates-only mode
            val showDatesOnly = intent.extras!!.getBoolean(ARG_SFX_SHOW_DATES_ONLY)
            BaseFragmentKt.resetAndReplace(this, CurrentPayoutFrag.createForDatesOnly(showDatesOnly))
        }
    }

    companion object {
        /**
         * The keys are private, so code outside this class can set them only through the two
         * companion functions.
         */
        private const val ARG_SFX_SHOW_DATES_ONLY = "ARG_SFX_SHOW_DATES_ONLY"
        private const val ARG_SFX_DAYWISE_PAYOUT_DATA = "ARG_SFX_DAYWISE_PAYOUT_DATA"

        /** Builds an intent that opens the activity in dates-only mode */
        @JvmStatic
        fun newIntent(context: Context, showDatesOnly: Boolean = false): Intent {
            // The flag is written even when it is false, so intents built here always reach the
            // third branch of onCreate rather than the no-extras one.
            return Intent(context, CurrentPayoutActiv::class.java).apply {
                putExtras(Bundle().apply {
                    putBoolean(ARG_SFX_SHOW_DATES_ONLY, showDatesOnly)
                })
            }
        }

        /** Launch activity with daywise earnings data for detailed view */
        fun launchDaywiseEarnings(
            context: Context,
            daywiseEarningDetail: ArrayList<DaywiseEarningDetail>
        ) {
            val intent = Intent(context, CurrentPayoutActiv::class.java).apply {
                putExtras(Bundle().apply {
                    putParcelableArrayList(ARG_SFX_DAYWISE_PAYOUT_DATA, daywiseEarningDetail)
                })
            }
            context.startActivity(intent)
        }
    }
}
