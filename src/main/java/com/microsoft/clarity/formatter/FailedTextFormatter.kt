package com.microsoft.clarity.formatter

import com.miberel.gandalf.ecom.core.data.reverse.EcomQcDetailData
import com.miberel.gandalf.ecom.core.data.reverse.EcomSkuDetailData

/**
 * The failed-QC text of a SKU: the questions answered against their expected value, joined by
 * ", " (blank when none failed). With no expected value, an answer containing "no" is a failure,
 * as the QC question list shows it.
 */
object FailedTextFormatter {
    fun format(sku: EcomSkuDetailData): String =
        sku.ecomQcDetailData.filter { isFailed(it) }
            .joinToString(", ") { it.ecomOperationData.displayText ?: it.ecomOperationData.name ?: "" }

    private fun isFailed(qc: EcomQcDetailData): Boolean {
        val value = qc.value
        if (!qc.isValidated || value.isNullOrEmpty()) return false
        val expected = qc.ecomOperationData.expectedValue
        return if (expected.isNullOrEmpty()) value.contains("no", true) else value != expected
    }
}
