package com.microsoft.clarity.nh

import com.miberel.payments.core.modes.upi.model.enums.UPIApp

/** A UPI app picked from the payment sheet's app list (null: any UPI app) for the upi:// request [intentString]. */
interface UpiAppPickListener {
    fun e(upiApp: UPIApp?, intentString: String)
}
