package com.microsoft.clarity.Sj

import `in`.miberel.gandalf.features.common.payout.early_withdrawal.cases.info.structure.EarlyWithdrawalData

/** A withdrawal request on its way. */
class a

/** The rider chose to withdraw [amount] out of what [earlyWithdrawalData] allows. */
class d(val amount: Float, val earlyWithdrawalData: EarlyWithdrawalData)

/** The backend took the withdrawal request; [message] says so. */
class e(val message: String)

/** The withdrawal request failed; [message] says why. */
class f(val message: String)
