package com.miberel.gandalf.ecom.forward.features.seller.summary

/** One row of the delivery summary: a scanned seller order with its delivered and undelivered counts. */
typealias ScannedDeliveryModel = com.miberel.gandalf.ecom.forward.features.seller.summary.models.SellerSummaryOverviewData
