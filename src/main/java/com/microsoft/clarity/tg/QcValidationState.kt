package com.microsoft.clarity.tg

/**
 * What the QC screen learns after validating a SKU's QC questions (QcOperationViewModel emits it,
 * QcOperationFragment's button follows it): [b] nothing validated yet, [c] every question answered,
 * [a] the first unanswered question's position.
 */
sealed class QcValidationState {
    /** Some question is still unanswered; [a] gives its position in the QC list. */
    data class a(private val index: Int) : com.microsoft.clarity.tg.QcValidationState() {
        fun a(): Int = index
    }

    /** The starting state, before any validation ran. */
    object b : com.microsoft.clarity.tg.QcValidationState()

    /** Every QC question of the SKU is answered. */
    object c : com.microsoft.clarity.tg.QcValidationState()
}
