package com.microsoft.clarity.Yi

/** Bus event: a fixed-store demand broadcast was opened from its notification. */
data class FixedStoreDemandOpenedEvent(val demandId: Int, val broadcastId: Int, val isHandled: Boolean)
