/*
 * Hosts the daily payout detail screen. Callers launch it through createIntent or start, which
 * pack a date and a payout id into the intent. onCreate reads them back, builds a DailyPayoutFrag
 * from them and installs it through fragmentHelper.resetAndReplace.
 */
package `in`.miberel.gandalf.features.common.payout.payout_detail

import android.content.Context
import android.content.Intent
import android.os.Bundle
import com.microsoft.clarity.Em.h
import com.microsoft.clarity.Tj.Hilt_DailyPayoutActiv
import com.microsoft.clarity.Zn.DateTimeUtils
import `in`.miberel.gandalf.base.BaseFragmentKt

class DailyPayoutActiv: Hilt_DailyPayoutActiv() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(h.A)
        // A missing date extra falls back to DateTimeUtils.h(), so the fragment always receives a
        // non-null date, while the payout id may stay null.
        val date = intent.getStringExtra(ARG_SFX_PAYOUT_DATE) ?: DateTimeUtils.h()
        val payout_id = intent.getStringExtra(ARG_SFX_PAYOUT_ID)
        val dailyPayoutFragment = DailyPayoutFrag.newFromPayoutDate(date, payout_id)
        BaseFragmentKt.fragmentHelper.resetAndReplace(this, dailyPayoutFragment)
    }

    companion object {
        private const val ARG_SFX_PAYOUT_DATE = "ARG_SFX_PAYOUT_DATE"
        private const val ARG_SFX_PAYOUT_ID = "ARG_SFX_PAYOUT_ID"

        /**
         * Null arguments are still stored as extras, and reading them back yields null, which
         * triggers the date fallback in onCreate.
         */
        fun createIntent(ctx: Context, date: String?, payout_idt: String?): Intent {
            return Intent(ctx, DailyPayoutActiv::class.java).apply {
                putExtra(ARG_SFX_PAYOUT_DATE, date)
                putExtra(ARG_SFX_PAYOUT_ID, payout_idt)
            }
        }

        fun start(ctx: Context, date: String?, payout_idt: String?) {
            ctx.startActivity(createIntent(ctx, date, payout_idt))
        }
    }

}
