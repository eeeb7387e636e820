/*
 * Pairs an awbNumber with lastIvrAttemptedTimeInMillis, which starts at zero and carries no
 * annotation.
 */
package `in`.miberel.gandalf.features.ecom.common.models

import androidx.annotation.Keep
import fc.c_2

@Keep
data class NCIvrData(

    @c_2("awb_number")
    var awbNumber:String,

    var lastIvrAttemptedTimeInMillis:Long=0L
)
