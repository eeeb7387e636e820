package com.microsoft.clarity.wg

/** One label/value row of the QC screen's SKU details (brand, color, price). */
data class LabelValueRow(val label: String, val value: String)
