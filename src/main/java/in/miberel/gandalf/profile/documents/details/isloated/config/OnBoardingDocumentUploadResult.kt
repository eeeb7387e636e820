/*
 * Holds the server's verdict on an uploaded onboarding document, mapped from snake_case JSON by
 * Gson. If the JSON leaves those fields out, re-upload defaults to allowed and reasons to an empty
 * list.
 */
package `in`.miberel.gandalf.profile.documents.details.isloated.config

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
data class OnBoardingDocumentUploadResult(
        @SerializedName("rejection_title") var rejectionTitle:String?=null,
        @SerializedName("document_type")  var documentType:Int?=null,
        @SerializedName("is_ocr_verified")  var isOcrVerified:Boolean?=null,
        @SerializedName("can_re_upload") var canReUpload:Boolean = true,
        @SerializedName("rejected_reasons") var rejectionReasons:ArrayList<String>? = ArrayList()
)
