/*
 * Request body that Gson serializes as a file name and a sequence number under the keys file_name
 * and sequence.
 */
package `in`.miberel.gandalf.workmanager.uploads.models

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
data class GeneratePreSignedDataRequest(
    @SerializedName("file_name") var file_name: String,
    @SerializedName("sequence") var sequence: Int
)
