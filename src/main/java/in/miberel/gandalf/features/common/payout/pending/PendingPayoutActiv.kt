/*
 * Hosts the pending-payout screen: start opens it from a Context, and onCreate sets the layout,
 * logs a screen view under PENDING_PAYOUT_SCREEN and loads PendingPayoutFrag through
 * fragmentLoader.
 */
package `in`.miberel.gandalf.features.common.payout.pending

import android.content.Context
import android.content.Intent
import android.os.Bundle
import com.microsoft.clarity.Em.h
import com.microsoft.clarity.Vj.Hilt_PendingPayoutActiv
import analytics.Analytics
import `in`.miberel.gandalf.base.fragmentLoader
import `in`.miberel.gandalf.features.common.payout.pending.ui.pendingpayout.PendingPayoutFrag

class PendingPayoutActiv : Hilt_PendingPayoutActiv() {

    companion object {
        fun start(context: Context) {
            val intent = Intent(context, PendingPayoutActiv::class.java)
            context.startActivity(intent)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(h.k)
        Analytics.logScreenView("PENDING_PAYOUT_SCREEN", PendingPayoutActiv::class.simpleName)
        // The fragment is added only on first creation, because after a recreation the fragment
        // manager restores the existing one, and adding another would stack a duplicate.
        if (savedInstanceState == null) {
            fragmentLoader.loadFragment(this, PendingPayoutFrag.newInstance())
        }
    }
}
