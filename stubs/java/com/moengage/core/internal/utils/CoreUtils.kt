// Stand-in for the MoEngage Android SDK's internal utilities (see com.moengage.core.MoEngage): system
// services and toasts.
package com.moengage.core.internal.utils

import android.content.Context
import android.widget.Toast

object CoreUtils {
    /** getSystemService(context, name) */
    @JvmStatic
    fun L(context: Context, name: String): Any? = getSystemService(context, name)

    /** showToast(context, message) */
    @JvmStatic
    fun m0(context: Context, message: String?) {
        if (!message.isNullOrBlank()) Toast.makeText(context, message, Toast.LENGTH_SHORT).show()
    }

    /** showToast(context, message), long */
    @JvmStatic
    fun Y(context: Context, message: String?) {
        if (!message.isNullOrBlank()) Toast.makeText(context, message, Toast.LENGTH_LONG).show()
    }
}

fun getSystemService(context: Context, serviceName: String): Any? =
    context.applicationContext.getSystemService(serviceName)
