package com.microsoft.clarity.Zj

/** The transaction history's presenter: pages of the rider's payout transactions. */
interface TransactionHistoryPresenter : com.microsoft.clarity.qi.Presenter {
    /** Drops the request on its way, if any. */
    fun S()
    /** The page to load next. */
    fun e(page: Int)
    /** Loads the page set by e(); [showLoading] shows the list's loading state meanwhile. */
    fun R(showLoading: Boolean)
    /** The page that loads next. */
    fun i0(): Int
}
