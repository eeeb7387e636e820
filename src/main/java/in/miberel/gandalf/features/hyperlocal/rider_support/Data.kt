/*
 * Wraps the list of support reasons carried inside SupportOptions.
 */
package `in`.miberel.gandalf.features.hyperlocal.rider_support

import androidx.annotation.Keep

@Keep
data class Data(val reasons: ArrayList<SupportReason>)
