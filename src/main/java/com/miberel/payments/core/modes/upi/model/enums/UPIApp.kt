/*
 * Enumerates UPI payment apps, each entry pairing a display name with its Android package name and
 * a drawable resource id.
 */
package com.miberel.payments.core.modes.upi.model.enums

import androidx.annotation.DrawableRes
import com.microsoft.clarity.ah.f

/**
 * Lint checks that resourceId refers to a drawable resource.
 */
enum class UPIApp(val appName: String, val packageName: String, @DrawableRes val resourceId: Int) {

    PHONE_PAY("Phone Pay", "com.phonepe.app", f.j),

    CRED("Cred", "com.dreamplug.androidapp", f.e),

    G_PAY("Google Pay", "com.google.android.apps.nbu.paisa.user", f.f),

    PAYTM("PAYTM", "net.one97.paytm", f.i),

    AIRTEL("Airtel", "com.myairtelapp", f.a),

    AXIS_BANK("Axis Bank", "com.axis.mobile", f.b),

    BHARAT_PAY("Bharat Pay", "com.bharatpe.app", f.c),

    BHIM_UPI("BHIM UPI", "in.org.npci.upiapp", f.d),

    HDFC("HDFC", "com.enstage.wibmo.hdfc", f.g)

}
