package com.microsoft.clarity.yl

/** The milk-run not-delivered screen's presenter (NotDeliveredFragment). */
interface NotDeliveredPresenter : com.microsoft.clarity.qi.Presenter {
    /** Loads the not-delivered reasons. */
    fun E()

    /** The reason at [position] of [adapter] was tapped. */
    fun Z(adapter: com.microsoft.clarity.to.SingleChoiceAdapter?, position: Int)
}
