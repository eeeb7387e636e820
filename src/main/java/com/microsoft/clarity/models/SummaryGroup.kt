package com.microsoft.clarity.models

/** The pickup summary row (PickupSummaryViewModel's PickupSummary). */
typealias SummaryGroup = com.microsoft.clarity.summary.PickupSummary
