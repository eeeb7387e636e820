/*
 * Gson reads the app_version_priorities JSON field into this mutable string-to-integer map, which
 * can be null.
 */
package `in`.miberel.gandalf.features.common.home_v3.models

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName
import java.util.HashMap

@Keep
data class UpdateAppData(
    @field:SerializedName("app_version_priorities")
    var appUpdatePriorities: HashMap<String, Int>? = null
)
