package com.microsoft.clarity.Pj

import `in`.miberel.gandalf.features.common.payout.early_withdrawal.cases.info.structure.EarlyWithdrawalData

/** The early-withdrawal information being loaded. */
class EarlyWithdrawalLoading

/** The early-withdrawal information could not be loaded. */
class EarlyWithdrawalLoadFailed(val message: String?)

/** The early-withdrawal information, loaded. */
class EarlyWithdrawalLoaded(val data: EarlyWithdrawalData)
