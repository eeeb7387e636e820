package `in`.miberel.gandalf.hl.feature.chooseorder.model

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

/**
 * Both fields may be null, so callers must handle a missing message or allotment flag.
 */
@Keep
data class AssignResponse(

    /*
       The server message
     */
    @SerializedName("message")
    var message: String?,

    /*
        Shows if order is allotted or not
     */
    @SerializedName("is_alloted")
    var isAllotted: Boolean?
)
