package com.miberel.gandalf.ecom.home.features.sorting

import com.microsoft.clarity.Ci.g
import com.microsoft.clarity.Ci.revOrdersWithStatus
import com.miberel.gandalf.ecom.core.data.reverse.EcomRevOrderData

// The reverse-order DAO's calls under the names the sorting screen uses.

/** The reverse orders still to be picked up. */
internal fun g.a(): List<EcomRevOrderData> = revOrdersWithStatus(EcomRevOrderData.getInProgressStatuses())

/** The stored reverse order with this awb, or null. */
internal fun g.f(awbNumber: String?): EcomRevOrderData? = m(awbNumber)
