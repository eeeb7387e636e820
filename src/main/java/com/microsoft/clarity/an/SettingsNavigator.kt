package com.microsoft.clarity.an

import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.Observer
import com.miberel.gandalf.ecom.core.data.reverse.EcomRevOrderData

/**
 * The QC overview's order LiveData (QCOverviewViewModel.orderLiveData). Each view reads the order
 * itself when it is made, so a view made again (back from the QC screen) is handed only the orders
 * read after it came, not the one an earlier view was handed.
 */
class SettingsNavigator : SingleLiveEvent<EcomRevOrderData>() {
    override fun observe(owner: LifecycleOwner, observer: Observer<in EcomRevOrderData>) {
        val handedBefore = value
        super.observe(owner) { if (it !== handedBefore) observer.onChanged(it) }
    }
}
