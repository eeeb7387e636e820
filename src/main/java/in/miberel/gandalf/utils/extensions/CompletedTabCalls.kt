package `in`.miberel.gandalf.utils.extensions

import android.content.Context

/** The activity behind a (possibly wrapped) context, under the name the e-com completed tab calls. */
fun Context?.getUnwrappedContext(): Context? = unwrapContext()

/** A number long enough to dial (over nine characters, no spaces or hyphens). */
fun String?.isLongEnough(): Boolean = isValidPhone()
