package `in`.miberel.gandalf.features.common.payout

import androidx.navigation.NavDirections

/** Navigation actions out of the payouts screen (home graph). */
class PayoutsFragmentDirections private constructor() {
    companion object {
        /** Payouts to early withdrawal (action g.D). */
        fun actionPayoutsFragmentToWithdraw(): NavDirections = PayoutStoreHolder.createPayoutStore()
    }
}
