package `in`.miberel.gandalf.features.common.payout.current_payout.models

import androidx.annotation.Keep
import com.microsoft.clarity.Qa.c

@Keep
class CurrentPayoutData(

    @c("earning_details")
    val earningDetails: EarningDetails? = null

)
