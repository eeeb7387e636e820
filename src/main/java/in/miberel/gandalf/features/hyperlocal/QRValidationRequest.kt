package `in`.miberel.gandalf.features.hyperlocal

import androidx.annotation.Keep

import com.microsoft.clarity.Qa.c

@Keep
data class QRValidationRequest(
    @field:c("qr_code_value")
    val mQRCodeValue: String
)
