/*
 * Maps each customer delivery outcome to a pair of remark id and sub-remark id.
 */
package com.miberel.gandalf.ecom.forward.features.undelivery

/**
 * Entries share remarkId values, such as 29 with sub ids 3, 5, 18, 8 and 19, so remarkId alone
 * does not identify an entry.
 */
enum class CustomerDeliveryStatus(
    val remarkId: Int,
    val subRemarkId: Int?,
) {
    RESCHEDULE(11, 10),
    UNABLE_TO_CONTACT_CUSTOMER(13, 9),
    CANCELLED(12, 0),
    CASH_NOT_AVAILABLE(29, 3),
    CUSTOMER_WANTS_OPEN_DELIVERY(29, 5),
    NOT_ATTEMPTED_VEHICLE_BREAKDOWN(29, 18),
    NOT_ATTEMPTED_HEAVY_LOAD(29, 8),
    NOT_ATTEMPTED_HEAVY_RAIN(29, 19),
    OBD_QC_PASSED(12, 101),
    OBD_QC_FAILED(12, 102),
}
