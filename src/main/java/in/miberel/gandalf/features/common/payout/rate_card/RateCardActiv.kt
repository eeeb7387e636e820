/*
 * Hosts the rate card screen. It sets the layout, logs a "RATE_CARD_SCREEN" view with the class
 * name, and shows RateCardFrag through fragmentNavigator. launch starts the screen with no extras.
 */
package `in`.miberel.gandalf.features.common.payout.rate_card

import android.content.Context
import android.content.Intent
import android.os.Bundle
import com.microsoft.clarity.analytics.Analytics
import com.microsoft.clarity.base.BaseFragmentActivity
import com.microsoft.clarity.resources.LayoutResources
import `in`.miberel.gandalf.base.fragmentNavigator
import `in`.miberel.gandalf.features.common.payout.rate_card.ui.ratecard.RateCardFrag

class RateCardActiv : BaseFragmentActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(LayoutResources.activity_rate_card)

        Analytics.logScreen(
            "RATE_CARD_SCREEN",
            RateCardActiv::class.simpleName,
        )

        // On recreation the fragment manager restores the earlier fragment, so adding it again
        // would place a second copy.
        if (savedInstanceState == null) {
            fragmentNavigator.showFragment(
                this,
                RateCardFrag.create(),
            )
        }
    }

    companion object {

        fun launch(context: Context) {
            context.startActivity(
                Intent(context, RateCardActiv::class.java),
            )
        }
    }
}
