/*
 * Builds the navigation action from the return confirmation screen to proof of return.
 * createAction fills in defaults and wraps the values in ProofOfReturnAction. That action packs
 * them into a Bundle under rts_order, cash and seller_id_arg, and always reports the id g.F.
 */
package `in`.miberel.gandalf.features.hyperlocal.returns.confirmation

import android.os.Bundle
import androidx.navigation.NavDirections
import com.microsoft.clarity.Em.g

class ReturnConfirmationDirections private constructor() {
    companion object {
        /**
         * Each argument defaults to "0" or 0, so a caller that omits cash still puts "0" into the
         * bundle.
         */
        fun createAction(rtsOrder: String = "0", cash: String = "0", sellerIdArg: Int = 0): NavDirections =
            ProofOfReturnAction(rtsOrder = rtsOrder, cash = cash, sellerIdArg = sellerIdArg)
    }

    class ProofOfReturnAction(
        private val rtsOrder: String,
        private val cash: String,
        private val sellerIdArg: Int
    ) : NavDirections {
        private val actionId: Int = g.F

        override fun getArguments(): Bundle {
            val result = Bundle()
            result.putString("rts_order", rtsOrder)
            result.putString("cash", cash)
            result.putInt("seller_id_arg", sellerIdArg)
            return result
        }

        override fun getActionId(): Int = actionId

        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is ProofOfReturnAction) return false
            if (rtsOrder != other.rtsOrder) return false
            if (cash != other.cash) return false
            if (sellerIdArg != other.sellerIdArg) return false
            return true
        }

        /**
         * Folds the three values with multiplier 31, matching equals; with field hashes 1 and 2
         * and sellerIdArg 3 the result is (1*31+2)*31+3 = 1026.
         */
        override fun hashCode(): Int {
            var result = rtsOrder.hashCode()
            result = 31 * result + cash.hashCode()
            result = 31 * result + sellerIdArg
            return result
        }

        override fun toString() =
            "ActionReturnConfirmationFragmentToProofOfReturnFragment(rtsOrder=$rtsOrder, cash=$cash, sellerIdArg=$sellerIdArg)"
    }
}
