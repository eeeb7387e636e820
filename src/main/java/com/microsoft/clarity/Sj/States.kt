package com.microsoft.clarity.Sj

import `in`.miberel.gandalf.features.common.payout.early_withdrawal.cases.info.structure.EarlyWithdrawalData

/** A withdrawal request on its way. */
class WithdrawalRequestInProgress

/** The rider chose to withdraw [amount] out of what [earlyWithdrawalData] allows. */
class WithdrawalAmountChosen(val amount: Float, val earlyWithdrawalData: EarlyWithdrawalData)

/** The backend took the withdrawal request; [message] says so. */
class WithdrawalRequestAccepted(val message: String)

/** The withdrawal request failed; [message] says why. */
class WithdrawalRequestFailed(val message: String)
