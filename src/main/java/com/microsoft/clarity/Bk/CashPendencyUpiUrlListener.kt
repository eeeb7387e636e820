package com.microsoft.clarity.Bk

import `in`.miberel.gandalf.features.hyperlocal.cash_deposit.models.CashDepositUpiData

/** CashDepositViewModel.getCashPendencyUpiUrl's listener: the UPI intent data, or a failure. */
interface CashPendencyUpiUrlListener {
    fun b(data: CashDepositUpiData)
    fun a()
}
