/*
 * Wraps nullable login data, which Gson reads from the login_data JSON key.
 */
package `in`.miberel.gandalf.features.common.home_v3.models

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName
import `in`.miberel.gandalf.features.supply.authentication.models.LoginDO

@Keep
data class RiderBasicInfo(
    @SerializedName("login_data") val loginData: LoginDO?
)
