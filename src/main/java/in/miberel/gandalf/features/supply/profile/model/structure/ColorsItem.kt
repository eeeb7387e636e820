package `in`.miberel.gandalf.features.supply.profile.model.structure

import androidx.annotation.Keep
import com.microsoft.clarity.Qa.c

@Keep
data class ColorsItem(
    @c("name") val name: String,
    @c("id") val id: Int
)
