package com.miberel.gandalf.ecom.home.features.home

import androidx.lifecycle.LiveData
import com.miberel.gandalf.ecom.core.data.forward.EcomFwdOrderData
import com.miberel.gandalf.ecom.core.data.reverse.EcomRevOrderData
import com.microsoft.clarity.Ci.revOrdersWithStatus

// The live order counts and pincodes the e-com home's tabs and filter observe, read from the
// order tables as they change. Tab 0 is in progress, tab 1 rejected, tab 2 completed.

/** Forward orders in progress (tab 0). */
val EcomHomeViewModel.fwdOrderListLiveData: LiveData<Int>?
    get() = roomDb.getPlaceAddressDao().observe { roomDb.getPlaceAddressDao().c().size }

/** Reverse orders in progress (tab 0). */
val EcomHomeViewModel.revOrderListLiveData: LiveData<Int>?
    get() = roomDb.getReportingDao().observe { roomDb.getReportingDao().a().size }

/** Rejected forward orders (tab 1). */
val EcomHomeViewModel.fwdOrderCountLiveData: LiveData<Int>?
    get() = roomDb.getPlaceAddressDao().observe { roomDb.getPlaceAddressDao().g().size }

/** Rejected reverse orders (tab 1). */
val EcomHomeViewModel.revOrderCountLiveData: LiveData<Int>?
    get() = roomDb.getReportingDao().observe {
        roomDb.getReportingDao().revOrdersWithStatus(EcomRevOrderData.getRejectedStatuses()).size
    }

/** Completed reverse orders (tab 2). */
val EcomHomeViewModel.revOrderSearchLiveData: LiveData<Int>?
    get() = roomDb.getReportingDao().observe {
        roomDb.getReportingDao().revOrdersWithStatus(EcomRevOrderData.getCompletedStatuses()).size
    }

/** Completed forward orders (tab 2). */
val EcomHomeViewModel.fwdOrdersLiveData: LiveData<Int>?
    get() = roomDb.getPlaceAddressDao().observe {
        roomDb.getPlaceAddressDao().byStatus(EcomFwdOrderData.getCompletedStatuses()).size
    }

/** The pincodes of the stored forward orders, for the pincode filter. */
val EcomHomeViewModel.ordersLiveData: LiveData<List<String>>?
    get() = roomDb.getPlaceAddressDao().observe {
        roomDb.getPlaceAddressDao().getAllFwdOrders().mapNotNull { it.customerDetails?.pincode?.toString() }
    }
