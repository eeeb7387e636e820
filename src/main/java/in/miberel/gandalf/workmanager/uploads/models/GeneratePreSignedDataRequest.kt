package `in`.miberel.gandalf.workmanager.uploads.models

import androidx.annotation.Keep
import com.microsoft.clarity.Qa.c

@Keep
data class GeneratePreSignedDataRequest(
    @c("file_name") var file_name: String,
    @c("sequence") var sequence: Int
)
