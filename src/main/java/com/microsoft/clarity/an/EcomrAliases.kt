package com.microsoft.clarity.an

import com.miberel.gandalf.ecom.core.data.reverse.EcomRevOrderData

/** The QC overview's order LiveData (QCOverviewViewModel.orderLiveData). */
typealias SettingsNavigator = b<EcomRevOrderData>
