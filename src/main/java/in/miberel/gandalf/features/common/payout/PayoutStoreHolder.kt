package `in`.miberel.gandalf.features.common.payout

import com.microsoft.clarity.B4.m
import com.microsoft.clarity.Em.g

abstract class PayoutStoreHolder {
    companion object {
        /**
         * Nothing is cached in this holder, so each call invokes the factory again.
         */
        fun createPayoutStore(): m {
            return com.microsoft.clarity.B4.a(g.D)
        }
    }
}
