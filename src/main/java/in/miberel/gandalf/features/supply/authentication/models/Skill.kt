package `in`.miberel.gandalf.features.supply.authentication.models

import androidx.annotation.Keep

import com.microsoft.clarity.Qa.c

@Keep
data class Skill(
    @c("id")
    val id: String?,
    @c("image_url")
    val imageUrl: String?,
    @c("name")
    val name: String?,
    @c("sorting_number")
    val sortingNumber: Int?,
    @c("overwriteOtherOptions")
    val overwriteOtherOptions: Boolean?
)
