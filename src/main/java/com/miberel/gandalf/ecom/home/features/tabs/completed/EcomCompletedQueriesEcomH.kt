package com.miberel.gandalf.ecom.home.features.tabs.completed

import com.microsoft.clarity.Ci.revOrdersWithStatus
import com.miberel.gandalf.ecom.core.data.forward.EcomFwdOrderData
import com.miberel.gandalf.ecom.core.data.reverse.EcomRevOrderData
import `in`.miberel.gandalf.database.RoomDb

/** The database the completed tab reads. */
fun EcomCompletedOrdersViewModel.getDatabase(): RoomDb = roomDb

/** The forward orders already delivered, in delivery order. */
fun RoomDb.getForwardOrders(): List<EcomFwdOrderData> =
    getPlaceAddressDao().byStatus(EcomFwdOrderData.getCompletedStatuses())

/** The reverse orders already picked up, in pickup order. */
fun RoomDb.getReverseOrders(): List<EcomRevOrderData> =
    getReportingDao().revOrdersWithStatus(EcomRevOrderData.getCompletedStatuses())
