@file:JvmName("ExtensionsKt")
@file:JvmMultifileClass

package `in`.miberel.gandalf.utils.extensions

import android.app.Activity
import android.content.Context

// The milk-run screens' calls of the shared helpers, with their subject as argument.

/** The activity [context] belongs to; null outside an activity. */
fun findActivity(context: Context?): Activity? = context?.findActivity()

/** Calls [number] from [activity]. */
fun makePhoneCall(activity: Activity, number: String?) = activity.dialNumber(number)
