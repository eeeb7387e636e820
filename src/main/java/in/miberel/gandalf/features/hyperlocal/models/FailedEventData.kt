/*
 * Describes a failed event as Gson reads it: a type id, a description, a list of remarks and extra
 * remark text, all held in mutable fields.
 */
package `in`.miberel.gandalf.features.hyperlocal.models

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
data class FailedEventData(
    @SerializedName("event_type_id")
    var eventTypeId : Int = 0,
    @SerializedName("event_type_description")
    var eventTypeDescription : String?= null,
    @SerializedName("event_type_remarks_list")
    var eventRemark : ArrayList<Remark>?= null,
    @SerializedName("additional_remarks")
    var infoText : String?= null
)
