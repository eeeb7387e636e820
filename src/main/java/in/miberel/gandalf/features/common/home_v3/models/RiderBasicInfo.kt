package `in`.miberel.gandalf.features.common.home_v3.models

import androidx.annotation.Keep
import com.microsoft.clarity.Qa.c
import `in`.miberel.gandalf.features.supply.authentication.models.LoginDO

@Keep
data class RiderBasicInfo(
    @c("login_data") val loginData: LoginDO?
)
