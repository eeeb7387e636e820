/*
 * Immutable value carrying one isEnabled flag; two instances are equal when their flags match.
 */
package com.miberel.network.state

import androidx.annotation.Keep

@Keep
data class ConnectivityStateChanged(val isEnabled: Boolean)
