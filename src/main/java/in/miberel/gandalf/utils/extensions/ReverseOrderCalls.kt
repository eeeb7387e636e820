package `in`.miberel.gandalf.utils.extensions

import android.content.Context
import bootstrap.ContextAttacher

/** The activity behind this context (the e-com home hosts the reverse screens). */
fun Context.obtainEcomHomeActivity(): Context? = unwrapContext()

/** An order tag's text, from the tag's string resource. */
fun Int.toTagString(): String = getStringRes()

/** The app's id (its package name). */
fun appId(): String = ContextAttacher.getContext().packageName

/** The colour a colour resource id stands for. */
val Int.color: Int get() = getAppColor(this)
