package `in`.miberel.gandalf.profile.documents.details.isloated.upload.selfie.structure

import androidx.annotation.Keep
import com.microsoft.clarity.Qa.c

/**
 * statusCode is a string, not a number. result defaults to an empty Result.
 */
@Keep
data class SelfieResult (

    @c("status"     ) var status     : String? = null,
    @c("statusCode" ) var statusCode : String? = null,
    @c("result"     ) var result     : Result? = Result()

)
