package com.microsoft.clarity.Pj

import `in`.miberel.gandalf.features.common.payout.early_withdrawal.cases.info.structure.EarlyWithdrawalData

/** The early-withdrawal information being loaded. */
class a

/** The early-withdrawal information could not be loaded. */
class c(val message: String?)

/** The early-withdrawal information, loaded. */
class g(val data: EarlyWithdrawalData)
