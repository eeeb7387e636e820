package com.microsoft.clarity.Bk

import `in`.miberel.gandalf.features.hyperlocal.cash_deposit.models.CashPendencyStatus

/** CashDepositViewModel.getCashPendencyStatus' listener: the UPI transaction status, or a failure. */
interface CashPendencyStatusListener {
    fun b(data: CashPendencyStatus)
    fun a()
}
