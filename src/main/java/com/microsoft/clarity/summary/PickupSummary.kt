package com.microsoft.clarity.summary

/** One seller's row on the pickup summary: the seller, the reasons behind its items and the item count. */
data class PickupSummary(
    val name: String,
    val items: List<ReasonSummary>?,
    val count: Int,
)

/** How many of a seller's items stand under one status/reason. */
data class ReasonSummary(
    val status: String,
    val count: Int,
)
