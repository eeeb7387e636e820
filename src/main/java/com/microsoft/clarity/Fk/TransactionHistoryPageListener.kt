package com.microsoft.clarity.Fk

import `in`.miberel.gandalf.features.hyperlocal.cash_deposit.models.TransactionHistory

/** Result of one page of the cash-deposit transaction history (TransactionHistoryViewModel). */
interface TransactionHistoryPageListener {
    /** The page could not be fetched. */
    fun a()

    /** The page arrived. */
    fun b(data: TransactionHistory)
}
