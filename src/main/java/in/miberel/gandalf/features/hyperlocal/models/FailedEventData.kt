package `in`.miberel.gandalf.features.hyperlocal.models

import androidx.annotation.Keep
import com.microsoft.clarity.Qa.c

/**
 * Mutable with defaults: a no-argument instance has eventTypeId 0 and other fields null.
 */
@Keep
data class FailedEventData(
    @c("event_type_id")
    var eventTypeId : Int = 0,
    @c("event_type_description")
    var eventTypeDescription : String?= null,
    @c("event_type_remarks_list")
    var eventRemark : ArrayList<Remark>?= null,
    @c("additional_remarks")
    var infoText : String?= null
)
