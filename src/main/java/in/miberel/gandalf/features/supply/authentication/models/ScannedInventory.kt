package `in`.miberel.gandalf.features.supply.authentication.models

import androidx.annotation.Keep

import com.microsoft.clarity.Qa.c

/**
 * Both counts are non-null and have no defaults.
 */
@Keep
data class ScannedInventory(
    @c("bags")
    val bags: Int,

    @c("tshirts")
    val tshirts: Int
)
