package com.microsoft.clarity.Bk

import `in`.miberel.gandalf.features.hyperlocal.cash_deposit.models.CashPendencyDetailData

/** CashDepositViewModel.getCashPendencyDetails' listener: the details, or the error message. */
interface CashPendencyDetailsListener {
    fun a(cash: CashPendencyDetailData)
    fun b(errorMessage: String?)
}
