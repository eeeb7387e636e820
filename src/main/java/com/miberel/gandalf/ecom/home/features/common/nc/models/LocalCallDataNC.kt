package com.miberel.gandalf.ecom.home.features.common.nc.models

import androidx.annotation.Keep

/**
 * Details of a local phone call.
 *
 * @property hasCallDetails True if call details were found, false otherwise
 * @property duration Duration of the phone-call
 */
@Keep
data class LocalCallDataNC(val hasCallDetails: Boolean, val duration: Long)
