package `in`.miberel.gandalf.features.supply.authentication.models

import androidx.annotation.Keep
import com.microsoft.clarity.Qa.c

/**
 * The list may be null, which is distinct from empty.
 */
@Keep
data class CarousalImagesData(

    @c("images")
    var carousalImagesArrayList: ArrayList<CarousalImages>?

)
