/*
 * Pairs a status code with a list of support reasons.
 */
package `in`.miberel.gandalf.features.hyperlocal.rider_support

import androidx.annotation.Keep
import java.util.ArrayList

/**
 * The reason list defaults to null, so callers must check it.
 */
@Keep
data class SupportReasonData(
    var status: Int,
    val support_reason: ArrayList<SupportReason>? = null,
)
