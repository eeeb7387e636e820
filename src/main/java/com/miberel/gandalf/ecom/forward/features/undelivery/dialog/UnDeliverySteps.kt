/*
 * Undelivery call flow steps, each tied to a fixed integer code.
 */
package com.miberel.gandalf.ecom.forward.features.undelivery.dialog

enum class UnDeliverySteps(val step: Int) {
    FetchMaskedNumber(0),
    CallSeller(1),
    CheckCallDetails(2),
    MarkStatus(3),
    CallAgain(4),
    CannotMarkNC(5)
}
