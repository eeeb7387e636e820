package `in`.miberel.gandalf.profile.documents.details.isloated.config

import androidx.annotation.Keep
import com.microsoft.clarity.Qa.c

@Keep
data class OnBoardingDocumentUploadResult(
        @c("rejection_title") var rejectionTitle:String?=null,
        @c("document_type")  var documentType:Int?=null,
        @c("is_ocr_verified")  var isOcrVerified:Boolean?=null,
        @c("can_re_upload") var canReUpload:Boolean = true,
        @c("rejected_reasons") var rejectionReasons:ArrayList<String>? = ArrayList()
)
