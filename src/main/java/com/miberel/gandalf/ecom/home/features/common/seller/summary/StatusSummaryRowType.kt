/*
 * Names the three kinds of row a StatusSummaryData can be.
 */
package com.miberel.gandalf.ecom.home.features.common.seller.summary

enum class StatusSummaryRowType {
    ROW_SELLER_NAME,
    ROW_AWB,
    ROW_EMPTY
}
