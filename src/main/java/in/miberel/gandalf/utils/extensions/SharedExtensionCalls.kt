/*
 * Call forms of shared extensions, merged into the ExtensionsKt Java class.
 */
@file:JvmName("ExtensionsKt")
@file:JvmMultifileClass

package `in`.miberel.gandalf.utils.extensions

import android.content.Context
import com.microsoft.clarity.config.FeatureFlags

// The same helpers called with their subject as argument.

fun getStringRes(id: Int): String = id.getStringRes()

/**
 * Null gives null; a context with no activity behind it comes back unchanged.
 */
fun unwrapContext(context: Context?): Context? = context.unwrapContext()

fun orNotAvailable(text: String?): String = text.orNotAvailable()

fun getFeatureFlags(any: Any?): FeatureFlags = any.getFeatureFlags()
