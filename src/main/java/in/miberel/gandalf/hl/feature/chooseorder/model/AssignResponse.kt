package `in`.miberel.gandalf.hl.feature.chooseorder.model

import androidx.annotation.Keep
import com.microsoft.clarity.Qa.c

/**
 * Both fields may be null, so callers must handle a missing message or allotment flag.
 */
@Keep
data class AssignResponse(

    /*
       The server message
     */
    @c("message")
    var message: String?,

    /*
        Shows if order is allotted or not
     */
    @c("is_alloted")
    var isAllotted: Boolean?
)
