package `in`.miberel.gandalf.features.hyperlocal.rider_support

import androidx.lifecycle.LiveData

/*
 * The order screens' names for RiderSupportViewModel's state: a support call started (the
 * support sheet sets the call-support flag) holds further support calls back for a while.
 */
fun RiderSupportViewModel.getSupportCallStarted(): LiveData<Boolean> = callSupportFlag
fun RiderSupportViewModel.setSupportCallStarted(started: Boolean) = setCallSupportFlag(started)
