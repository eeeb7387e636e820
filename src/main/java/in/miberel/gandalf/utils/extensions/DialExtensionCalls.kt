/*
 * Call form of dialNumber, compiled into the shared ExtensionsKt class.
 */
@file:JvmName("ExtensionsKt")
@file:JvmMultifileClass

package `in`.miberel.gandalf.utils.extensions

import android.app.Activity

fun dialNumber(activity: Activity, phoneNumber: String?) = activity.dialNumber(phoneNumber)
